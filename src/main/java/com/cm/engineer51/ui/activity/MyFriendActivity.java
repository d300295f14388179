/*
 * Fills the swipe-refresh list base with one non-paged request. onCreate sets the layout and loads
 * the list, requestData always asks for page 1, and each row is a MyFridendViewHolder separated by
 * a divider.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.adapter.MyFridendViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Friend;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshActivity;
import com.cm.engineer51.widget.DividerItemDecoration;

/**
 * 我的好友: the users this user invited (my/friend), with their monthly and total amounts.
 */
public class MyFriendActivity extends BaseRecyclerViewSwipeRefreshActivity<Friend> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the first request, because showEmptyView looks up
        // empty_text in it when the response comes back empty.
        setContentView(R.layout.activity_my_friend);
        requestData();
    }

    @Override
    protected void requestData() {
        // my/friend has no paging: every request returns the whole list.
        pageIndex = 1;
        HttpMethods.getInstance().getFriendList(new CustomSubscriber());
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        // The base's empty handling runs first; this only adds the text hint, so
        // activity_my_friend must contain empty_text.
        findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    @Override
    public ItemViewCreator<Friend> configItemViewCreator() {
        return new ItemViewCreator<Friend>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(MyFridendViewHolder.LAYOUT_RES, parent, false);
            }

            @Override
            public IItemView<Friend> newItemView(View contentView, int viewType) {
                // Each row view from newContentView gets its own holder; viewType is not used
                // because every row is a Friend.
                return new MyFridendViewHolder(contentView);
            }
        };
    }
}
