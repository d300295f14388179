/*
 * Lets a signed-in user change their login password. confirm reads the three input boxes and posts
 * them to the server with the user id and a token. On success it marks the user signed out and
 * opens the login screen. The action name comes from the launching intent's "flag" extra and feeds
 * both the token and the request, so the activity needs that extra to be set.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.VerifyCodeInfo;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity {
    @Bind(R.id.password_origin)
    EditText passwordOriginEt;
    @Bind(R.id.password_new)
    EditText passwordNewEt;
    @Bind(R.id.password_again)
    EditText passwordAgainEt;
    String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        Intent intent = getIntent();
        // flag is null when the caller sets no "flag" extra, and confirm passes it on unchanged.
        flag = intent.getStringExtra("flag");
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.confirm)
    public void confirm() {
        String passwordOrigin = passwordOriginEt.getText().toString();
        String passwordNew = passwordNewEt.getText().toString();
        // All three values are sent exactly as typed, including empty strings, and the repeated
        // password goes out as repassword.
        String passwordAgain = passwordAgainEt.getText().toString();
        Map<String, String> map = new HashMap<>();
        String module = "my";
        map.put("uid", UserManager.getInstance().loginData.id);
        // The token is built from the same module and flag that modifyPassword receives below, so
        // both must name the same action.
        map.put("token", UserManager.getInstance().generateToken(module, flag));
        map.put("old_password", passwordOrigin);
        map.put("password", passwordNew);
        map.put("repassword", passwordAgain);
        HttpMethods.getInstance().modifyPassword(module, flag, map, new EngineerSubscriber<>(new SubscriberOnNextListener<VerifyCodeInfo>() {
            @Override
            public void onNext(VerifyCodeInfo verifyCodeInfo) {
                ToastUtils.showToast(ModifyPasswordActivity.this, "修改成功");
                Log.d("ModifyPassword", "onNext");
                // hasLogin is cleared before LoginActivity opens, so the app treats the user as
                // signed out with the old password. finish then drops this screen from the back
                // stack.
                UserManager.getInstance().hasLogin = false;
                ActivityUtils.startActivity(ModifyPasswordActivity.this, LoginActivity.class);
                finish();
            }
        }));
    }
}
