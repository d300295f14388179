/*
 * Searchable company list built on the swipe-refresh recycler base. requestData asks for page
 * pageIndex of 10 companies filtered by keywords and areaId, and the base's CustomSubscriber fills
 * mList. Keywords come from the search box on an editor action or a refresh. Filter values arrive
 * through onActivityResult with request code 2 and go through filter, which restarts at page 1.
 * The empty layout is shown by showEmptyView and hidden after a refresh that leaves items; item
 * clicks open CompanyInfoActivity with the item's uid.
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

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.CompanyViewHolder;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.CompanyBean;
import com.cm.engineer51.lib.BaseRecyclerViewFragment;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.activity.CompanyInfoActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.widget.DividerItemDecoration;

public class CompanyFragment extends BaseRecyclerViewSwipeRefreshFragment<CompanyBean> {
    @Bind(R.id.empty_layout)
    View emptyLayout;
    @Bind(R.id.search)
    EditText searchEt;
    private String TAG = "TabTalentFragment";
    /**
     * All filters start as empty strings, so the first load sends an empty keyword and an empty
     * area.
     */
    private String serviceId = "", servicesId = "", keywords = "", level = "", praiseId = "", areaId = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_company;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d(TAG, "onEditorAction: ---" + actionId);

                String key = searchEt.getText().toString();
                // An empty box only shows a toast and sends no request. Otherwise pageIndex goes
                // back to 1 so the new keyword starts from the first page.
                if (key.equals("")) {
                    ToastUtils.showToast(getActivity(), "请输入搜索关键字！");
                } else {
                    pageIndex = 1;
                    keywords = key;
                    requestData();
                }
                // Returning true consumes every editor action, whatever actionId is and even when
                // the input is empty.
                return true;
            }
        });
        // The first load runs here, before any keyword or filter is set.
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void requestData() {
        // Requests 10 items per page. The filter's area goes as the district, as in
        // CompanyListFragment; the list request has no service, level or praise field.
        HttpMethods.getInstance().getCompanyList("1", pageIndex
                , 10, keywords, areaId, new BaseRecyclerViewFragment.CustomSubscriber());
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        // Adds this fragment's own empty layout to whatever the base empty view shows.
        emptyLayout.setVisibility(View.VISIBLE);
    }

    public void filter(String service_id, String services_id, String area_id, String level, String praise_id) {
        this.serviceId = service_id;
        this.servicesId = services_id;
        this.areaId = area_id;
        this.level = level;
        this.praiseId = praise_id;
        // Reset before requesting so filtered results replace the list from page 1 rather than
        // continuing the old paging.
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh takes whatever is currently typed, even if it was never submitted; an
        // empty box clears the keyword for the refresh.
        keywords = searchEt.getText().toString();
        super.onRefresh();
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
        // A click at a position past the current list size is ignored instead of indexing out of
        // range.
        if (mList.size() > position) {
            ActivityUtils.startActivity(getActivity(), CompanyInfoActivity.class
                    , new String[]{mList.get(position).uid});
        }
    }

    @Override
    protected void onRefreshFinish() {
        super.onRefreshFinish();
        // The layout is only hidden here; a refresh that ends with an empty list leaves its
        // visibility unchanged.
        if (mList.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TabProjectFragment", "onActivityResult: " + requestCode + "," + resultCode);

        //筛选
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            String service_id = data.getStringExtra("service_id");
            String services_id = data.getStringExtra("services_id");
            String area_id = data.getStringExtra("area_id");
            String level = data.getStringExtra("level");
            String praise_id = "";

            filter(service_id, services_id, area_id, level, praise_id);
        }
    }
}
