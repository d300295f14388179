/*
 * Shows a pageable engineer list with keyword search and a filter screen. Every load goes through
 * requestData, which sends the current page, keywords and filter fields to getEngineerList and
 * hands the response to the base class's CustomSubscriber. The search box's editor action, the
 * filter result and pull-to-refresh each update those fields and then request again; search and
 * filter also reset pageIndex to 1. emptyLayout is shown by showEmptyView and is hidden again only
 * when a refresh finishes with items.
 */
package com.cm.engineer51.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.adapter.TalentViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Talent;
import com.cm.engineer51.lib.BaseRecyclerViewFragment;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.activity.EngineerInfoActivity;
import com.cm.engineer51.ui.activity.FilterActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

public class TabTalentFragment extends BaseRecyclerViewSwipeRefreshFragment<Talent> {
    private String TAG = "TabTalentFragment";
    /**
     * The query fields start empty and persist between requests, so a refresh or a later page
     * reuses the last search and filter.
     */
    private String serviceId = "";
    private String servicesId = "";
    private String keywords = "";
    private String level = "";
    private String praiseId = "";
    private String areaId = "";
    @Bind(R.id.search)
    EditText searchEt;
    @Bind(R.id.empty_layout)
    View emptyLayout;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_talent;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);


        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d(TAG, "onEditorAction: ---" + actionId);
                String str = searchEt.getText().toString();
                // An empty box only shows a toast and keeps the previous keywords. For example,
                // after searching "pump", clearing the box and pressing the action key still lists
                // "pump" results until a pull-to-refresh reads the empty box. Any action id lands
                // here, and returning true consumes it.
                if (str.equals("")) {
                    ToastUtils.showToast(getActivity(), "请输入搜索关键字！");
                } else {
                    pageIndex = 1;
                    keywords = str;
                    requestData();
                }
                return true;
            }
        });

        // The first load happens as soon as the views are bound, with every query field still
        // empty.
        requestData();
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    protected void requestData() {
        // The first argument is the logged-in user's areaid from UserManager, which is separate
        // from the areaId picked on the filter screen.
        HttpMethods.getInstance().getEngineerList(UserManager.getInstance().areaid, pageIndex, keywords, serviceId,
                servicesId, level, praiseId, areaId, new BaseRecyclerViewFragment.CustomSubscriber());
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Overwrites all five filter fields, keeps the current keywords, and restarts at page 1 before
     * reloading.
     */
    public void filter(String serviceId, String servicesId, String areaId, String level, String praise) {
        this.serviceId = serviceId;
        this.servicesId = servicesId;
        this.areaId = areaId;
        this.level = level;
        this.praiseId = praise;
        this.pageIndex = 1;
        requestData();
    }

    @OnClick(R.id.filter)
    public void filter() {
        Intent intent = new Intent(getActivity(), FilterActivity.class);
        intent.putExtra("query", "Engineer");
        // Request code 2 must match the check in onActivityResult, or the chosen filter is
        // dropped.
        startActivityForResult(intent, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TabProjectFragment", "onActivityResult: " + requestCode + "," + resultCode);
        // A cancelled result or a null intent leaves the list unchanged. A missing extra comes
        // back from getStringExtra as null and is passed on as null, and praise is reset to the
        // empty string on every result.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String service_id = data.getStringExtra("service_id");
                String services_id = data.getStringExtra("services_id");
                String area_id = data.getStringExtra("area_id");
                String level = data.getStringExtra("level");
                filter(service_id, services_id, area_id, level, "");
            }
        }
    }

    @Override
    public void onRefresh() {
        // Takes whatever is in the box before the base refresh runs, so refreshing with an empty
        // box clears an earlier keyword search.
        keywords = searchEt.getText().toString();
        super.onRefresh();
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
        // A position at or beyond the list size is ignored instead of throwing.
        if (mList.size() > position)
            ActivityUtils.startActivity(getActivity(), EngineerInfoActivity.class, mList.get(position).uid);
    }

    @Override
    protected void onRefreshFinish() {
        super.onRefreshFinish();
        // The empty layout is only ever hidden here, so a refresh that returns no items keeps
        // whatever state showEmptyView left.
        if (mList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        }
    }
}
