/*
 * Shows one my_free record as five text lines, each a fixed Chinese label joined to one bean
 * value.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.my_free;

public class MyFreeHolder extends BaseViewHolder<my_free> {
    public static final int LAYOUT_RES = R.layout.item_knife;


    @Bind(R.id.serial)
    TextView serial;
    @Bind(R.id.pin)
    TextView pin;
    @Bind(R.id.create_time)
    TextView create_time;
    @Bind(R.id.amount_money)
    TextView amount_money;
    @Bind(R.id.frozen_money)
    TextView frozen_money;

    public MyFreeHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(final my_free bean, int position) {
        // Content does not follow the view names: serial gets the total free times, pin the start
        // time, frozen_money the end time, create_time the service center name and amount_money
        // the remaining times. For example, free_free_times 2 shows (余)2次.
        serial.setText("总免费调试次数：" + bean.free_times + "次");
        pin.setText("开始时间：" + bean.free_start);
        frozen_money.setText("结束时间:" + bean.free_end);
        create_time.setText("免费调试服务中心:" + bean.c_name);
        amount_money.setText("(余)" + bean.free_free_times + "次");
    }

}
