/*
 * Drives a phone rebinding screen: onCreate shows the current number passed in the flag extra,
 * getAuthCode sends that number to the user gencode action and shows the reply as a toast, and a
 * 60-second countdown on the get-code view keeps it unclickable until the timer ends. onDestroy
 * cancels the timer so it stops touching views after the screen closes.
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
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class RebindPhoneActivity extends BaseActivity {
    @Bind(R.id.phone)
    TextView phoneTv;
    @Bind(R.id.auth_code)
    EditText authCodeEt;
    @Bind(R.id.get_auth_code)
    TextView getCodeTv;

    /**
     * Taken from the launching intent, then both displayed and sent with each code request.
     */
    String phone;

    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rebind_phone);
        phone = getIntent().getStringExtra("flag");
        phoneTv.setText("原手机号：" + phone);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.get_auth_code)
    public void getAuthCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        HttpMethods.getInstance().doAction("user", "gencode", params, new EngineerSubscriber<String>(
                new SubscriberOnNextListener<String>() {
                    @Override
                    public void onNext(String s) {
                        ToastUtils.showToast(RebindPhoneActivity.this, s);
                    }
                }
        ));
        // Counts 60000 ms in 1000 ms steps; the first tick runs right after start, disabling the
        // view at once, and integer division shows 45500 ms left as 45. onFinish restores the
        // retry label and clickability.
        countDownTimer = new CountDownTimer(60000, 1000) {


            @Override
            public void onTick(long millisUntilFinished) {
                getCodeTv.setText((millisUntilFinished / 1000) + "秒");
                getCodeTv.setClickable(false);
            }

            @Override
            public void onFinish() {
                getCodeTv.setText("重新获取");
                getCodeTv.setClickable(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Null when no code was requested yet; cancelling stops onTick and onFinish from updating
        // views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.confirm)
    public void confirm() {
    }
}
