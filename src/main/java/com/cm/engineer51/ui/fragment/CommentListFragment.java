/*
 * Shows a user's received comments in a RecyclerView on top of the base swipe-refresh fragment.
 * initView loads at once. requestData fetches the page at pageIndex for the "uid" argument into
 * CustomSubscriber. Rows are inflated from CommentViewHolder's layout and bound by a
 * CommentViewHolder.
 */
package com.cm.engineer51.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.CommentViewHolder;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Comment;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.widget.DividerItemDecoration;

/**
 * Comments received (Engineer/en_comment) by the user whose id the host puts in the "uid"
 * argument, page by page.
 */
public class CommentListFragment extends BaseRecyclerViewSwipeRefreshFragment<Comment> {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // The first page is requested right after the base view setup.
        requestData();
    }

    @Override
    protected void requestData() {
        // getArguments() must be set with a "uid"; without arguments this line throws.
        HttpMethods.getInstance().getCommentList(pageIndex, getArguments().getString("uid"), new CustomSubscriber());
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        // Alongside the base empty view, the empty_text label is shown.
        getView().findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    }

    @Override
    public ItemViewCreator<Comment> configItemViewCreator() {
        return new ItemViewCreator<Comment>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(CommentViewHolder.LAYOUT_RES, parent, false);
            }

            @Override
            public IItemView<Comment> newItemView(View view, int viewType) {
                return new CommentViewHolder(view);
            }
        };
    }
}
