/*
 * Shows one my_prestored record as a list row. The five bound TextViews receive label-prefixed
 * text built from the bean's money, free_start, free_end, c_name and free_money fields.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.my_prestored;

public class MyProstoredHolder extends BaseViewHolder<my_prestored> {
    public static final int LAYOUT_RES = R.layout.item_knife;

    @Bind(R.id.serial)
    TextView serial;//总预存服务费
    @Bind(R.id.pin)
    TextView pin;//开始时间
    @Bind(R.id.frozen_money)
    TextView frozen_money;//结束时间
    @Bind(R.id.create_time)
    TextView create_time;//预存服务费服务中心
    @Bind(R.id.amount_money)
    TextView amount_money;//(余)预存服务费

    public MyProstoredHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void onBindData(my_prestored bean, int position) {
        // Each value is concatenated as it is, e.g. money 200 gives 总预存服务费：￥200. An object field
        // that is null shows as the text null after its label.
        serial.setText("总预存服务费："+"￥"+bean.money);
        pin.setText("开始时间："+bean.free_start);
        frozen_money.setText("结束时间:"+bean.free_end);
        create_time.setText("预存服务费服务中心:"+bean.c_name);
        amount_money.setText("(余)￥"+bean.free_money);
    }
}
