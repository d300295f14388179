/*
 * Changes the user's payment password using the same form and request fields as the login-password
 * screen, but sends them through HttpMethods.doAction and expects a String result. The action
 * comes from the launching intent's "flag" extra and is used for both the token and the request.
 * On success the screen only shows a toast and closes, and the login state stays as it was.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

public class ModifyPayPasswordActivity extends BaseActivity {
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
        setContentView(R.layout.activity_modify_pay_password);
        Intent intent = getIntent();
        flag = intent.getStringExtra("flag");
    }

    @OnClick(R.id.back_pay)
    public void back() {
        finish();
    }

    @OnClick(R.id.confirm_pay)
    public void confirm() {
        String passwordOrigin = passwordOriginEt.getText().toString();
        String passwordNew = passwordNewEt.getText().toString();
        String passwordAgain = passwordAgainEt.getText().toString();
        // The keys match the login-password request: uid, token, old_password, password and
        // repassword, with each value sent as typed.
        Map<String, String> map = new HashMap<>();
        String module = "my";
        map.put("uid", UserManager.getInstance().loginData.id);
        // Token and request must be built from the same module "my" and flag, or the two name
        // different actions.
        map.put("token", UserManager.getInstance().generateToken(module, flag));
        map.put("old_password", passwordOrigin);
        map.put("password", passwordNew);
        map.put("repassword", passwordAgain);
        HttpMethods.getInstance().doAction(module, flag, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                ToastUtils.showToast(ModifyPayPasswordActivity.this, "修改成功");
                // Unlike the login-password screen, hasLogin is left untouched and no login screen
                // opens.
                finish();
            }
        }));
    }
}
