/*
 * Posts a text review with an optional 1–3 star rating. The "flag1" extra (m) selects the API
 * module and the token scope for the "comment" action. It also decides whether the "flag" id is
 * sent as "tid" (when m is "tender") or as "project_id". On success the screen returns RESULT_OK
 * and closes.
 */
package com.cm.engineer51.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.LogUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

public class CommentActivity extends BaseActivity {

    @Bind(R.id.content)
    EditText conentEt;
    @Bind(R.id.group)
    RadioGroup mRadioGroup;

    private String projectId;
    private String m;
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reaching 250 characters only shows a toast. The text is not cut.
            if (s.length() >= 250) {
                ToastUtils.showToast(CommentActivity.this, "最多输入250个字符");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        projectId = getIntent().getStringExtra("flag");
        // submit calls m.equals, so the caller must supply "flag1".
        m = getIntent().getStringExtra("flag1");
        conentEt.addTextChangedListener(mTextWatcher);
        LogUtils.DebugLog(m + "," + projectId);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.submit)
    public void submit() {
        String content = conentEt.getText().toString();
        // Only empty content is rejected; whitespace-only text passes.
        if ("".equals(content)) {
            ToastUtils.showToast(this, "请输入评价内容");
        } else {
            Map<String, String> map = new HashMap<>();
            String action = "comment";
            map.put("uid", UserManager.getInstance().loginData.id);
            map.put("token", UserManager.getInstance().generateToken(m, action));
            map.put(m.equals("tender") ? "tid" : "project_id", projectId);
            map.put("content", content);
            // When no button is checked, the group reports -1, none of the branches match, and
            // "star" is left out of the request.
            if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio1) {
                map.put("star", "1");
            } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio2) {
                map.put("star", "2");
            } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio3) {
                map.put("star", "3");
            }

            HttpMethods.getInstance().doAction(m, action, map, new EngineerSubscriber<String>(new SubscriberOnNextListener<String>() {
                @Override
                public void onNext(String s) {
                    ToastUtils.showToast(CommentActivity.this, s);
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }));

        }
    }
}
