/*
 * Shows one GodEyeInfo record as a row of text with no click handling, using item_godeye_info as
 * its layout.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.GodEyeInfo;

public class GodEyeInfoViewHolder extends BaseViewHolder<GodEyeInfo> {
    @Bind(R.id.subject)
    TextView subject;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.actions)
    TextView actions;
    @Bind(R.id.mediatype)
    TextView mediatype;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.time)
    TextView time;

    public static final int LAYOUT_RES = R.layout.item_godeye_info;

    public GodEyeInfoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(GodEyeInfo bean, int position) {
        subject.setText(bean.subject);
        // Only status 1 gets the send-success label; 0 or any other value shows the send-failure
        // label.
        status.setText(bean.status == 1 ? "发送成功" : "发送失败");
        // The remaining values are copied across unchanged.
        actions.setText(bean.actions);
        mediatype.setText(bean.mediatype);
        username.setText(bean.username);
        time.setText(bean.time);


    }
}
