/*
 * Binds the layout's swipe_refresh_layout to the list activity base. initView runs the base setup
 * first and then attaches this class as the refresh listener, and onRefreshFinish hides the
 * spinner.
 */
package com.cm.engineer51.lib;

import android.support.v4.widget.SwipeRefreshLayout;

import com.cm.engineer51.R;

/**
 * A list screen with pull-to-refresh. A pull reloads from page 1; the spinner stops when the
 * request ends.
 */
public abstract class BaseRecyclerViewSwipeRefreshActivity<T> extends BaseRecyclerViewActivity<T> implements SwipeRefreshLayout.OnRefreshListener {

    protected SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void initView() {
        super.initView();
        setupSwipeRefreshLayout();
    }

    protected void setupSwipeRefreshLayout() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        // The layout must contain swipe_refresh_layout, or the cast yields null and this call
        // throws.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // pageIndex is reset before requestData so that the request a pull starts asks for page 1.
        pageIndex = 1;
        requestData();
    }

    @Override
    protected void onRefreshFinish() {
        mSwipeRefreshLayout.setRefreshing(false);
    }
}
