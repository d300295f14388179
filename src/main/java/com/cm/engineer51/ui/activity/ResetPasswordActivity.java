/*
 * Resets the login password. getAuthCode checks the phone, asks the "user/repasswordcode" action
 * to send a code, confirms this with a toast and a dialog, and starts a 60-second countdown on the
 * button. complete checks the phone, the code and the two matching passwords and sends them in a
 * single resetPassword call. On success it opens LoginActivity and closes this screen.
 * countDownTimer is shared between getAuthCode and onDestroy.
 */
package com.cm.engineer51.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码页面
 */
public class ResetPasswordActivity extends BaseActivity {

    @Bind(R.id.phone)
    EditText phoneEt;
    @Bind(R.id.auth_code)
    EditText codeEt;
    @Bind(R.id.get_auth_code)
    TextView getCodeTv;
    @Bind(R.id.password_new)
    EditText passwordEt;
    @Bind(R.id.password_again)
    EditText passwordEt2;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks that would update getCodeTv after destruction, and nulling the
        // field drops the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.get_auth_code)
    public void getAuthCode() {
        final String phone = phoneEt.getText().toString();
        if (!Utils.isPhoneNumberValid(phone)) {
            ToastUtils.showToast(this, "请输入正确的手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        HttpMethods.getInstance().doAction("user", "repasswordcode", map, new EngineerSubscriber(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                ToastUtils.showToast(ResetPasswordActivity.this, s);
                new AlertDialog.Builder(ResetPasswordActivity.this).setMessage("验证码已发送").setPositiveButton("确定", null).show();
                //开始计时
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CountDownTimer(60000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // For example, 30000 ms left shows "30s后重新发送", and the button stays
                        // unclickable until onFinish.
                        getCodeTv.setText((millisUntilFinished / 1000) + "s后重新发送");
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

    @OnClick(R.id.complete)
    public void complete() {
        String phone = phoneEt.getText().toString();
        String code = codeEt.getText().toString();
        String pass1 = passwordEt.getText().toString();
        String pass2 = passwordEt2.getText().toString();
        // The phone is checked again here because the field may have been edited after the code
        // was requested.
        if (!Utils.isPhoneNumberValid(phone)) {
            ToastUtils.showToast(this, "请输入正确的手机号");
            return;
        }
        if ("".equals(code)) {
            ToastUtils.showToast(this, "请输入验证码");
            return;
        }
        // A blank in either password field gets one shared toast before the two values are
        // compared.
        if ("".equals(pass1) || "".equals(pass2)) {
            ToastUtils.showToast(this, "请输入新密码");
            return;
        }
        if (!pass1.equals(pass2)) {
            ToastUtils.showToast(this, "两次输入的密码不一致");
            return;
        }

        // Unlike the payment-password flow, the code and the new password go to the server
        // together in one call.
        HttpMethods.getInstance().resetPassword(phone, code, pass1, new EngineerSubscriber(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                ToastUtils.showToast(ResetPasswordActivity.this, s);
                ActivityUtils.startActivity(ResetPasswordActivity.this, LoginActivity.class);
                // Finishing after opening LoginActivity means pressing back from the login screen
                // does not return here.
                finish();
            }
        }));
    }
}
