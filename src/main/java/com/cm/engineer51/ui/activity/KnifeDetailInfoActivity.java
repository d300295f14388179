/*
 * Shows the details of one record identified by the "eid" and "exid" intent extras. onCreate reads
 * both, sends them with the logged-in user id to the detail request, and copies the returned
 * fields into seven labels; back only closes the screen.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.GodEyeDetailInfo;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.UserManager;

import rx.Subscriber;

public class KnifeDetailInfoActivity extends BaseActivity {

    /**
     * Both ids are read once in onCreate; a missing extra leaves its field null.
     */
    private String eid;
    private String exid;
    @Bind(R.id.actions)
    TextView actions;
    @Bind(R.id.mediatype)
    TextView mediatype;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.subject)
    TextView subject;
    @Bind(R.id.message)
    TextView message;
    @Bind(R.id.status)
    TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_godeye_detailinfo);
        eid = getIntent().getStringExtra("eid");
        exid = getIntent().getStringExtra("exid");

        // Only onNext updates the views. Errors show a short message, and completion does nothing,
        // so the labels then keep their layout text.
        HttpMethods.getInstance().getUseFastDetailInfo(UserManager.getInstance().loginData.id, eid, exid, new Subscriber<GodEyeDetailInfo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The toast shows the error's own message text.
                Toast.makeText(KnifeDetailInfoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GodEyeDetailInfo bean) {
                actions.setText(bean.actions);
                mediatype.setText(bean.mediatype);
                username.setText(bean.username);
                time.setText(bean.time);
                subject.setText(bean.subject);
                message.setText(bean.message);
                // status is numeric: only the value 1 shows "sent successfully", and any other
                // value, 0 or 2 alike, shows "send failed".
                status.setText(bean.status == 1 ? "发送成功" : "发送失败");
            }
        });
    }


    /**
     * Reached through the debounced listener that the view binder attaches to back.
     */
    @OnClick(R.id.back)
    public void back() {
        finish();
    }


}
