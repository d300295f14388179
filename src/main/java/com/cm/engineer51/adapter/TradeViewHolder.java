/*
 * Shows one Trade record as a row from item_trade_list with its date, amount and type.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Trade;

public class TradeViewHolder extends BaseViewHolder<Trade> {
    public static final int LAYOUT_RES= R.layout.item_trade_list;
    @Bind(R.id.date)
    TextView dateTv;
    @Bind(R.id.type)
    TextView typeTv;
    @Bind(R.id.money)
    TextView moneyTv;
    @Bind(R.id.process)
    TextView processTv;

    public TradeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Trade bean, int position) {
        dateTv.setText(bean.create_time);
        moneyTv.setText(bean.money);
        typeTv.setText(bean.type);
        // Type code 18 replaces the raw code with a fixed descriptive label, and any other code is
        // shown as is. type must be non-null, since equals is called on it.
        if(bean.type.equals("18")){
            typeTv.setText("专家服务项目支付");
        }

    }
}
