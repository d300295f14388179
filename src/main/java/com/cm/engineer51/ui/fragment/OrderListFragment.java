/*
 * Shows the current user's orders of one type and loads them lazily. Nothing is requested until
 * the fragment is both visible to the user and has its activity created. setUserVisibleHint and
 * onActivityCreated each check the other's flag, so whichever runs second triggers requestData.
 * Each row gets an OrderAction, which reports back through callback to drop an order from the
 * list.
 */
package com.cm.engineer51.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.adapter.OrderViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.action.OrderAction;
import com.cm.engineer51.ui.activity.OrderDetailActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

public class OrderListFragment extends BaseRecyclerViewSwipeRefreshFragment<Order> implements OrderAction.OrderCallback{

    private String TAG = "OrderListFragment";
    /**
     * Both flags are needed because the visibility hint may arrive before or after
     * onActivityCreated.
     */
    protected boolean isVisible;
    protected boolean isPrepared;
    private int type ;
    private OrderAction action ;

    @Bind(R.id.empty_text)
    TextView empttyTv ;

    /**
     * The type travels in the arguments bundle and is read back in onActivityCreated.
     */
    public static OrderListFragment getInstance(int type){
        OrderListFragment fragment = new OrderListFragment()  ;
        Bundle bundle = new Bundle() ;
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment ;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible it reloads, provided its view is still prepared.
        if (getUserVisibleHint()){
            isVisible = true;
            onVisible();
        }else{
            isVisible = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // type must be set before the requestData call below, which sends it.
        type = getArguments().getInt("type") ;
        isPrepared = true;
        if(isVisible)
            requestData();
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        action = new OrderAction(getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later visibility change does not request data for a destroyed view.
        isPrepared = false;
    }

    protected void onVisible(){
        if(isPrepared){
            requestData();
        }
    }

    @Override
    protected void requestData() {
        Log.d("OrderListFragment", "order requestData: "+type);
        // Type 4 is sent as 5. The field itself is overwritten, so every later request from this
        // fragment also sends 5.
        if(type == 4) type=5;
        // Uses the logged-in user's id from UserManager, the base fragment's pageIndex and an
        // empty string as the fourth argument.
        HttpMethods.getInstance().getOrderList(UserManager.getInstance().loginData.id, type, pageIndex, "", new CustomSubscriber());
    }

    @Override
    protected void showEmptyView() {
        // Makes the empty text visible; this class has no step that hides it again.
        empttyTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    }

    @Override
    public ItemViewCreator<Order> configItemViewCreator() {
        return new ItemViewCreator<Order>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_order, parent, false);
            }

            @Override
            public IItemView<Order> newItemView(View view, int viewType) {
                return new OrderViewHolder(view, action);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Passes the clicked Order object itself to OrderDetailActivity.
        ActivityUtils.startActivity(getActivity(), OrderDetailActivity.class, mList.get(position));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 100 with RESULT_OK reloads the list through onRefresh.
        if(resultCode== Activity.RESULT_OK && requestCode == 100){
            onRefresh();
        }
    }

    @Override
    public void callback(Order order) {
        // Removal relies on Order's equals, and the whole list is redrawn rather than a single
        // row.
        mList.remove(order);
        getAdapter().notifyDataSetChanged();
    }
}
