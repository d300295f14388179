/*
 * Shows one trade's details. The trade id arrives in the "flag" extra, and the logged-in user's id
 * comes from UserManager. Both go to HttpMethods.getTradeInfo. When the Trade arrives, the
 * listener copies its money, balance, type, intro and creation time into the bound text views. The
 * back view closes the screen.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Trade;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.UserManager;

public class TradeInfoActivity extends BaseActivity{
    @Bind(R.id.money)
    TextView tradeMoneyTv;
    @Bind(R.id.left_money)
    TextView accountMoneyTv;
    @Bind(R.id.extra)
    TextView extraTv;
    @Bind(R.id.type)
    TextView typeTv;
    @Bind(R.id.date)
    TextView dateTv;
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_info);
        // TradeListActivity sends the clicked trade's id, which lands here and becomes the second
        // argument of the request.
        id=getIntent().getStringExtra("flag");
        // setContentView above must run first, so the bound fields are set before onNext writes to
        // them.
        HttpMethods.getInstance().getTradeInfo(UserManager.getInstance().loginData.id, id, new EngineerSubscriber<>(new SubscriberOnNextListener<Trade>() {
            @Override
            public void onNext(final Trade trade) {
                tradeMoneyTv.setText(trade.money);
                accountMoneyTv.setText(trade.amount_money);
                typeTv.setText(trade.type);
                extraTv.setText(trade.intro);
                dateTv.setText(trade.create_time);
                // This check has to come after the raw type is written at the earlier line. For
                // type "18" the raw code is replaced by a fixed label; any other type keeps its
                // raw text.
                if(trade.type.equals("18"))
                    typeTv.setText("专家服务项目支付");

            }
        }));

    }

    @OnClick(R.id.back)
    public void back()
    {
        finish();
    }

}
