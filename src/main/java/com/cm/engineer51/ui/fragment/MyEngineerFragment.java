/*
 * Lists the company's engineers in a swipe-refresh RecyclerView and adds a select-and-delete mode.
 * requestData reloads the whole list on every resume and refresh. MyAdapter keeps the mode and a
 * per-position selection map, driven by the foot bar's all_check box and each row's round box.
 * remove() turns the selection into a comma-joined id string for deleteEngineerDialogFragment. The
 * dialog answers through onActivityResult with REQUEST_DELETE, after which edit mode ends and the
 * list reloads.
 */
package com.cm.engineer51.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.BaseRecyclerAdapter;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.adapter.MyEngineerViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Engineer;
import com.cm.engineer51.bean.MyEngineer;
import com.cm.engineer51.ui.activity.EngineerDetailInfoActivity;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.ui.dialogFragment.deleteEngineerDialogFragment;
import com.cm.engineer51.ui.test.MyEngineerInfoActivity;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

import java.util.List;

import rx.Subscriber;

/**
 * The company's own engineers (my/en_list). Add opens the add-engineer form, a row opens the
 * engineer's details, and an edit mode shows the foot bar to select rows and delete them.
 */
public class MyEngineerFragment extends BaseRecyclerViewSwipeRefreshFragment<Engineer> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Request code the delete dialog answers to.
     */
    private static final int REQUEST_DELETE = 3;

    /**
     * Values for MyAdapter.mode; only MODE_EDIT shows the round selection boxes.
     */
    private static final int MODE_NORMAL = 1;
    private static final int MODE_EDIT = 2;

    View footBarView;
    CheckBox mAllCheck;
    /**
     * The running list request, kept so a newer request or the view's destruction can unsubscribe
     * it before its answer arrives.
     */
    private Subscriber<MyEngineer> mSubscriber;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_engineer;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        footBarView = v.findViewById(R.id.foot_bar);
        mAllCheck = (CheckBox) v.findViewById(R.id.all_check);
        // Toggling all_check marks every loaded row as selected or unselected.
        mAllCheck.setOnCheckedChangeListener(this);
        v.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        v.findViewById(R.id.add_engineer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-engineer form; onResume reloads the list when the user comes back.
                ActivityUtils.startActivity(getActivity(), MyEngineerInfoActivity.class);
            }
        });
        v.findViewById(R.id.del_engineer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The foot bar's visibility is the mode state, so each click flips between edit
                // and normal.
                if (!footBarView.isShown()) {
                    setEditMode(true);
                } else {
                    setEditMode(false);
                }
            }
        });
        v.findViewById(R.id.editTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // editTv always leaves edit mode, unlike del_engineer, which toggles it.
                setEditMode(false);
            }
        });
        v.findViewById(R.id.remove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return, so an engineer added in MyEngineerInfoActivity shows up.
        requestData();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops onNext from calling getView() after the view is gone, when it would
        // return null.
        if (mSubscriber != null) {
            mSubscriber.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    protected void requestData() {
        // my/en_list has no paging: every request returns the whole list and replaces the rows.
        pageIndex = 1;
        // An older request still in flight is cancelled, so only the newest answer fills the list.
        if (mSubscriber != null) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new Subscriber<MyEngineer>() {
            @Override
            public void onCompleted() {
                // Both end paths stop the refresh; onError also toasts the error message.
                onRefreshFinish();
            }

            @Override
            public void onError(Throwable e) {
                onRefreshFinish();
                ToastUtils.showToast(getActivity(), e.getMessage());
            }

            @Override
            public void onNext(MyEngineer myEngineer) {
                // The empty label is hidden before the new rows are handed to onRefreshSucceed.
                getView().findViewById(R.id.empty_text).setVisibility(View.GONE);
                onRefreshSucceed(myEngineer.engineer);
            }
        };
        HttpMethods.getInstance().getMyEngineerList(mSubscriber);
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        getView().findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    }

    @Override
    public ItemViewCreator<Engineer> configItemViewCreator() {
        return new ItemViewCreator<Engineer>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(MyEngineerViewHolder.LAYOUT_RES, parent, false);
            }

            @Override
            public IItemView<Engineer> newItemView(View convertView, int viewType) {
                return new MyEngineerViewHolder(convertView);
            }
        };
    }

    @Override
    public BaseRecyclerAdapter<Engineer> newAdapter() {
        // The adapter shares mList with the fragment, so selection flags are list positions.
        return new MyAdapter(getContext(), configItemViewCreator(), mList);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // In edit mode a tap only selects through the round box.
        if (!footBarView.isShown()) {
            // The tapped row's eid goes to the details screen in the "eid" extra.
            Intent intent = new Intent(getActivity(), EngineerDetailInfoActivity.class);
            intent.putExtra("eid", mList.get(position).eid);
            startActivity(intent);
        }
    }

    /**
     * Fired by mAllCheck, including the setChecked(false) call in setEditMode when the box was
     * checked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((MyAdapter) getAdapter()).selectAllOrNot(isChecked);
    }

    /**
     * Every mode change starts with nothing selected. Unchecking the all box clears the flags
     * through onCheckedChanged if it was checked, and they are cleared again here in any case. The
     * adapter then rebinds with the new mode.
     */
    private void setEditMode(boolean edit) {
        footBarView.setVisibility(edit ? View.VISIBLE : View.GONE);
        mAllCheck.setChecked(false);
        ((MyAdapter) getAdapter()).selectAllOrNot(false);
        ((MyAdapter) getAdapter()).setMode(edit ? MODE_EDIT : MODE_NORMAL);
    }

    private void remove() {
        // Without a login, the login screen opens instead.
        if (UserManager.getInstance().hasLogin) {
            String ids = ((MyAdapter) getAdapter()).getSelectIds();
            // An empty result means no row is selected, so a toast asks the user to pick rows.
            if (ids.equals("")) {
                ToastUtils.showToast(getActivity(), "请选择");
            } else {
                deleteEngineer(ids);
            }
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    /**
     * The ids travel as the "eid" argument, and this fragment becomes the target with
     * REQUEST_DELETE so the dialog can report back.
     */
    private void deleteEngineer(String ids) {
        deleteEngineerDialogFragment fragment = new deleteEngineerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("eid", ids);
        fragment.setArguments(bundle);
        fragment.setTargetFragment(this, REQUEST_DELETE);
        fragment.show(getFragmentManager(), null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delete dialog reports a removal: leave edit mode and reload.
        if (requestCode == REQUEST_DELETE && resultCode == Activity.RESULT_OK) {
            // setEditMode(false) clears the flags first, so positions from the old list are not
            // carried over to the reloaded rows.
            setEditMode(false);
            onRefresh();
        }
    }

    /**
     * Holds the display mode and a selection flag per row position.
     */
    class MyAdapter extends BaseRecyclerAdapter<Engineer> {
        /**
         * Starts in normal mode, so the round boxes are hidden until setMode switches it.
         */
        private int mode = MODE_NORMAL;
        /**
         * Keys are row positions, not eids; a position with no entry reads as false, meaning
         * unselected.
         */
        private SparseBooleanArray flags = new SparseBooleanArray();

        public MyAdapter(Context context, ItemViewCreator<Engineer> creator, List<Engineer> list) {
            super(context, creator, list);
        }

        public void setMode(int newMode) {
            mode = newMode;
            notifyDataSetChanged();
        }

        /**
         * Gives every current position the same flag, so rows loaded later have no entry and read
         * as unselected.
         */
        public void selectAllOrNot(boolean flag) {
            flags.clear();
            for (int i = 0; i < mList.size(); i++) {
                flags.put(i, flag);
            }
            notifyDataSetChanged();
        }

        /**
         * The eids of the selected rows joined by commas, e.g. "3,7"; "" when none is selected.
         */
        public String getSelectIds() {
            // Walks the flags in key order, so ids come out in row order. Keys past the end of the
            // list are skipped. For example, flags {0:true, 1:false, 2:true} over eids 3, 5 and 7
            // give "3,7,".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < flags.size(); i++) {
                int key = flags.keyAt(i);
                if (flags.valueAt(i) && key < mList.size()) {
                    sb.append(mList.get(key).eid).append(",");
                }
            }
            if (sb.length() > 0) {
                // Drops the trailing comma, so "3,7," becomes "3,7".
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof MyEngineerViewHolder) {
                final MyEngineerViewHolder myHolder = (MyEngineerViewHolder) holder;
                // Round boxes show only in edit mode, and their image follows the flag stored for
                // this position.
                myHolder.circleBox.setVisibility(mode == MODE_EDIT ? View.VISIBLE : View.GONE);
                myHolder.circleBox.setImageResource(flags.get(position) ? R.drawable.ic_radio_btn_selected : R.drawable.ic_radio_btn_default);
                // A click flips this position's flag and swaps only this row's image, without
                // rebinding the list.
                myHolder.circleBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean flag = flags.get(position);
                        flags.put(position, !flag);
                        myHolder.circleBox.setImageResource(!flag ? R.drawable.ic_radio_btn_selected : R.drawable.ic_radio_btn_default);
                    }
                });
            }
        }
    }
}
