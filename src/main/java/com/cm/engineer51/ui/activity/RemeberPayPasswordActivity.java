/*
 * Resets the payment password using an SMS code, in two server steps. getAuthCode checks the
 * phone, asks the "user/re_pay_passwordcode" action to send a code and starts a 60-second
 * countdown on the button. confirm checks the inputs and trades the phone and code for a hash
 * through PayPassword_verifycode. It then sends that hash with both passwords to
 * "user/re_pay_password" and closes the screen on success. The timer field is shared between the
 * countdown code and onDestroy.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.VerifyCodeInfo;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class RemeberPayPasswordActivity extends BaseActivity {

    @Bind(R.id.phone)
    EditText phoneEt;
    @Bind(R.id.auth_code)
    EditText codeEt;
    @Bind(R.id.get_auth_code)
    TextView getCodeTv;
    @Bind(R.id.password)
    EditText passwordTv;
    @Bind(R.id.password_again)
    EditText password_againTv;

    /**
     * Null until the first successful code request, then replaced on each later request.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remeber_pay_password);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the ticks, which would otherwise keep writing to getCodeTv after the
        // screen is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.get_auth_code)
    public void getAuthCode() {
        final String phone = phoneEt.getText().toString();
        // An invalid number stops here, so no request is sent and no countdown starts.
        if (!Utils.isPhoneNumberValid(phone)) {
            ToastUtils.showToast(this, "请输入正确的手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        HttpMethods.getInstance().doAction("user", "re_pay_passwordcode", map, new EngineerSubscriber(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                ToastUtils.showToast(RemeberPayPasswordActivity.this, s);
                //开始计时
                if (timer != null) {
                    timer.cancel();
                }
                // Counts down 60000 ms in 1000 ms steps. For example, 59500 ms left shows "59秒"
                // and keeps the button unclickable; onFinish restores the text and makes the
                // button clickable again.
                timer = new CountDownTimer(60000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        getCodeTv.setText((millisUntilFinished / 1000) + "秒");
                        getCodeTv.setClickable(false);
                    }

                    public void onFinish() {
                        getCodeTv.setText("重新获取");
                        getCodeTv.setClickable(true);
                    }
                }.start();
            }
        }));
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        final String phone = phoneEt.getText().toString();
        String code = codeEt.getText().toString();
        final String password = passwordTv.getText().toString();
        final String password_again = password_againTv.getText().toString();

        // Rejects an empty code, an empty password or an empty repeat, each with its own toast,
        // before any request is made.
        if ("".equals(code)) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        if ("".equals(password)) {
            ToastUtils.showToast(this, "请输入密码");
            return;
        }
        if ("".equals(password_again)) {
            ToastUtils.showToast(this, "请重复密码");
            return;
        }
        if (!password.equals(password_again)) {
            ToastUtils.showToast(this, "两次输入的密码不相同");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        // A plain rx Subscriber is used here, so a failure shows the error's message as a toast
        // and the reset step never runs.
        HttpMethods.getInstance().PayPassword_verifycode(phone, code, new Subscriber<VerifyCodeInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(RemeberPayPasswordActivity.this, e.getMessage());
            }

            @Override
            public void onNext(final VerifyCodeInfo verifyCodeInfo) {
                //重置密码
                Map<String, String> map = new HashMap<>();
                map.put("phone", phone);
                // The hash returned by the verification step stands for the checked code. Both
                // passwords are sent so the server receives the repeat as well.
                map.put("hashcode", verifyCodeInfo.hash);
                map.put("password", password);
                map.put("repassword", password_again);
                HttpMethods.getInstance().doAction("user", "re_pay_password", map, new EngineerSubscriber(new SubscriberOnNextListener<String>() {
                    @Override
                    public void onNext(String s) {
                        ToastUtils.showToast(RemeberPayPasswordActivity.this, s);
                        // The screen closes only after the reset action succeeds.
                        finish();
                    }
                }));
            }
        });
    }

}
