/*
 * Lists the logged-in user's expert services of one type, with the same lazy-load pair: isVisible
 * from setUserVisibleHint and isPrepared from onActivityCreated, so loading waits for both. Every
 * row holder shares one FastServiceAction built in initView. That action reports back through
 * callback, which removes the item and redraws the list. Tapping a row opens
 * FastServiceDetailActivity with the service id as "pid".
 */
package com.cm.engineer51.ui.fragment;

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
import com.cm.engineer51.adapter.FastServiceViewHolder;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.ExpertService;
import com.cm.engineer51.lib.BaseRecyclerViewFragment;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.action.FastServiceAction;
import com.cm.engineer51.ui.activity.FastServiceDetailActivity;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

public class FastServiceListFragment extends BaseRecyclerViewSwipeRefreshFragment<ExpertService> implements FastServiceAction.ServiceCallback{

    private String TAG = "OrderListFragment";
    private FastServiceAction action;
    private int type;

    /**
     * Stores type in arguments, which onActivityCreated requires; a fragment built directly has
     * null arguments.
     */
    public static FastServiceListFragment getInstance(int type) {
        FastServiceListFragment fastServiceListFragment = new FastServiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fastServiceListFragment.setArguments(bundle);
        return fastServiceListFragment;
    }

    @Bind(R.id.empty_text)
    TextView empttyTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recyclerview;
    }

    protected boolean isVisible;
    protected boolean isPrepared;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
        type = getArguments().getInt("type");
        isPrepared = true;
        if (isVisible) {
            requestData();
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // Created before any row holder is built, so every holder from configItemViewCreator
        // shares this one action and its callback into this fragment.
        action=new FastServiceAction(getActivity(),this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    protected void onVisible() {
        if (isPrepared) {
            requestData();
        }
    }

    @Override
    protected void requestData() {
        Log.d(TAG, "order requestData: " + type);
        //当type = 4时查询5
        if (type == 4) type = 5;
        // Reads loginData.id directly, so a logged-in user is required before the list loads.
        HttpMethods.getInstance().getFastServiceList(UserManager.getInstance().loginData.id
                ,type
                ,pageIndex,"", new BaseRecyclerViewFragment.CustomSubscriber());
    }

    @Override
    protected void showEmptyView() {
        // Ends the refresh state first, then shows the empty text.
        onRefreshFinish();
        empttyTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                1));
    }

    @Override
    public ItemViewCreator<ExpertService> configItemViewCreator() {
        return new ItemViewCreator<ExpertService>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_expert_service, parent, false);
            }

            @Override
            public IItemView<ExpertService> newItemView(View convertView, int viewType) {
                return new FastServiceViewHolder(convertView, action);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(),FastServiceDetailActivity.class);
        intent.putExtra("pid", mList.get(position).id);
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for request code 100 whatever the result code.
        if (requestCode == 100) {
            onRefresh();
        }
    }

    @Override
    public void callback(ExpertService data) {
        // Removal relies on ExpertService's equality with a list element; if nothing matches, the
        // list is unchanged but still fully redrawn.
        mList.remove(data);
        getAdapter().notifyDataSetChanged();
    }
}
