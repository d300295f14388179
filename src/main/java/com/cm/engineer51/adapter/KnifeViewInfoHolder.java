/*
 * Shows one KnifeInfo record with location, user and time fields and a status label chosen from
 * project_status, using item_knife_info as its layout.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.KnifeInfo;

public class KnifeViewInfoHolder extends BaseViewHolder<KnifeInfo> {
    @Bind(R.id.number)
    TextView number;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.province)
    TextView province;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.district)
    TextView district;
    @Bind(R.id.username)
    TextView username;
    @Bind(R.id.create_time)
    TextView create_time;

    public static final int LAYOUT_RES = R.layout.item_knife_info;

    public KnifeViewInfoHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(KnifeInfo bean, int position) {
        number.setText(bean.number);
        // The amount is followed by a full-width yen sign, so money 80 shows as 80￥.
        money.setText(bean.money+"￥");
        province.setText(bean.province);
        city.setText(bean.city);
        district.setText(bean.district);
        username.setText(bean.username);
        create_time.setText(bean.create_time);
        // project_status values 0 to 7 each pick one label; for example, 2 picks the label for
        // awaiting acceptance. Any other value leaves the status text from an earlier bind of a
        // recycled row, or the layout's own text.
        if (bean.project_status == 0) {
            status.setText("待审核");
        } else if (bean.project_status == 1) {
            status.setText("待支付");
        } else if (bean.project_status == 2) {
            status.setText("待验收");
        } else if (bean.project_status == 3) {
            status.setText("验收通过");
        } else if (bean.project_status == 4) {
            status.setText("验收不通过待审核");
        } else if (bean.project_status == 5) {
            status.setText("同意验收不通过");
        } else if (bean.project_status == 6) {
            status.setText("不同意验收不通过");
        } else if (bean.project_status == 7) {
            status.setText("未通过审核");
        }
    }
}
