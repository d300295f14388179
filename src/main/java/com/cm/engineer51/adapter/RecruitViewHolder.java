/*
 * Shows one recruitment posting (a MyRecruit) as a list row inflated from item_recruit, with its
 * views injected through the @Bind fields.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.MyRecruit;

public class RecruitViewHolder extends BaseViewHolder<MyRecruit>{
    public static final int LAYOUT_RES= R.layout.item_recruit;
    @Bind(R.id.circle)
    public ImageView circleBox;
    @Bind(R.id.level)
    TextView levelTv;
    @Bind(R.id.state)
    TextView state;
    @Bind(R.id.starttime)
    TextView starttime;
    @Bind(R.id.num)
    TextView num;
    @Bind(R.id.change_state)
    public Button change_state;
    public RecruitViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(MyRecruit bean, int position) {
        // Name, time and count each follow a fixed label prefix, and the image and button fields
        // are not touched here.
        levelTv.setText("职位名称："+bean.name);
        // The status text is a fixed literal, not read from the bean, so every row shows the same
        // state.
        state.setText("启用");
        starttime.setText("发布时间："+bean.time);
        num.setText("简历份数："+bean.count);

    }
}
