package com.cm.engineer51.lib;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.cm.engineer51.R;

/**
 * A list fragment with pull-to-refresh (R.id.swipe_refresh_layout). A pull, or a call to
 * onRefresh, reloads from page 1; the spinner stops when the request ends.
 */
public abstract class BaseRecyclerViewSwipeRefreshFragment<T> extends BaseRecyclerViewFragment<T> implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void initView(View v) {
        super.initView(v);
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        requestData();
    }

    @Override
    protected void onRefreshFinish() {
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
