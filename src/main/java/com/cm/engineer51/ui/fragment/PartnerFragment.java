/*
 * Lists partner companies page by page, narrowed by a typed keyword and by the result of a filter
 * screen. Search and filter each update the query fields and reset pageIndex to 1 before calling
 * requestData. Refresh only re-reads the keyword and leaves paging to the base class.
 * showEmptyView shows the empty layout, and onRefreshFinish hides it once the list holds rows.
 * Tapping a row opens that company's details by its uid.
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
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.activity.PartnerInfoActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.widget.DividerItemDecoration;

public class PartnerFragment extends BaseRecyclerViewSwipeRefreshFragment<CompanyBean>{
    private String TAG = "TabTalentFragment";

    @Bind(R.id.empty_layout)
    View emptyLayout ;//无吻合数据时显示的界面

    @Bind(R.id.search)
    EditText searchEt ;
    /**
     * These fields hold whatever filter last received; requestData reads only keywords and areaId.
     */
    private String serviceId = "" ;//服务
    private String servicesId = "" ;//服务分类id
    private String keywords = "" ;//关键字
    private String level = "";//认证等级
    private String praiseId="";//好评率id
    private String areaId = "";//所在地

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_company;
    }

    @Override
    protected void initView(View v) {
        //设置搜索结果关键字
        super.initView(v);
        // Any editor action runs the search, whatever its actionId. Returning true marks the
        // action as consumed.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.d(TAG, "onEditorAction: ---"+actionId);
                    String str = searchEt.getText().toString();
                    // An empty box only shows a toast and leaves keywords and the list as they
                    // were.
                    if(str.equals("")){
                        ToastUtils.showToast(getActivity(), "请输入搜索关键字！");
                    }else{
                        // Paging restarts at 1 because a new keyword changes the whole result set.
                        pageIndex = 1 ;
                        keywords = str ;//关键字搜索
                        requestData();
                    }
                return true;
            }
        });
        // The first load runs before any keyword or area has been set.
        requestData() ;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void requestData() {
        // Page size is 10; pageIndex is kept by the base fragment. The filter's area goes as the
        // district; the list request has no service, level or praise field.
        HttpMethods.getInstance().getPartnerList("1", pageIndex, 10, keywords, areaId, new CustomSubscriber());
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        // The base empty view is shown as well, but onRefreshFinish later hides only emptyLayout.
        emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Keywords follow the box on refresh. Pulling down after clearing the box reloads without
        // a keyword, while the editor action refuses empty text.
        keywords = searchEt.getText().toString() ;
        super.onRefresh();
    }

    /**
     * 配置recyclerview
     */
    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    }

    /**
     * 设置item
     */
    @Override
    public ItemViewCreator<CompanyBean> configItemViewCreator() {
        return new ItemViewCreator<CompanyBean>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_company, parent, false);
            }

            @Override
            public IItemView<CompanyBean> newItemView(View view, int viewType) {
                return new CompanyViewHolder(view);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(mList.size() > position){
            // The uid is passed to ActivityUtils as a one-element String array.
            ActivityUtils.startActivity(getActivity(), PartnerInfoActivity.class, new String[]{mList.get(position).uid});
        }
    }

    @Override
    protected void onRefreshFinish() {
        super.onRefreshFinish();
        if(mList.size() > 0){
            // This only hides the layout; an empty result leaves visibility to showEmptyView.
            emptyLayout.setVisibility(View.GONE);
        }
    }

    //筛选后刷新服务列表
    public void filter(String serviceId, String servicesId, String areaId, String level, String praise){
        this.serviceId = serviceId ; //服务
        this.servicesId = servicesId ;//服务二级分类
        this.areaId = areaId ;//所在地
        this.level = level ;//认证等级
        this.praiseId = praise ;
        // Filtering restarts at the first page.
        pageIndex = 1 ;
        requestData() ;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TabProjectFragment", "onActivityResult: "+requestCode+","+resultCode);
        // Request code 2 with RESULT_OK and non-null data applies the returned filter, with praise
        // passed as an empty string. An extra missing from the result comes back from
        // getStringExtra as null and is stored as null.
        if(requestCode==2 && resultCode== Activity.RESULT_OK){
            if(data != null){
                String service_id = data.getStringExtra("service_id") ;
                String services_id = data.getStringExtra("services_id") ;
                String area_id = data.getStringExtra("area_id") ;
                String level = data.getStringExtra("level");
                filter(service_id, services_id, area_id, level, "");
            }
        }
    }
}
