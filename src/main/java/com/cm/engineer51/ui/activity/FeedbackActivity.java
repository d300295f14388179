/*
 * Collects a feedback message and a contact entry, checks that both are filled, and sends them
 * with the logged-in user's id. The reply string from the server is shown as a toast and the
 * screen then closes.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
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

public class FeedbackActivity extends BaseActivity {
    @Bind(R.id.content)
    EditText contentEt;
    @Bind(R.id.phone)
    EditText phoneEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
    }

    @OnClick(R.id.back)
    public void back(){
        finish();
    }

    @OnClick(R.id.submit)
    public void submit(){
        // Content is checked before contact, so with both empty only the content prompt appears;
        // TextUtils.isEmpty counts whitespace-only text as filled.
        if(TextUtils.isEmpty(contentEt.getText())){
            ToastUtils.showToast(this,"反馈内容不能为空");
        }
        else if(TextUtils.isEmpty(phoneEt.getText())){
            ToastUtils.showToast(this,"请填写联系方式");
        }
        else{
            // The user id is read from UserManager at submit time. The activity finishes only
            // inside onNext, so a request that never delivers a value leaves the form open with
            // its text.
            HttpMethods.getInstance().feedBack(UserManager.getInstance().loginData.id,contentEt.getText().toString(),phoneEt.getText().toString(), new EngineerSubscriber<String>(new SubscriberOnNextListener<String>() {
                @Override
                public void onNext(String str) {
                    ToastUtils.showToast(FeedbackActivity.this,str);
                    FeedbackActivity.this.finish();
                }
            }));
        }
    }
}
