/*
 * Shows the fee for pinning a project to the top alongside the user's available balance, then pays
 * that fee once the pay password checks out. onCreate reads top_id and project_name from the
 * intent and asks the server for the fee. The reply fills two TextViews, and submit later parses
 * those texts back as floats, so submit does nothing useful until the reply has arrived. submit
 * checks for a password and compares balance with fee. When the balance is short it offers the
 * charge screen. Otherwise it chains the password check into the pay call and finishes with
 * RESULT_OK when the success dialog is closed.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.util.Log;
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

public class AddTopPayActivity extends BaseActivity {

    @Bind(R.id.name)
    TextView nameTv;
    @Bind(R.id.should_pay)
    TextView shouldPayTv;
    @Bind(R.id.could_pay)
    TextView couldPayTv;
    @Bind(R.id.pay_password)
    EditText payPasswordEt;

    /**
     * Placement id from the "top_id" extra; it is sent as top_id both when fetching the fee and
     * when paying.
     */
    private String topId;
    private String projectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_gotop);

        topId = getIntent().getExtras().getString("top_id");
        projectName = getIntent().getExtras().getString("project_name");
        nameTv.setText(projectName);

        Map<String , String >map = new HashMap<>();
        // The same address/param pair feeds both generateToken and the pay call, so the two must
        // change together.
        String adress="project",param="pay_top";
        map.put("uid", UserManager.getInstance().loginData.id);
        map.put("token", UserManager.getInstance().generateToken(adress,param));
        map.put("top_id",topId);
        // 根据服务器返回的数据显示置顶需支付的费用和当前账户可用余额
        Log.d("AddTopPayActivity", "onCreate: "+topId);
        HttpMethods.getInstance().pay(adress,param, map,
                new EngineerSubscriber<>(new SubscriberOnNextListener<PayResp>() {
                    @Override
                    public void onNext(PayResp payResp) {
                        // Both values are shown as the server's raw strings because submit parses
                        // these exact texts; for example "12.50" parses to 12.5, but text with a
                        // currency sign added would not parse and submit would return.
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
        float shouldPay;
        float couldPay;
        // If either text does not parse, for example while it holds no server value yet, submit
        // returns without any message.
        try {
            shouldPay = Float.parseFloat(shouldPayTv.getText().toString());
            couldPay = Float.parseFloat(couldPayTv.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        String payPassword = payPasswordEt.getText().toString();

        if (payPassword.equals("")) {
            ToastUtils.showToast(this, "请输入支付密码");
        } else if (couldPay < shouldPay) {
            new EngineerDialog.Builder(this).message("您的账户余额不足，请充值？").setPositiveButton("充值", new EngineerDialog.ButtonCallback() {
                @Override
                public void onClick(EngineerDialog dialog) {
                    ActivityUtils.startActivity(AddTopPayActivity.this, AccountChargeActivity.class);
                }
            }).setNegativeButton("取消", null).build().show();
        } else {

            // The payment token is built from "project"/"go_paytop", the same pair doAction sends
            // below; the flatMap function captures this map.
            Map<String,String> map = new HashMap<>();
            map.put("uid",UserManager.getInstance().loginData.id);
            map.put("token",UserManager.getInstance().generateToken("project", "go_paytop"));
            map.put("top_id",topId);
            // The password check carries its own "my"/"paypwd" token plus the user's hash,
            // separate from the payment token.
            HttpMethods.getInstance().getEngineerService().isPayPasswordRight(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash,
                    UserManager.getInstance().generateToken("my", "paypwd"), payPassword)
                    .flatMap(new Func1<HttpResult<String>, Observable<HttpResult<String>>>() {
                        @Override
                        public Observable<HttpResult<String>> call(HttpResult<String> stringHttpResult) {

                            // Any result other than 1 is thrown as ApiException, which ends the
                            // chain before doAction, so no payment request is sent and the error
                            // goes to the subscriber's error path.
                            if (stringHttpResult.getResult()!=1) {
                                throw new ApiException(stringHttpResult);
                            }

                            return HttpMethods.getInstance().getEngineerService().doAction("project", "go_paytop",map);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EngineerSubscriber(new SubscriberOnNextListener<HttpResult<String>>() {
                        @Override
                        public void onNext(HttpResult<String> stringHttpResult) {
                            // A non-1 payment result shows the server's content text and leaves
                            // the screen open so the user can retry.
                            if (stringHttpResult.getResult() != 1) {
                                ToastUtils.showToast(AddTopPayActivity.this, stringHttpResult.getContent());
                                return;
                            }
                            new EngineerDialog.Builder(AddTopPayActivity.this)
                                    .message("置顶成功！")
                                    .setNegativeButton("关闭", new EngineerDialog.ButtonCallback() {
                                        @Override
                                        public void onClick(EngineerDialog dialog) {
                                            // RESULT_OK is set only here, when the success dialog
                                            // is closed, so the caller sees a result only after a
                                            // confirmed payment.
                                            AddTopPayActivity.this.setResult(RESULT_OK);
                                            AddTopPayActivity.this.finish();
                                        }
                                    })
                                    .build()
                                    .show();
                        }
                    }));


        }
    }
}
