/*
 * Shows the logged-in user's knife list for the type given in the arguments, and loads it only
 * once the view is ready and the page is visible. setUserVisibleHint and onActivityCreated each
 * set one of two flags, and whichever of them runs second triggers requestData. onDestroyView
 * clears the ready flag, so a rebuilt view waits for onActivityCreated again. Each load empties
 * the list and then asks the server, and tapping a row opens that knife's details.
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
import com.cm.engineer51.adapter.KnifeViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Knife;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.action.ServiceAction;
import com.cm.engineer51.ui.activity.KnifeInfoAvitivity;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

public class MyKnifeListFragment extends BaseRecyclerViewSwipeRefreshFragment<Knife> {

    private String TAG = "OrderListFragment";

    @Bind(R.id.empty_text)
    TextView empttyTv;

    protected boolean isVisible;
    private int type;
    /**
     * 此view是否初始化完成，保证只有在view初始化完成后才会加载数据。
     */
    protected boolean isPrepared;

    private ServiceAction action;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible before onActivityCreated only records the flag, because isPrepared is
        // still false; becoming visible afterwards loads at once.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be set; a missing "type" key reads as 0.
        type = getArguments().getInt("type");
        isPrepared = true;
        if (isVisible) {
            requestData();
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    protected void onVisible() {
        // Guards against loading before onActivityCreated has read type and the list view exists.
        if (isPrepared) {
            requestData();
        }
    }

    @Override
    protected void requestData() {
        Log.d("OrderListFragment", "order requestData: " + type);
        // Emptying and redrawing first keeps the previous rows from showing while the new request
        // runs.
        mList.clear();
        mRecyclerView.getAdapter().notifyDataSetChanged();
        // Sends type plus one, so a fragment created with type 0 requests with 1.
        HttpMethods.getInstance().getNifeList(UserManager.getInstance().loginData.id, type + 1, new CustomSubscriber());
    }

    @Override
    protected void showEmptyView() {
        empttyTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    }

    @Override
    public ItemViewCreator<Knife> configItemViewCreator() {
        return new ItemViewCreator<Knife>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_knife, parent, false);
            }

            @Override
            public IItemView<Knife> newItemView(View view, int viewType) {
                return new KnifeViewHolder(view);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), KnifeInfoAvitivity.class);
        // Passes the tapped knife's id under "deviceid"; position indexes mList directly.
        intent.putExtra("deviceid", mList.get(position).id);
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when request 100 returns RESULT_OK; other codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    onRefresh();
                    break;
            }
        }
    }
}
