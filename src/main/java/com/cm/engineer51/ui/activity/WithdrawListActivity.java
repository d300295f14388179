/*
 * Shows the logged-in user's withdrawal records in a list and opens a detail screen for a tapped
 * record. onCreate sets the layout and sends the first request. requestData asks for the page
 * selected by pageIndex for the user's id, with a CustomSubscriber as callback.
 * configItemViewCreator tells the base list how to inflate each row and wrap it in an
 * ItemViewHolder, whose onBindData fills the row from one Withdraw.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.BaseViewHolder;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Withdraw;
import com.cm.engineer51.lib.BaseRecyclerViewActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.UserManager;

public class WithdrawListActivity extends BaseRecyclerViewActivity<Withdraw> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_list);
        requestData();
    }

    @Override
    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void requestData() {
        HttpMethods.getInstance().getWithdrawList(UserManager.getInstance().loginData.id,pageIndex,new CustomSubscriber());
    }

    @Override
    public ItemViewCreator<Withdraw> configItemViewCreator() {
        return new ItemViewCreator<Withdraw>() {

            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // attachToRoot is false, so the row gets parent's layout params but the adapter,
                // not the inflater, adds it to parent.
                return inflater.inflate(R.layout.item_withdraw,parent,false);
            }

            @Override
            public IItemView<Withdraw> newItemView(View view, int viewType) {
                return new ItemViewHolder(view);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes mList, so the Withdraw behind the tapped row is the one handed to
        // WithdrawDetailActivity.
        ActivityUtils.startActivity(this,WithdrawDetailActivity.class,mList.get(position));
    }

    class ItemViewHolder extends BaseViewHolder<Withdraw> {
        @Bind(R.id.date)
        TextView dateTv;
        @Bind(R.id.type)
        TextView typeTv;
        @Bind(R.id.money)
        TextView moneyTv;
        @Bind(R.id.process)
        TextView processTv;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindData(Withdraw withdraw, int position) {
            dateTv.setText(withdraw.time);
            moneyTv.setText(withdraw.deposit_money);
            // Only a status of exactly "0" gets the first label; every other value, such as "1" or
            // "2", gets the second.
            if(withdraw.status.equals("0")){
                typeTv.setText("等待审核");
            }else{
                typeTv.setText("提现成功");
            }

        }
    }
}
