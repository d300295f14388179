/*
 * Fills a project row from a Project bean. The text fields come from the title, city, tender
 * count, budget, tender type and date. Two badge images are driven by flags, and a status label is
 * coloured by status.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Project;

public class ProjectViewHolder extends BaseViewHolder<Project> {
    public static final int LAYOUT_RES = R.layout.item_project;
    @Bind(R.id.title)
    TextView titleTv;
    @Bind(R.id.status)
    TextView statusTv;
    @Bind(R.id.date)
    TextView dateTv;
    @Bind(R.id.bid_num)
    TextView bidNumTv;
    @Bind(R.id.extra)
    TextView bidTypeTv;
    @Bind(R.id.price)
    TextView priceTv;
    @Bind(R.id.badge2)
    ImageView isboundIv;
    @Bind(R.id.badge1)
    ImageView istopIv;
    @Bind(R.id.city)
    TextView cityTv;

    public ProjectViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(final Project bean, int position) {
        titleTv.setText(bean.title);
        cityTv.setText(bean.city_name);
        // %d needs tender to be an integral value, or String.format throws. budget goes through
        // %s, so 12000 prints ¥12000.
        bidNumTv.setText(String.format("投标数（%d）", bean.tender));
        priceTv.setText(String.format("¥%s", bean.budget));

        bidTypeTv.setText(bean.tender_type==1?"委托招标":"自主招标");

        dateTv.setText(bean.create_time);
        // The top badge needs both istop 1 and status 1, so istop 1 with status 2 hides it.
        // INVISIBLE keeps the badge's space in the layout.
        istopIv.setVisibility(bean.istop == 1 && bean.status == 1 ? View.VISIBLE : View.INVISIBLE);
        isboundIv.setVisibility(bean.isbound == 1 ? View.VISIBLE : View.INVISIBLE);

        // Statuses 1, 2 and 3 each set the text and background together. Any other value leaves
        // the label as a previous bind set it.
        if (bean.status == 1) {
            statusTv.setText("招标中");
            statusTv.setBackgroundResource(R.drawable.badge_bg_blue);
        } else if (bean.status == 2) {
            statusTv.setText("已中标");
            statusTv.setBackgroundResource(R.drawable.badge_bg_orange);
        } else if (bean.status == 3) {
            statusTv.setText("已完成");
            statusTv.setBackgroundResource(R.drawable.badge_bg_green);
        }

    }

}
