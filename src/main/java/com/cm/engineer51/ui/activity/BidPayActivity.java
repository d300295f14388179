/*
 * Pays a bid's deposit from the account balance after checking the pay password. onCreate takes a
 * BidResp from the "flag" extra and shows the project name, the amount due and the available
 * balance. submit compares the two parsed amounts and offers a top-up screen when the balance is
 * short. Otherwise it chains a password check and a "tender"/"go_pay" request in one RxJava
 * stream, so the payment runs only after the password is accepted. On success the activity reports
 * RESULT_OK and closes.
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
import com.cm.engineer51.bean.BidResp;
import com.cm.engineer51.bean.HttpResult;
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

public class BidPayActivity extends BaseActivity {

    @Bind(R.id.name)
    TextView nameTv;
    @Bind(R.id.should_pay)
    TextView shouldPayTv;
    @Bind(R.id.could_pay)
    TextView couldPayTv;
    @Bind(R.id.pay_password)
    EditText payPasswordEt;

    private BidResp bidResp;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_gotop);
        // getParcelableExtra returns null when "flag" is absent, and the next line would then
        // throw, so callers must supply it.
        bidResp = getIntent().getParcelableExtra("flag");
        nameTv.setText(bidResp.project_name);
        shouldPayTv.setText(bidResp.money);
        couldPayTv.setText(bidResp.amount_money);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.submit)
    public void submit() {
        // Both amounts are parsed on every tap before anything else; a non-numeric or null string
        // throws here. Example: money "100.00" and amount_money "80.5" give 100.0 > 80.5, so the
        // top-up dialog appears.
        float couldPay = Float.parseFloat(bidResp.amount_money);
        float shouldPay = Float.parseFloat(bidResp.money);

        String paypassword = payPasswordEt.getText().toString();
        if (paypassword.equals("")) {
            ToastUtils.showToast(this, "请输入支付密码");
        } else {
            // Equal amounts, such as 50 and 50, are not short and go on to payment.
            if (shouldPay > couldPay) {
                new EngineerDialog.Builder(this)
                        .message("您的账户余额不足，请充值支付保证金？")
                        .setPositiveButton("充值", new EngineerDialog.ButtonCallback() {
                            
                            @Override
                            public void onClick( EngineerDialog dialog) {
                                // Opens the top-up screen on top of this one, so the user can come
                                // back and tap submit again.
                                ActivityUtils.startActivity(BidPayActivity.this, AccountChargeActivity.class);
                            }
                        }).setNegativeButton("取消", null)
                        .build().show();
                return;
            }
            // The payment parameters are built before the stream and held final so the flatMap
            // step can reuse them.
            final Map<String, String> map = new HashMap<>();
            map.put("uid", UserManager.getInstance().loginData.id);
            // The payment token is for tender/go_pay, while the password check below signs
            // my/paypwd with its own token.
            map.put("token", UserManager.getInstance().generateToken("tender", "go_pay"));
            map.put("tender_id", bidResp.tender_id);
            HttpMethods.getInstance().getEngineerService()
                    .isPayPasswordRight(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash, UserManager.getInstance().generateToken("my", "paypwd"), paypassword)
                    .flatMap(new Func1<HttpResult<String>, Observable<HttpResult<String>>>() {
                        @Override
                        public Observable<HttpResult<String>> call( HttpResult<String> stringHttpResult) {
                            // Only result 1 lets the payment request run; any other value throws
                            // ApiException, which RxJava delivers to the subscriber's onError, so
                            // onNext is skipped.
                            if (stringHttpResult.getResult() == 1) {
                                return HttpMethods.getInstance().getEngineerService().doAction("tender", "go_pay", map);
                            }
                            throw new ApiException(stringHttpResult);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EngineerSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
                        @Override
                        public void onNext( HttpResult<String> stringHttpResult) {
                            // A non-1 result means the payment itself failed even though the
                            // password passed; the screen stays open for another try.
                            if (stringHttpResult.getResult() != 1) {
                                ToastUtils.showToast(BidPayActivity.this, "支付失败");
                                return;
                            }
                            ToastUtils.showToast(BidPayActivity.this, "支付成功");
                            setResult(RESULT_OK);
                            finish();
                        }
                    }));

        }

    }
}
