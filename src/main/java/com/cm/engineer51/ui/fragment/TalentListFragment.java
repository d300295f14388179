/*
 * An engineer list that loads lazily. A request is sent only once the view is ready (isPrepared,
 * set in onActivityCreated and cleared in onDestroyView) and the fragment is visible to the user
 * (isVisible, from setUserVisibleHint); whichever of the two comes second triggers requestData.
 * search and filter change the query fields, reset pageIndex to 1 and reload. Item taps open the
 * engineer's detail screen for logged-in users only, and an OK result for request code 100
 * triggers a refresh.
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
import com.cm.engineer51.adapter.TalentViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Talent;
import com.cm.engineer51.lib.BaseRecyclerViewFragment;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.action.OrderAction;
import com.cm.engineer51.ui.activity.EngineerInfoActivity;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

public class TalentListFragment extends BaseRecyclerViewSwipeRefreshFragment<Talent> {
    private String TAG = "OrderListFragment";
    @Bind(R.id.empty_text)
    TextView empttyTv;
    private OrderAction action;

    protected boolean isVisible;

    private int type;

    private String serviceId = "";
    private String servicesId = "";
    private String keywords = "";
    private String level = "";
    private String praiseId = "";
    private String areaId = "";


    /**
     * Create the fragment through this factory. onActivityCreated reads the type from
     * getArguments() without a null check, so a fragment built with the bare constructor fails
     * there.
     */
    public static TalentListFragment getInstance(int type) {
        TalentListFragment fragment = new TalentListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the service and area fields change; level, praise and keywords keep their earlier
     * values.
     */
    public void filter(String serviceId, String servicesId, String areaId) {
        this.serviceId = serviceId;
        this.servicesId = servicesId;
        this.areaId = areaId;
        this.pageIndex = 1;
        requestData();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recyclerview;
    }

    protected boolean isPrepared;

    /**
     * If the hint turns true before the view exists, onVisible skips the request because
     * isPrepared is false, and onActivityCreated sends the request instead once it sees isVisible.
     */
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops a later visibility change from requesting data for a view that
        // no longer exists; onActivityCreated sets it again when the view is rebuilt.
        isPrepared = false;
    }

    protected void onVisible() {
        if (isPrepared)
            requestData();
    }

    @Override
    protected void requestData() {
        Log.d(TAG, "order requestData: " + type);
        HttpMethods.getInstance().getEngineerList(UserManager.getInstance().areaid, pageIndex, keywords, serviceId,
                servicesId, level, praiseId, areaId, new BaseRecyclerViewFragment.CustomSubscriber());
    }

    /**
     * Overridden without calling super, so the base empty-state handling is skipped; empttyTv is
     * not touched anywhere in this class.
     */
    @Override
    protected void showEmptyView() {
    }

    public void search(String keywords) {
        this.keywords = keywords;
        this.pageIndex = 1;
        requestData();
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    }

    @Override
    public ItemViewCreator<Talent> configItemViewCreator() {
        return new ItemViewCreator<Talent>() {

            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_talent, parent, false);
            }

            @Override
            public IItemView<Talent> newItemView(View view, int viewType) {
                return new TalentViewHolder(view);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Login is checked before the bounds check, so a tap by a logged-out user always goes to
        // LoginActivity.
        if (UserManager.getInstance().hasLogin) {
            if (mList.size() > position)
                ActivityUtils.startActivity(getActivity(), EngineerInfoActivity.class, mList.get(position).uid);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK reloads the list, through the base onRefresh.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            onRefresh();
        }
    }
}
