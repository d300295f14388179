/*
 * Shows one detail record. It reads eid and exid from the starting intent, requests the record for
 * the logged-in user, copies its fields into seven text views and turns the numeric status into a
 * success or failure label.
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

/**
 * "天眼"功能 具体信息列表
 */
public class GodEyeDetailInfoActivity extends BaseActivity {

	@Bind(R.id.actions) TextView actions;
	@Bind(R.id.mediatype) TextView mediatype;
	@Bind(R.id.username) TextView username;
	@Bind(R.id.time) TextView time;
	@Bind(R.id.subject) TextView subject;
	@Bind(R.id.message) TextView message;
	@Bind(R.id.status) TextView status;

	private String exid;
	private String eid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_godeye_detailinfo);

		// Extras are read without checks, so a missing eid or exid reaches the request as null.
		eid = this.getIntent().getStringExtra("eid");
		exid = this.getIntent().getStringExtra("exid");

		// Loads the record for the logged-in user, identified by the eid and exid extras.
		// Completion is ignored; a failure is reported with a toast and the views keep their layout text.
		HttpMethods.getInstance().getUseFastDetailInfo(UserManager.getInstance().loginData.id, eid, exid, new Subscriber<GodEyeDetailInfo>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				Toast.makeText(GodEyeDetailInfoActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNext(GodEyeDetailInfo bean) {
				actions.setText(bean.actions);
				mediatype.setText(bean.mediatype);
				username.setText(bean.username);
				time.setText(bean.time);
				subject.setText(bean.subject);
				message.setText(bean.message);
				// Only status 1 shows 发送成功; any other value, for example 0 or 2, shows 发送失败.
				status.setText(bean.status == 1 ? "发送成功":"发送失败");
			}
		});
	}

	@OnClick(R.id.back)
	public void back() {
		finish();
	}
}
