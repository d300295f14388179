/*
 * Shows one Notice: its title, its creation time, and its content rendered from HTML, with the
 * title colored by read state.
 */
package com.cm.engineer51.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Notice;

public class MyNewsViewHolder extends BaseViewHolder<Notice> {

    public static final int LAYOUT_RES = R.layout.item_my_news;

    @Bind(R.id.circle)
    public ImageView circleBox;

    @Bind(R.id.name)
    public TextView nameTv;

    @Bind(R.id.time)
    public TextView timeTv;

    @Bind(R.id.info)
    public TextView infoTv;


    public MyNewsViewHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void onBindData(Notice bean, int position) {
        nameTv.setText(bean.title);
        timeTv.setText(bean.create_time);
        // Renders the content's markup as styled text instead of showing the tags literally.
        infoTv.setText(Html.fromHtml(bean.content));
        // Unread titles (is_read 0) are green and any other value uses the primary color. Setting
        // a color in both branches means a rebound holder never keeps the previous notice's color.
        if(bean.is_read==0){
            nameTv.setTextColor(itemView.getContext().getResources().getColor(R.color.textColorGreen));
        }else {
            nameTv.setTextColor(itemView.getContext().getResources().getColor(R.color.textColorPrimary));
        }
    }
}
