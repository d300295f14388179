/*
 * Binds the subject, time and content views and makes the back button finish the screen. It then
 * asks HttpMethods for the notice and fills the three views in the listener once the answer
 * arrives.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Notice;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.UserManager;

/**
 * One notice. MyNewsActivity passes its id in the "flag" extra; Article/notice_info returns the
 * title, time and HTML content.
 */
public class NewsDetailActivity extends BaseActivity {

    TextView subjectTv;
    TextView timeTv;
    TextView contentTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        subjectTv = (TextView) findViewById(R.id.subject);
        timeTv = (TextView) findViewById(R.id.create_time);
        contentTv = (TextView) findViewById(R.id.content);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // getStringExtra returns null when the extra is absent, and that null is still passed on
        // to the request.
        String nid = getIntent().getStringExtra("flag");
        // The logged-in user's id goes with the request, so UserManager's loginData must already
        // be set when this screen opens.
        HttpMethods.getInstance().getNoticeDetail(UserManager.getInstance().loginData.id, nid,
                new EngineerSubscriber<Notice>(new SubscriberOnNextListener<Notice>() {
                    @Override
                    public void onNext(Notice notice) {
                        subjectTv.setText(notice.title);
                        timeTv.setText(notice.create_time);
                        // The content is HTML, so Html.fromHtml turns its markup into styled text
                        // instead of showing the raw tags.
                        contentTv.setText(Html.fromHtml(notice.content));
                    }
                }));
    }
}
