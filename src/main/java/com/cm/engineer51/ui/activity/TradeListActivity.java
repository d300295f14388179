/*
 * Lists the logged-in user's trades, one page at a time, on top of BaseRecyclerViewActivity.
 * onCreate sets the layout and then asks for the first page. requestData sends the user id and the
 * base class's pageIndex to HttpMethods, with the base's CustomSubscriber handling the reply. Each
 * row is inflated from item_trade_list and wrapped in a TradeViewHolder. Tapping a row opens
 * TradeInfoActivity with that trade's id.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.adapter.TradeViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Trade;
import com.cm.engineer51.lib.BaseRecyclerViewActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.UserManager;

public class TradeListActivity extends BaseRecyclerViewActivity<Trade>{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trade_list);
        // The layout must be set before the first request so the list views exist when results
        // come back.
        requestData();
    }

    @Override
    protected void requestData() {
        HttpMethods.getInstance().getTradeList(UserManager.getInstance().loginData.id, pageIndex, new CustomSubscriber());
    }

    @Override
    public ItemViewCreator<Trade> configItemViewCreator() {
        return new ItemViewCreator<Trade>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // Passing false for attach lets the list attach the row itself, while parent still
                // supplies the layout params.
                return inflater.inflate(R.layout.item_trade_list, parent, false);
            }

            @Override
            public IItemView<Trade> newItemView(View view, int viewType) {
                return new TradeViewHolder(view);
            }
        };
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // position indexes mList, the base class's loaded items. The single-element array carries
        // the trade id, which TradeInfoActivity reads from its "flag" extra.
        ActivityUtils.startActivity(this, TradeInfoActivity.class, new String[]{mList.get(position).id});
    }

    @Override
    @OnClick(R.id.back)
    public void back() {
        finish();
    }
}
