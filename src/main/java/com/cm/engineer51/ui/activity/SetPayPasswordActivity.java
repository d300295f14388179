/*
 * Sends a new payment password and its confirmation to the server, and closes with RESULT_OK when
 * the server reports success. confirm reads both fields and builds a parameter map with the user
 * id and a token made from the action pair "my" / "pay_password". It posts the map through
 * doAction and handles the reply on the main thread.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.HttpResult;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetPayPasswordActivity extends BaseActivity {

    @Bind(R.id.password)
    EditText passwordEt;

    @Bind(R.id.password_again)
    EditText passwordAgainEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pay_password);
    }

    @OnClick(R.id.back)
    public void back(){
        finish();
    }



    @OnClick(R.id.confirm)
    public void confirm(){
        String password = passwordEt.getText().toString();
        String passwordAgain = passwordAgainEt.getText().toString();

        // The two entries are sent as typed. Whether they match, or are empty, is judged by the
        // server, whose message is shown when the result is not 1.
        Map<String,String> params = new HashMap<>();
        String m = "my";
        String s = "pay_password";
        // Requires a logged-in user, because loginData must be non-null here.
        params.put("uid", UserManager.getInstance().loginData.id);
        // The token is made from the same m and s that are passed to doAction, so the two must be
        // changed together.
        params.put("token",UserManager.getInstance().generateToken(m,s));
        params.put("pay_password",password);
        params.put("re_password",passwordAgain);

        // subscribeOn(io) runs the request off the main thread. observeOn(mainThread) lets onNext
        // show toasts and call finish safely on the UI thread.
        HttpMethods.getInstance().getEngineerService().doAction(m,s,params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EngineerSubscriber<>(new SubscriberOnNextListener<HttpResult<String>>() {
                    @Override
                    public void onNext(HttpResult<String> result) {
                        // A result of 1 means success. Any other value shows the server's content
                        // message and keeps the screen open so the user can retry.
                        if (result.getResult() == 1) {
                            ToastUtils.showToast(SetPayPasswordActivity.this,"设置成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showToast(SetPayPasswordActivity.this,result.getContent());
                        }
                    }
                }));
    }
}
