/*
 * Shows recruitment postings as a pull-to-refresh list and lets the user mark entries for bulk
 * actions. The base fragment owns the list (mList), paging and the adapter. This class supplies
 * the layout, the row views and the request, and swaps in MyAdapter, which keeps one checked flag
 * per row position. The select-all checkbox and each row's circle icon write those flags, and
 * remove reads them back as a comma-separated id string; adding and deleting only show a toast.
 */
package com.cm.engineer51.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.BaseRecyclerAdapter;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.adapter.RecruitViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.MyRecruit;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.ui.activity.RecruitInfoActivity;
import com.cm.engineer51.ui.dialogFragment.StateDialogFragment;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

import java.util.List;

public class MyRecuitFragment extends BaseRecyclerViewSwipeRefreshFragment<MyRecruit> implements CompoundButton.OnCheckedChangeListener{

    private String TAG = "fragment_my_engineer";

    private ArrayAdapter<String> arr_adapter;

    @Bind(R.id.foot_bar)
    View footBarView;

    @Bind(R.id.all_check)
    CheckBox mAllCheck;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_my_recruit;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        // Loading starts here, once super.initView has run, rather than in onResume, which adds
        // nothing to the base behaviour.
        mAllCheck.setOnCheckedChangeListener(this);
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void requestData() {
        // Results arrive through MyRecruitSubscriber; unlike the other lists, this request sends
        // no page index, keyword or filter.
        HttpMethods.getInstance().getrecList(new MyRecruitSubscriber());
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    }

    @Override
    public ItemViewCreator<MyRecruit> configItemViewCreator() {
        return new ItemViewCreator<MyRecruit>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_recruit, parent, false);
            }

            @Override
            public IItemView<MyRecruit> newItemView(View view, int viewType) {
                return new RecruitViewHolder(view);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the end of mList are ignored, so a click on a row with no backing
        // data opens nothing.
        if(mList.size()>position) {
            Intent intent = new Intent(getActivity(), RecruitInfoActivity.class);
            // Only the posting's recid goes into the intent, under the extra key recid.
            intent.putExtra("recid", mList.get(position).recid);
            getActivity().startActivity(intent);
        }
    }

    @Override
    protected void onRefreshFinish() {
        super.onRefreshFinish();
        if (mList.size() > 0) {
        }
    }

    //当用户选择或取消全选时
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The cast holds because newAdapter builds a MyAdapter. Checking or unchecking the box
        // marks every current row the same way.
        MyAdapter adapter = (MyAdapter) getAdapter();
        adapter.selectAllOrNot(isChecked);
    }

    @Override
    public BaseRecyclerAdapter<MyRecruit> newAdapter() {
        return new MyAdapter(getContext(), configItemViewCreator(), mList) ;
    }

    @OnClick(R.id.back)
    public void back(){
        getActivity().finish() ;
    }

    @OnClick(R.id.editTv)
    public void edit(){
        // Hides the footer bar and sets the adapter mode to 1, which rebinds every row with its
        // circle icon hidden.
        footBarView.setVisibility(View.GONE);
        ((MyAdapter) getAdapter()).setMode(1);
    }
    //增加职位
    @OnClick(R.id.add_recruit)
    public void add_recruit(){
        ToastUtils.showToast(getActivity(),"此功能暂未开放");
    }

    //删除职位
    @OnClick(R.id.delete)
    public void delete(){
        ToastUtils.showToast(getActivity(),"此功能暂未开放");
    }
    //移除职位
    @OnClick(R.id.remove)
    public void remove(){
        // Without a login the user is sent to LoginActivity. With one, the checked ids are
        // collected in position order and logged.
        if(UserManager.getInstance().hasLogin) {
            MyAdapter adapter = (MyAdapter) getAdapter();
            String ids = adapter.getSelectIds();
            Log.d("RecruitDebug", "remove: "+ids);
        }else{
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }




    /**
     * Adds per-row selection to the fragment's list. mode decides whether the circle selector is
     * visible: 2 shows it and any other value hides it. flags maps adapter positions to their
     * checked state.
     */
    class MyAdapter extends BaseRecyclerAdapter<MyRecruit>{
        private int mode = 1;
        /**
         * SparseBooleanArray.get returns false for a missing key, so rows that were never touched
         * count as unchecked.
         */
        private SparseBooleanArray flags = new SparseBooleanArray();

        public MyAdapter(Context context, ItemViewCreator creator, List<MyRecruit> list) {
            super(context, creator, list);
        }

        public void setMode(int m){
            this.mode = m;
            notifyDataSetChanged();
        }

        /**
         * Writes only positions 0 to size-1. Keys left over from a longer earlier list keep their
         * old value, and getSelectIds skips them with its size check.
         */
        public void selectAllOrNot(boolean flag){
            for(int i=0;i<mList.size();i++){
                flags.put(i, flag);
            }
            notifyDataSetChanged();
        }

        /**
         * Example: flags {0: true, 2: false, 3: true} over four rows with recids a, b, c, d gives
         * "a,d". Keys are visited in ascending order, and an empty selection returns an empty
         * string.
         */
        public String getSelectIds(){
            StringBuilder sb = new StringBuilder() ;
            for(int i=0;i<flags.size();i++){
                // flags is sparse: read the stored position rather than the index
                int key = flags.keyAt(i);
                if(flags.valueAt(i) && key < mList.size()){
                    sb.append(mList.get(key).recid).append(",");
                }
            }
            // Drops the trailing comma left by the last appended id.
            if(sb.length()>0){
                sb.deleteCharAt(sb.length()-1) ;
            }
            return sb.toString() ;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            if(holder instanceof RecruitViewHolder){
                final RecruitViewHolder holder1 = (RecruitViewHolder) holder ;
                // Listeners are set again on every bind because holders are reused across
                // positions; each listener captures the position it was bound for.
                holder1.change_state.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the state dialog with no tag and passes it nothing about the row.
                        new StateDialogFragment().show(getFragmentManager(), null);
                    }
                });
                if(mode == 2){
                    holder1.circleBox.setVisibility(View.VISIBLE);
                }else{
                    holder1.circleBox.setVisibility(View.GONE);
                }
                // Re-applies the stored state so a recycled holder does not keep the icon of the
                // row it showed before.
                holder1.circleBox.setImageResource(flags.get(position)?R.drawable.ic_radio_btn_selected:R.drawable.ic_radio_btn_default) ;
                holder1.circleBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean flag = flags.get(position);
                        // Updates flags and the icon directly, without notifying the adapter, so
                        // only this row changes.
                        flags.put(position, !flag) ;
                        holder1.circleBox.setImageResource(!flag?R.drawable.ic_radio_btn_selected:R.drawable.ic_radio_btn_default) ;
                    }
                });

            }
        }
    }
}
