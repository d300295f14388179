/*
 * Sends a star rating and a written comment for the id passed in the launching intent's "flag"
 * extra. onCreate reads that id and adds a watcher that warns once the text reaches 250
 * characters. submit rejects empty text, turns the checked radio button into "1", "2" or "3", and
 * calls expert_praise. On success it posts an EventBus event and closes with RESULT_OK.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Event;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.LogUtils;
import com.cm.engineer51.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import rx.Subscriber;

public class ServiceCommentActivity extends BaseActivity {
    /**
     * If none of radio1 to radio3 is checked, star_level keeps its earlier value, which is null
     * before the first submit.
     */
    private String star_level,id,m;
    @Bind(R.id.group)
    RadioGroup mRadioGroup;

    @Bind(R.id.content)
    EditText conentEt;

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only shows a toast. The text itself is not shortened here.
            if (editable.length() >= 250) {
                ToastUtils.showToast(ServiceCommentActivity.this, "最多输入250个字符");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // The id sent with the comment comes from the "flag" extra.
        id = getIntent().getStringExtra("flag");
        conentEt.addTextChangedListener(mTextWatcher);

        LogUtils.DebugLog(m+","+id);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.submit)
    public void submit() {
            String content = conentEt.getText().toString();
            // Only an exactly empty string is rejected, so text made of spaces is sent.
            if ("".equals(content)) {
                ToastUtils.showToast(ServiceCommentActivity.this, "请输入评价内容");
            } else {
                if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio1) {
                    star_level = "1";
                } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio2) {
                    star_level = "2";
                } else if (mRadioGroup.getCheckedRadioButtonId() == R.id.radio3) {
                    star_level = "3";
                }
                // onError shows the exception's message. onNext shows the server's returned string
                // before posting the event.
                HttpMethods.getInstance().expert_praise(id, star_level, content, new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(ServiceCommentActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        ToastUtils.showToast(ServiceCommentActivity.this, s);
                        //评价完成后通知刷新
                        EventBus.getDefault().post(new Event(1005, "CommentActivity"));
                        // RESULT_OK tells the caller that the comment was accepted.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
        }
    }

}
