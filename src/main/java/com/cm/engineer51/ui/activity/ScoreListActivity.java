/*
 * Shows the logged-in user's score records in a list, with the score total passed in by the caller
 * shown in the header. onCreate sets the layout, fills the header from the "flag" extra and makes
 * the first request. requestData asks HttpMethods for page pageIndex of this user's score list and
 * hands the result to CustomSubscriber. The returned Score items are drawn by MyScoreViewHolder,
 * built by the creator from configItemViewCreator.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.adapter.MyScoreViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Score;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshActivity;
import com.cm.engineer51.utils.UserManager;

public class ScoreListActivity extends BaseRecyclerViewSwipeRefreshActivity<Score> {

    @Bind(R.id.money)
    TextView scoreTv;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is set before scoreTv is read and before the first request is made.
        setContentView(R.layout.activity_tab_person_center_score);
        // The "flag" extra carries the score as a string, and "分" is appended to it.
        scoreTv.setText(getIntent().getStringExtra("flag") + "分");
        requestData();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void setupSwipeRefreshLayout() {
        super.setupSwipeRefreshLayout();
        // Pull-to-refresh is turned off, so the list loads only through requestData calls.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void requestData() {
        HttpMethods.getInstance().getMyScoreList(UserManager.getInstance().loginData.id,
                pageIndex, new CustomSubscriber());
    }

    @Override
    public ItemViewCreator<Score> configItemViewCreator() {
        return new ItemViewCreator<Score>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup group, int viewType) {
                return inflater.inflate(R.layout.item_my_score, group, false);
            }

            @Override
            public IItemView<Score> newItemView(View view, int viewType) {
                return new MyScoreViewHolder(view);
            }
        };
    }

}
