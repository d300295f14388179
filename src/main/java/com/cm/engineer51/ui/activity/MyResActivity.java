/*
 * Lists the user's resumes and lets them be deleted in a batch. The visible footer bar doubles as
 * the edit-mode flag: while it is shown, row taps do nothing and each row shows a selection
 * circle. Selections are kept in the adapter's position-keyed flags, set row by row or with the
 * select-all checkbox. remove() sends one delete request per selected row and reloads the list
 * when the last request ends.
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
import com.cm.engineer51.adapter.MyResViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Resume;
import com.cm.engineer51.lib.BaseRecyclerViewActivity;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Subscriber;

public class MyResActivity extends BaseRecyclerViewSwipeRefreshActivity<Resume> implements CompoundButton.OnCheckedChangeListener {
    @Bind(R.id.foot_bar)
    View footBarView;

    @Bind(R.id.edit)
    TextView editTv;

    @Bind(R.id.all_check)
    CheckBox mAllCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_res);
        mAllCheck.setOnCheckedChangeListener(this);
        // Starts the first load once the layout and the checkbox listener are in place.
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
        // Pull-to-refresh is turned off, so reloads come from requestData calls such as the one
        // made after a batch delete.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void requestData() {
        HttpMethods.getInstance().getMyResumeList(UserManager.getInstance().loginData.id, "1", new BaseRecyclerViewActivity.CustomSubscriber());
    }

    @Override
    public ItemViewCreator<Resume> configItemViewCreator() {
        return new ItemViewCreator<Resume>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_my_res, parent, false);
            }

            @Override
            public IItemView<Resume> newItemView(View view, int viewType) {
                return new MyResViewHolder(view);
            }
        };
    }

    @Override
    public BaseRecyclerAdapter<Resume> newAdapter() {
        return new ResAdapter(this, configItemViewCreator(), mList);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // A visible footer bar means edit mode, where taps are left to the selection circles
        // instead of opening the resume.
        if (!footBarView.isShown()) {
            // Marks the entry with type 1 and redraws only that row before the detail screen
            // opens.
            mList.get(position).type = 1;
            getAdapter().notifyItemChanged(position);
            ActivityUtils.startActivity(this, MyResumeInfoActivity.class, mList.get(position).resid, mList.get(position).resid);
        }
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ResAdapter adapter = (ResAdapter) getAdapter();
        // Checking or unchecking selects or clears every row currently in the list.
        adapter.selectAllOrNot(isChecked);
    }

    @OnClick(R.id.edit)
    public void edit() {
        // The footer's visibility is the mode flag. Leaving edit mode hides it and sets adapter
        // mode 1; entering edit mode shows it and sets mode 2, which reveals the selection
        // circles.
        if (footBarView.isShown()) {
            footBarView.setVisibility(View.GONE);
            editTv.setText(R.string.edit);
            ((ResAdapter) getAdapter()).setMode(1);
        } else {
            footBarView.setVisibility(View.VISIBLE);
            editTv.setText(R.string.cancel);
            ((ResAdapter) getAdapter()).setMode(2);
        }
    }

    @OnClick(R.id.remove)
    public void remove() {
        if (UserManager.getInstance().hasLogin) {
            ResAdapter adapter = ((ResAdapter) getAdapter());
            // The list is requested again once every delete request has finished.
            adapter.delete();
        } else {
            ActivityUtils.startActivity(this, LoginActivity.class);
        }
    }

    class ResAdapter extends BaseRecyclerAdapter<Resume> {
        /**
         * Mode 1 is normal display and mode 2 is edit mode with selection circles visible; setMode
         * redraws all rows.
         */
        private int mode = 1;
        /**
         * Selection is keyed by adapter position, not by resume id. SparseBooleanArray.get returns
         * false for positions never set, so unset rows count as unselected.
         */
        private SparseBooleanArray flags = new SparseBooleanArray();

        public ResAdapter(Context context, ItemViewCreator creator, List<Resume> list) {
            super(context, creator, list);
        }

        public void setMode(int m) {
            mode = m;
            notifyDataSetChanged();
        }

        public void selectAllOrNot(boolean flag) {
            for (int i = 0; i < mList.size(); i++) {
                flags.put(i, flag);
            }
            notifyDataSetChanged();
        }

        public void delete() {
            int count = 0;
            for (int i = 0; i < mList.size(); i++) {
                if (flags.get(i)) {
                    count++;
                }
            }
            final AtomicInteger pending = new AtomicInteger(count);
            // With nothing selected, no request runs and no callback would ever bring the counter
            // to zero, so the list is reloaded here instead.
            if (count == 0) {
                MyResActivity.this.requestData();
            }
            for (int i = 0; i < mList.size(); i++) {
                if (flags.get(i)) {
                    // Each request gets its own subscriber, but all of them share pending. For
                    // example, with three rows selected it starts at 3, and the third request to
                    // finish or fail brings it to 0 and triggers the reload.
                    HttpMethods.getInstance().delMyResumeInfo(UserManager.getInstance().loginData.id, mList.get(i).resid, new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                            onDeleteDone(pending);
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showToast(getApplicationContext(), e.getMessage());
                            // A failed delete still counts as finished; otherwise one error would
                            // block the reload.
                            onDeleteDone(pending);
                        }

                        @Override
                        public void onNext(String s) {
                            ToastUtils.showToast(getApplicationContext(), s.toString());
                        }
                    });
                }
            }
            // Selections are cleared right after the requests are sent, before any response
            // arrives, so the reloaded list starts with nothing selected.
            flags.clear();
        }

        private void onDeleteDone(AtomicInteger pending) {
            // decrementAndGet returns the new value atomically, so only the call that takes the
            // counter from 1 to 0 triggers the reload.
            if (pending.decrementAndGet() == 0) {
                MyResActivity.this.requestData();
            }
        }

        public String getSelectIds() {
            // Joins the resid of each selected row with commas and drops the trailing comma.
            // Selecting ids a and c gives "a,c"; no selection gives an empty string.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mList.size(); i++) {
                if (flags.get(i)) {
                    sb.append(mList.get(i).resid).append(",");
                }
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof MyResViewHolder) {
                final MyResViewHolder resHolder = (MyResViewHolder) holder;
                if (mode == 2) {
                    resHolder.circleBox.setVisibility(View.VISIBLE);
                } else {
                    resHolder.circleBox.setVisibility(View.GONE);
                }
                // The icon is set from flags on every bind, so a recycled holder shows the
                // selection state of its new position.
                resHolder.circleBox.setImageResource(flags.get(position) ? R.drawable.ic_radio_btn_selected : R.drawable.ic_radio_btn_default);

                resHolder.circleBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads and flips the flag for the position captured when this row was
                        // bound. It then updates the icon directly, without notifying the adapter.
                        boolean flag = flags.get(position);
                        flags.put(position, !flag);
                        resHolder.circleBox.setImageResource(!flag ? R.drawable.ic_radio_btn_selected : R.drawable.ic_radio_btn_default);
                    }
                });
            }
        }
    }
}
