/*
 * Tabbed list whose type comes from fragment arguments: type 1 loads companies and any other value
 * loads partners. Both use pages of Utils.PERPAGE and filter by the user's area id, the keywords
 * and areaId. Loading is lazy: isVisible is set from setUserVisibleHint and isPrepared from
 * onActivityCreated, and a request fires only when both are true, checked each time either side
 * changes. search and filter restart at page 1. Item clicks require login.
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
import com.cm.engineer51.adapter.CompanyViewHolder;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.CompanyBean;
import com.cm.engineer51.lib.BaseRecyclerViewFragment;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.action.OrderAction;
import com.cm.engineer51.ui.activity.CompanyInfoActivity;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.ui.activity.PartnerInfoActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;
import com.cm.engineer51.widget.DividerItemDecoration;

public class CompanyListFragment extends BaseRecyclerViewSwipeRefreshFragment<CompanyBean> {

    private String TAG = "OrderListFragment";
    private OrderAction action;
    private int type;
    private String serviceId = "", servicesId = "", keywords = "", level = "", praiseId = "", areaId = "";

    /**
     * Stores type in arguments. onActivityCreated calls getArguments().getInt, so instances must
     * come from this factory or the arguments are null.
     */
    public static CompanyListFragment getInstance(int type) {
        CompanyListFragment orderListFragment = new CompanyListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        orderListFragment.setArguments(bundle);
        return orderListFragment;
    }

    public void search(String keywords) {
        this.keywords = keywords;
        pageIndex = 1;
        requestData();
    }

    /**
     * serviceId and servicesId are only stored; of the three values, requestData sends just
     * areaId.
     */
    public void filter(String service_id, String services_id, String area_id) {
        this.serviceId = service_id;
        this.servicesId = services_id;
        this.areaId = area_id;

        pageIndex = 1;
        requestData();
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
        // When the hint arrives before onActivityCreated, isPrepared is still false and onVisible
        // does nothing; the load then happens in onActivityCreated because isVisible is already
        // true. Every later switch to visible reloads.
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
        // Set only after type is read, so a request never runs with the default type 0 from this
        // path.
        isPrepared = true;
        if (isVisible) {
            requestData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a visibility change after the view is gone triggers no request.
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
        // Type 1 uses getCompanyList; every other value, including 0, uses getPartnerList. For
        // example, getInstance(2) loads partners.
        if (type == 1) {
            HttpMethods.getInstance().getCompanyList(UserManager.getInstance().areaid
                    , pageIndex, Utils.PERPAGE, keywords, areaId, new BaseRecyclerViewFragment.CustomSubscriber());
        } else {
            HttpMethods.getInstance().getPartnerList(UserManager.getInstance().areaid
                    , pageIndex, Utils.PERPAGE, keywords, areaId, new BaseRecyclerViewFragment.CustomSubscriber());
        }
    }

    /**
     * Empty override, so the base class's empty view handling is replaced by nothing here.
     */
    @Override
    protected void showEmptyView() {
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
                1));
    }

    @Override
    public ItemViewCreator<CompanyBean> configItemViewCreator() {
        return new ItemViewCreator<CompanyBean>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_company, parent, false);
            }

            @Override
            public IItemView<CompanyBean> newItemView(View convertView, int viewType) {
                return new CompanyViewHolder(convertView);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A logged-out user is sent to LoginActivity. Otherwise the uid opens the company or
        // partner page, matching the branch in requestData.
        if (UserManager.getInstance().hasLogin) {
            if (type == 1) {
                ActivityUtils.startActivity(getActivity(), CompanyInfoActivity.class
                        , new String[]{mList.get(position).uid});
            } else {
                ActivityUtils.startActivity(getActivity(), PartnerInfoActivity.class
                        , new String[]{mList.get(position).uid});
            }
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 100 with RESULT_OK.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            onRefresh();
        }
    }
}
