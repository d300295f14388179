/*
 * Lists projects page by page, filtered by the user's stored area plus keyword, service, tender,
 * area, budget and type values held in fields. The first load runs only after both the visible
 * hint and onActivityCreated have fired, whichever comes last. search and filter change their
 * parameters, reset pageIndex to 1 and request again. onRefreshSucceed then rebuilds or extends
 * mList, moving pinned items that have status 1 ahead of the rest. Tapping a row opens the detail
 * screen for logged-in users and the login screen otherwise.
 */
package com.cm.engineer51.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.adapter.ProjectViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Project;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.ui.activity.ProjectDetailActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

import java.util.List;

public class ProjectFragment extends BaseRecyclerViewSwipeRefreshFragment<Project> {


    /**
     * 界面是否可见
     */
    protected boolean isVisible;
    /**
     * 界面是否已经初始化完成
     */
    protected boolean isPrepared;
    @Bind(R.id.empty_text)
    TextView emptyTv;


    /**
     * Sent with every request; filter replaces all five filter fields at once, while search
     * replaces only keywords, so each keeps the other's values.
     */
    private String serviceId = "";
    private String servicesId = "";
    private String keywords = "";
    private String tenderId = "";
    private String areaId = "";
    private String bugdet = "";
    /**
     * Set in onActivityCreated from the int argument: 0 is stored empty, and any other value is
     * stored as its decimal text, so 3 becomes "3".
     */
    private String type = "";

    public static ProjectFragment getInstance(int type) {
        ProjectFragment fragment = new ProjectFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int type = getArguments().getInt("type");
        //默认加载全部
        if (type == 0) {
            this.type = "";
        } else {
            this.type = String.valueOf(type);
        }
        // Marks the view ready; if the hint already said visible, the load happens now, otherwise
        // onVisible does it later.
        isPrepared = true;
        if (isVisible) {
            onLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
    }

    /**
     * 视图可见时加载数据
     */
    protected void onVisible() {
        if (isPrepared) {
            onLoad();
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
    }

    private void onLoad() {
        requestData();
    }

    // 下载并刷新项目列表
    protected void requestData() {
        //进行网络请求
        HttpMethods.getInstance().getProjectList(UserManager.getInstance().areaid, pageIndex, keywords, serviceId, tenderId, bugdet, type, areaId, servicesId, new CustomSubscriber());
    }

    @Override
    protected void onRefreshSucceed(List<Project> list) {
        //加载第一页数据
        if (pageIndex == 1) {
            // Page 1 replaces the list instead of appending to it, and re-enables the footer that
            // a short earlier page may have hidden.
            mList.clear();
            getAdapter().isShowFooter(true);
        }
        // Pinned items with status 1 are inserted at the front in arrival order, so a page of [A,
        // B pinned, C pinned] becomes [B, C, A]. On later pages they also go ahead of items from
        // earlier pages.
        int count = 0;
        //处理置顶的项目
        for (Project item : list) {
            if (item.istop == 1 && item.status == 1) {
                mList.add(count++, item);
            } else {
                mList.add(item);
            }
        }

        // A page with fewer than 20 items is taken as the last one, so the footer is hidden.
        if (list.size() < 20) {
            getAdapter().isShowFooter(false);
        }
        // pageIndex advances only when the combined list is non-empty; an empty first page shows
        // the empty view and leaves pageIndex at 1.
        if (mList.size() == 0) showEmptyView();
        else {
            hideEmptyView();
            //更新数据
            getAdapter().notifyDataSetChanged();
            //页数+1,为下次请求做准备
            pageIndex++;
        }
    }


    public void search(String keywords) {
        this.keywords = keywords;
        //重置页数
        pageIndex = 1;
        // Because pageIndex is now 1, onRefreshSucceed clears the old results instead of appending
        // to them.
        requestData();
    }

    public void filter(String serviceId, String servicesId, String areaId, String tenderId, String bugdet) {
        // 重置过滤参数
        this.serviceId = serviceId;
        this.servicesId = servicesId;
        this.areaId = areaId;
        this.tenderId = tenderId;
        this.bugdet = bugdet;
        //重置页数
        pageIndex = 1;
        requestData();
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    }

    protected void showEmptyView() {
        emptyTv.setVisibility(View.VISIBLE);
    }

    protected void hideEmptyView() {
        emptyTv.setVisibility(View.GONE);
    }

    @Override
    public ItemViewCreator<Project> configItemViewCreator() {
        return new ItemViewCreator<Project>() {

            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_project, parent, false);
            }

            public IItemView<Project> newItemView(View view, int viewType) {
                return new ProjectViewHolder(view);
            }
        };
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (UserManager.getInstance().hasLogin) {
            Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
            // The detail screen receives the project id under flag, plus its status; without a
            // login, a tap only opens the login screen.
            intent.putExtra("flag", mList.get(position).id);
            intent.putExtra("status", mList.get(position).status);
            startActivity(intent);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }
}
