/*
 * Pays for an added budget identified by the "budget_id" extra. On creation it asks
 * project/pay_budget for the amount due and the account balance and shows both. submit reads those
 * displayed values back, requires a payment password, and offers a recharge screen when the
 * balance is short. Otherwise it checks the password with the service and, only if that succeeds,
 * calls project/go_paybudget. It reports RESULT_OK to the caller once the user closes the success
 * dialog.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.ApiException;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.HttpResult;
import com.cm.engineer51.bean.PayResp;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class AddBudgetPayActivity extends BaseActivity {

    @Bind(R.id.name) TextView nameTv;
    @Bind(R.id.should_pay) TextView shouldPayTv;
    @Bind(R.id.could_pay) TextView couldPayTv;
    @Bind(R.id.pay_password) EditText payPasswordEt;

    private String budgetId;
    private String projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_gotop);

        // Both extras come from the bundle built in AddBudgetActivity, so the keys must match
        // there.
        budgetId = getIntent().getExtras().getString("budget_id");
        projectName = getIntent().getExtras().getString("project_name");
        nameTv.setText(projectName);

        Map<String, String> map = new HashMap<>();
        String module = "project";
        String action = "pay_budget";
        map.put("uid", UserManager.getInstance().loginData.id);
        map.put("token", UserManager.getInstance().generateToken(module, action));
        map.put("budget_id", budgetId);

        // submit depends on this reply having filled both amount views, since it parses their text
        // rather than keeping the numbers in fields.
        HttpMethods.getInstance().pay(module, action, map, new EngineerSubscriber<>(new SubscriberOnNextListener<PayResp>() {
            @Override
            public void onNext(PayResp payResp) {
                shouldPayTv.setText(payResp.money);
                couldPayTv.setText(payResp.amount_money);
            }
        }));
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Both amounts are parsed before the password check, so non-numeric text in either view
        // throws NumberFormatException even when the password is empty.
        float m2 = Float.parseFloat(shouldPayTv.getText().toString());
        float m1 = Float.parseFloat(couldPayTv.getText().toString());
        String paypassword = payPasswordEt.getText().toString();
        if (paypassword.equals("")) {
            ToastUtils.showToast(this, "请输入支付密码");
        } else if (m1 < m2) {
            new EngineerDialog.Builder(this)
                    .message("您的账户余额不足，请充值支付保证金？")
                    .setPositiveButton("充值", new EngineerDialog.ButtonCallback() {
                        @Override
                        public void onClick(EngineerDialog dialog) {
                            // AccountChargeActivity is started without a result, and the amounts
                            // here are loaded only in onCreate, so they are not reloaded when the
                            // user returns.
                            ActivityUtils.startActivity(AddBudgetPayActivity.this, AccountChargeActivity.class);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .build()
                    .show();
        } else {
            // The map is final so the flatMap callback can capture it; its token is built for
            // project/go_paybudget, which matches the doAction call below.
            final Map<String, String> map = new HashMap<>();
            map.put("uid", UserManager.getInstance().loginData.id);
            map.put("token", UserManager.getInstance().generateToken("project", "go_paybudget"));
            map.put("budget_id", budgetId);

            // Two requests run in sequence: first the password check, using the user's hash and a
            // my/paypwd token, then the payment, which is sent only if the check passed.
            HttpMethods.getInstance()
                    .getEngineerService().isPayPasswordRight(UserManager.getInstance().loginData.id,
                    UserManager.getInstance().loginData.hash,
                    UserManager.getInstance().generateToken("my", "paypwd"),
                    paypassword)
                    .flatMap(new Func1<HttpResult<String>, Observable<HttpResult<String>>>() {
                        @Override
                        public Observable<HttpResult<String>> call(HttpResult<String> stringHttpResult) {
                            // A result other than 1 aborts the chain by throwing ApiException, so
                            // the payment request is never sent and the failure reaches the
                            // subscriber's error path instead of onNext.
                            if (stringHttpResult.getResult() != 1) {
                                throw new ApiException(stringHttpResult);
                            }
                            return HttpMethods.getInstance().getEngineerService().doAction("project", "go_paybudget", map);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EngineerSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
                        @Override
                        public void onNext(HttpResult<String> o) {
                            // This checks the payment request's own result code; a value other
                            // than 1 shows its content text and leaves the screen open so the user
                            // can retry.
                            if (o.getResult() != 1) {
                                ToastUtils.showToast(AddBudgetPayActivity.this, o.getContent());
                                return;
                            }
                            new EngineerDialog.Builder(AddBudgetPayActivity.this)
                                    .message("追加预算成功！")
                                    .setNegativeButton("关闭", new EngineerDialog.ButtonCallback() {
                                        @Override
                                        public void onClick(EngineerDialog dialog) {
                                            // RESULT_OK is what makes AddBudgetActivity finish as
                                            // well, through its check for request code 1.
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    })
                                    .build()
                                    .show();
                        }
                    }));
        }
    }

}
