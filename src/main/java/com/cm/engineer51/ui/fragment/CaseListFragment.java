/*
 * Fills a RecyclerView with a user's cases on top of the base swipe-refresh fragment. initView
 * starts the first load. requestData asks HttpMethods for the page at pageIndex and hands the
 * results to CustomSubscriber. The ItemViewCreator inflates each row's layout and wraps it in a
 * CaseViewHolder.
 */
package com.cm.engineer51.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.CaseViewHolder;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Case;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.widget.DividerItemDecoration;

/**
 * Cases (completed projects, Engineer/en_project) of the user whose id the host puts in the "uid"
 * argument, page by page.
 */
public class CaseListFragment extends BaseRecyclerViewSwipeRefreshFragment<Case> {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // The first load starts as soon as the views are ready, without waiting for a pull.
        requestData();
    }

    @Override
    protected void requestData() {
        // A fragment created without arguments throws here, since getArguments() is then null.
        HttpMethods.getInstance().getCaseList(pageIndex, getArguments().getString("uid"), new CustomSubscriber());
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        // The base empty view is kept, and the layout's empty_text label is made visible as well.
        getView().findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
    }

    @Override
    protected void configRecyclerView() {
        // Adds a divider line between rows.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    }

    @Override
    public ItemViewCreator<Case> configItemViewCreator() {
        return new ItemViewCreator<Case>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(CaseViewHolder.LAYOUT_RES, parent, false);
            }

            @Override
            public IItemView<Case> newItemView(View view, int viewType) {
                return new CaseViewHolder(view);
            }
        };
    }
}
