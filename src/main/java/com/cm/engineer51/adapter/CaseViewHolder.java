/*
 * Shows one Case in a list row inflated from LAYOUT_RES; the views come from the matching
 * ViewBinder in this package.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Case;
import com.cm.engineer51.widget.CircleImageView;

public class CaseViewHolder extends BaseViewHolder<Case> {
    public static final int LAYOUT_RES = R.layout.item_case;
    @Bind(R.id.name) TextView nameTv;
    @Bind(R.id.info) TextView infoTv;
    @Bind(R.id.photo) CircleImageView photoIv;
    @Bind(R.id.date) TextView dateTv;
    @Bind(R.id.price) TextView priceTv;

    public CaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Case bean, int position) {
        nameTv.setText(bean.title);
        infoTv.setText(bean.content);
        dateTv.setText(bean.create_time);
        // The budget follows a ¥ sign, so a budget of 500 reads ¥500; this method does not touch
        // photoIv.
        priceTv.setText("¥"+bean.budget);
    }
}
