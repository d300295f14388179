/*
 * Shows the signed-in user's notices in a list and lets the user delete several at once. In browse
 * mode, tapping a row marks it read and opens its detail. In edit mode, the footer bar is shown
 * and rows carry selection circles. Selection lives in the inner NewsAdapter as position-to-flag
 * pairs. remove reads it as a comma-joined id string, sends a delete request, and then reloads
 * page 1.
 */
package com.cm.engineer51.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.BaseRecyclerAdapter;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.adapter.MyNewsViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.HttpResult;
import com.cm.engineer51.bean.Notice;
import com.cm.engineer51.lib.BaseRecyclerViewActivity;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的消息界面
 */
public class MyNewsActivity extends BaseRecyclerViewSwipeRefreshActivity<Notice> implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.edit)
    TextView editTv;
    @Bind(R.id.foot_bar)
    View footBarView;
    @Bind(R.id.all_check)
    CheckBox mAllCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_news);
        // mAllCheck is used straight after setContentView, so the views must already be bound when
        // that call returns.
        mAllCheck.setOnCheckedChangeListener(this);
        requestData();
    }

    @Override
    protected void initView() {
        super.initView();
        Log.d("MyNewsActivity", "initView: " + getAdapter().getItemCount());
    }

    @Override
    protected void setupSwipeRefreshLayout() {
        super.setupSwipeRefreshLayout();
        // Pull-to-refresh is disabled after the base setup, so the list is loaded only from
        // onCreate and after a delete.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void requestData() {
        // Fetches the page at pageIndex for the current user, and the base class's
        // CustomSubscriber takes the result.
        HttpMethods.getInstance().getMyNoticeList(UserManager.getInstance().loginData.id, pageIndex, new BaseRecyclerViewActivity.CustomSubscriber());
    }

    @Override
    public ItemViewCreator<Notice> configItemViewCreator() {
        return new ItemViewCreator<Notice>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_my_news, parent, false);

            }

            @Override
            public IItemView<Notice> newItemView(View contentView, int viewType) {
                return new MyNewsViewHolder(contentView);
            }
        };
    }

    @Override
    public BaseRecyclerAdapter<Notice> newAdapter() {
        return new NewsAdapter(this, configItemViewCreator(), mList);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A visible footer bar means edit mode, where taps on the row itself are ignored and
        // selection goes through each row's circle.
        if (!footBarView.isShown()) {
            // Marks the notice read locally and redraws only that row, so the read state shows
            // without a reload. The notice id is passed to NewsDetailActivity.
            mList.get(position).is_read = 1;
            getAdapter().notifyItemChanged(position);
            ActivityUtils.startActivity(this, NewsDetailActivity.class, new String[]{mList.get(position).id});
        }
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The select-all box sets the flag of every current row to the box's checked state.
        NewsAdapter adapter = (NewsAdapter) getAdapter();
        adapter.selectAllOrNot(isChecked);

    }

    @OnClick(R.id.edit)
    public void edit() {
        // Leaving edit mode hides the footer and the circles (mode 1). Entering it shows them
        // (mode 2) and clears every flag, so no earlier selection carries over.
        if (footBarView.isShown()) {
            footBarView.setVisibility(View.GONE);
            editTv.setText(R.string.edit);
            ((NewsAdapter) getAdapter()).setMode(1);
        } else {
            footBarView.setVisibility(View.VISIBLE);
            editTv.setText(R.string.cancel);
            ((NewsAdapter) getAdapter()).setMode(2);
            ((NewsAdapter) getAdapter()).selectAllOrNot(false);
        }
    }

    @OnClick(R.id.remove)
    public void remove() {
        if (UserManager.getInstance().hasLogin) {
            NewsAdapter adapter = (NewsAdapter) getAdapter();
            // For example, flags {0:true, 1:false, 2:true} over notices with ids 7, 8, 9 give
            // "7,9". No selection gives "", which leads to the prompt in the else branch.
            String ids = adapter.getSelectIds();
            Log.d("DemoUser", "remove: " + ids);
            if (!ids.equals("") && !ids.equals(null)) {
                // Calls the service directly with the user's id, hash and a token built from "my"
                // and "del_notice". The work runs on an IO thread and results are delivered on the
                // main thread.
                HttpMethods.getInstance().getEngineerService()
                        .delNotice(UserManager.getInstance().loginData.id, UserManager.getInstance().loginData.hash, UserManager.getInstance().generateToken("my", "del_notice"), ids)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        // 注意我们这里没有用 Transformer 了
                        .subscribe(new Subscriber<HttpResult<String>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast(MyNewsActivity.this, "删除失败！");
                            }

                            @Override
                            public void onNext(HttpResult<String> s) {
                                ToastUtils.showToast(MyNewsActivity.this, s.getInfo());
                                // Resets to the first page before reloading, so the list reflects
                                // the deletion from the top.
                                pageIndex = 1;
                                requestData();
                            }
                        });
            } else {
                ToastUtils.showToast(this, "请选择");
            }
        } else {
            ActivityUtils.startActivity(this, LoginActivity.class);
        }
        ((NewsAdapter) getAdapter()).selectAllOrNot(false);
    }

    class NewsAdapter extends BaseRecyclerAdapter<Notice> {
        /**
         * Mode 1 hides the selection circles and mode 2 shows them; setMode redraws all rows.
         */
        private int mode = 1;
        /**
         * Maps a row position to its selected state; a position never written reads as false.
         */
        private SparseBooleanArray flags;

        public void setMode(int mode) {
            this.mode = mode;
            notifyDataSetChanged();
        }

        public NewsAdapter(Context context, ItemViewCreator mItemViewCreator, List<Notice> mList) {
            super(context, mItemViewCreator, mList);
            flags = new SparseBooleanArray();
        }

        /**
         * Writes one flag per current item. Keys at or beyond mList.size() keep their earlier
         * values, so getSelectIds skips them.
         */
        public void selectAllOrNot(boolean flag) {
            for (int i = 0; i < mList.size(); i++) {
                flags.put(i, flag);
            }
            notifyDataSetChanged();
        }

        public String getSelectIds() {
            StringBuilder sb = new StringBuilder();
            // Walks only the keys present in flags, skipping false entries and positions beyond
            // the current list.
            for (int i = 0; i < flags.size(); i++) {
                int key = flags.keyAt(i);
                if (flags.valueAt(i) && key < mList.size()) {
                    sb.append(mList.get(key).id).append(",");
                }
            }
            // Drops the trailing comma; an empty builder stays empty.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof MyNewsViewHolder) {
                final MyNewsViewHolder newsHolder = (MyNewsViewHolder) holder;
                if (mode == 2) {
                    newsHolder.circleBox.setVisibility(View.VISIBLE);
                } else {
                    newsHolder.circleBox.setVisibility(View.GONE);
                }
                // The circle's image follows the stored flag even while hidden, so it is already
                // correct when edit mode starts.
                newsHolder.circleBox.setImageResource(flags.get(position) ? R.drawable.ic_radio_btn_selected : R.drawable.ic_radio_btn_default);
                newsHolder.circleBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips this position's flag and swaps the image in place without
                        // notifying the adapter.
                        boolean flag = flags.get(position);
                        flags.put(position, !flag);
                        newsHolder.circleBox.setImageResource(!flag ? R.drawable.ic_radio_btn_selected : R.drawable.ic_radio_btn_default);
                    }
                });
            }
        }
    }
}
