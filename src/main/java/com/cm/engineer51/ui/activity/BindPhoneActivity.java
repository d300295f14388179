/*
 * Binds a phone number to the logged-in account in two server steps. getAuthCode checks the typed
 * number and calls the "user"/"gencode" action, then starts a 60-second countdown on the request
 * button. confirm sends the user id, a token generated for "my"/"band_mobile", the phone and the
 * code. On success it hands the phone back to the caller and closes. The countdown timer is the
 * only shared state; it is replaced on each successful request and cancelled in onDestroy.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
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
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public class BindPhoneActivity extends BaseActivity {

    @Bind(R.id.get_auth_code)
    TextView getCodeTv;
    @Bind(R.id.auth_code)
    EditText codeEt;
    @Bind(R.id.phone)
    EditText phoneEt;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks from writing to getCodeTv after the screen has been
        // destroyed.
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
        // An invalid number only shows a toast, and no request is sent.
        if (!Utils.isPhoneNumberValid(phone)) {
            ToastUtils.showToast(BindPhoneActivity.this, "请输入正确的手机号");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            HttpMethods.getInstance().doAction("user", "gencode", map,
                    new EngineerSubscriber<String>(new SubscriberOnNextListener<String>() {
                        @Override
                        public void onNext(String s) {
                            ToastUtils.showToast(BindPhoneActivity.this, s);
                            // A repeated successful request cancels the old timer first, so two
                            // timers never write alternating values to the same button.
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                            }
                            // The timer runs for 60000 ms and ticks every 1000 ms. The label uses
                            // integer division, so 59400 ms remaining shows as "59秒".
                            countDownTimer = new CountDownTimer(60000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    getCodeTv.setText(millisUntilFinished / 1000 + "秒");
                                    // The button stays unclickable while ticks arrive, and
                                    // onFinish makes it clickable again. This blocks new code
                                    // requests during the countdown.
                                    getCodeTv.setClickable(false);
                                }

                                @Override
                                public void onFinish() {
                                    getCodeTv.setText("重新获取");
                                    getCodeTv.setClickable(true);
                                }
                            }.start();
                        }
                    }));
        }
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        // The phone is read again at confirm time and is not re-checked here. Only the code is
        // checked, and only for being empty.
        final String phone = phoneEt.getText().toString();
        String code = codeEt.getText().toString();
        if ("".equals(code)) {
            ToastUtils.showToast(BindPhoneActivity.this, "请输入验证码");
        } else {
            Map<String, String> map = new HashMap<>();
            // loginData must already be set, which requires a logged-in user.
            map.put("uid", UserManager.getInstance().loginData.id);
            map.put("token", UserManager.getInstance().generateToken("my", "band_mobile"));
            map.put("phone", phone);
            map.put("code", code);
            HttpMethods.getInstance().doAction("my", "band_mobile", map,
                    new EngineerSubscriber<String>(new SubscriberOnNextListener<String>() {
                        @Override
                        public void onNext(String s) {
                            ToastUtils.showToast(BindPhoneActivity.this, s);
                            Intent intent = new Intent();
                            // phone is captured as final, so the callback returns the number that
                            // was read when confirm was clicked.
                            intent.putExtra("phone", phone);
                            // -1 is the value of Activity.RESULT_OK.
                            setResult(-1, intent);
                            finish();
                        }
                    }));
        }
    }


}
