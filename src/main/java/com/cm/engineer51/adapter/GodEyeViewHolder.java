/*
 * Shows one GodEye record by copying four of its values into the row's text views. The layout is
 * item_godeye, and the OrderAction given to the constructor is kept on the holder.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.GodEye;
import com.cm.engineer51.ui.action.OrderAction;

public class GodEyeViewHolder extends BaseViewHolder<GodEye> {
    private OrderAction action;
    @Bind(R.id.serial)
    TextView serial;
    @Bind(R.id.website)
    TextView website;
    @Bind(R.id.pin)
    TextView pin;
    @Bind(R.id.create_time)
    TextView create_time;

    public static final int LAYOUT_RES = R.layout.item_godeye;

    public GodEyeViewHolder(View itemView, OrderAction action) {
        super(itemView);
        this.action=action;
    }

    @Override
    public void onBindData(GodEye bean, int position) {
        // Values are shown as they are, with no prefix or formatting.
        serial.setText(bean.serial);
        website.setText(bean.website);
        pin.setText(bean.pin);
        create_time.setText(bean.create_time);

    }

}
