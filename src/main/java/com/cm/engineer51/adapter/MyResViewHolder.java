/*
 * Shows one Resume as a list row whose name text is coloured by the resume's type.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Resume;

/**
 * 我的简历的显示
 */

public class MyResViewHolder extends BaseViewHolder<Resume> {

    public static final int LAYOUT_RES = R.layout.item_my_res;

    @Bind(R.id.name)
    public TextView nameTv;
    @Bind(R.id.time)
    public TextView time;
    @Bind(R.id.circle)
    public ImageView circleBox;


    public MyResViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Resume bean, int position) {
        nameTv.setText(bean.name);
        // The colour is set in both branches so that a holder bound again never keeps the colour
        // of the previous resume. Type 0 picks textColorGreen and any other value picks
        // textColorPrimary.
        if (bean.type == 0) {//type 为 0 的简历 绿色
            nameTv.setTextColor(itemView.getContext().getResources().getColor(R.color.textColorGreen));
        } else {
            nameTv.setTextColor(itemView.getContext().getResources().getColor(R.color.textColorPrimary));
        }

    }
}
