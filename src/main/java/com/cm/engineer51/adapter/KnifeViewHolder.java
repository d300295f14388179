/*
 * Shows one Knife record as a row of labelled text, using item_knife as its layout.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Knife;

public class KnifeViewHolder extends BaseViewHolder<Knife> {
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

    public static final int LAYOUT_RES = R.layout.item_knife;

    public KnifeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Knife bean, int position) {
        // Each value gets a fixed label or sign: for example, amount_money 300 shows as ¥300 and
        // pn 12 as PN:12. The pin view shows the bean's pn field.
        serial.setText("序列号："+bean.serial);
        amount_money.setText("¥"+bean.amount_money);
        frozen_money.setText("冻结金额："+bean.frozen_money);
        pin.setText("PN:" + bean.pn);
        create_time.setText(bean.create_time);
    }
}
