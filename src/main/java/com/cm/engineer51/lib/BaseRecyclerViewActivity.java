package com.cm.engineer51.lib;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.BaseRecyclerAdapter;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * A screen that shows a paged list. setContentView binds the views and then runs initView, which
 * builds the adapter over mList. Loading does not start by itself: the screen calls requestData.
 * Each successful page goes through onRefreshSucceed; scrolling to the load-more footer asks for
 * the next page.
 */
public abstract class BaseRecyclerViewActivity<T> extends BaseActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.title)
    protected TextView titleTv;
    @Bind(R.id.recycleview)
    protected RecyclerView mRecyclerView;

    protected List<T> mList = new ArrayList<>();
    protected int pageIndex = 1;

    private BaseRecyclerAdapter<T> mAdapter;
    /**
     * False when configRecyclerView turned the footer off: such a list is never paged.
     */
    private boolean loadMore;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initView();
    }

    protected void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = newAdapter();
        configRecyclerView();
        loadMore = mAdapter.isFooterShown();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The footer came into view at the end of a scroll: ask for the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter.isFooterShown()) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (manager.findLastVisibleItemPosition() == mAdapter.getItemCount() - 1) {
                        requestData();
                    }
                }
            }
        });
    }

    protected abstract void requestData();

    /**
     * Runs after the adapter exists and before it is set on the list.
     */
    protected void configRecyclerView() {
    }

    /**
     * An empty result: the footer goes away and the cleared list is redrawn.
     */
    protected void showEmptyView() {
        getAdapter().isShowFooter(false);
    }

    public abstract ItemViewCreator<T> configItemViewCreator();

    public BaseRecyclerAdapter<T> newAdapter() {
        return new BaseRecyclerAdapter<T>(this, configItemViewCreator(), mList);
    }

    public BaseRecyclerAdapter<T> getAdapter() {
        return mAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    /**
     * Page 1 replaces the list, later pages are appended. A page shorter than Utils.PERPAGE is the
     * last one.
     */
    protected void onRefreshSucceed(List<T> list) {
        if (pageIndex == 1) {
            mList.clear();
            getAdapter().isShowFooter(loadMore);
        }
        mList.addAll(list);
        if (list.size() < Utils.PERPAGE) {
            getAdapter().isShowFooter(false);
        }
        if (mList.size() == 0) {
            showEmptyView();
        } else {
            getAdapter().notifyDataSetChanged();
            // After the last page, or on a list that is never paged, the next request asks page 1 again.
            pageIndex = getAdapter().isFooterShown() ? pageIndex + 1 : 1;
        }
    }

    /**
     * A request ended, with or without success.
     */
    protected void onRefreshFinish() {
    }

    public class CustomSubscriber extends Subscriber<List<T>> {

        @Override
        public void onCompleted() {
            onRefreshFinish();
        }

        @Override
        public void onError(Throwable e) {
            onRefreshFinish();
            ToastUtils.showToast(MyApplication.mContext, e.getMessage());
        }

        @Override
        public void onNext(List<T> list) {
            onRefreshSucceed(list);
        }
    }
}
