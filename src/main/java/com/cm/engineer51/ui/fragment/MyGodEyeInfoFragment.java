/*
 * Lists GodEyeInfo records for the device whose id arrives as the deviceid intent extra, with
 * paging and pull-to-refresh handled by the base fragment. requestData pairs the logged-in user's
 * id with that device id and the base page index. The base class fills mList, which both the
 * fragment and the inner MyAdapter read. The del_engineer button toggles a footer bar and switches
 * MyAdapter between normal and edit mode. The select-all box sets a flag for every position.
 * remove reads the selected ids when the user is logged in and opens the login screen otherwise. A
 * result from the screen opened with request code 2 resets the list to page one and reloads it.
 */
package com.cm.engineer51.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.cm.engineer51.adapter.GodEyeInfoViewHolder;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.GodEyeInfo;
import com.cm.engineer51.lib.BaseRecyclerViewFragment;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.activity.GodEyeDetailInfoActivity;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.ui.dialogFragment.deleteEngineerDialogFragment;
import com.cm.engineer51.ui.test.MyEngineerInfoActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

import java.util.List;

public class MyGodEyeInfoFragment extends BaseRecyclerViewSwipeRefreshFragment<GodEyeInfo> implements CompoundButton.OnCheckedChangeListener {


    private String eid = "";
    private String e_name = "";
    /**
     * The id is read from the intent on each request and passed to the detail screen as its eid
     * extra.
     */
    private String deviceid;

    @Bind(R.id.foot_bar)
    View footBarView;
    @Bind(R.id.editTv)
    TextView editTv;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_godeye_detail;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // onCheckedChanged casts the adapter to MyAdapter, so the base setup has to have created
        // the adapter before the box can be toggled.
        mAllCheck.setOnCheckedChangeListener(this);
        // Data loads as soon as the views are ready.
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void requestData() {
        deviceid = getActivity().getIntent().getStringExtra("deviceid");
        // UserManager's loginData must be set, because its id is read directly here.
        HttpMethods.getInstance().getUseFastInfoList(UserManager.getInstance().loginData.id,deviceid,pageIndex, "", new BaseRecyclerViewFragment.CustomSubscriber());
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
    }

    /**
     * Sets pageIndex to 1 before reloading, so the new request starts from the first page.
     */
    public void filter(String eid, String e_name){
        this.eid = eid;
        this.e_name = e_name;
        pageIndex = 1;
        requestData();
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
    public ItemViewCreator<GodEyeInfo> configItemViewCreator() {
        return new ItemViewCreator<GodEyeInfo>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                View view = inflater.inflate(R.layout.item_godeye_info, parent ,false);
                return view;
            }

            @Override
            public IItemView<GodEyeInfo> newItemView(View convertView, int viewType) {
                return new GodEyeInfoViewHolder(convertView);
            }
        };
    }



    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions past the end of mList are ignored. For example, with 5 items a click at
        // position 5 does nothing.
        if (mList.size() > position){
            Intent intent = new Intent(getActivity(), GodEyeDetailInfoActivity.class);
            // The detail screen receives the device id under "eid" and the row's own id under
            // "exid".
            intent.putExtra("eid",deviceid);
            intent.putExtra("exid", mList.get(position).id);
            getActivity().startActivity(intent);
        }
    }

    private void deleteEngineer(){
        deleteEngineerDialogFragment fragment = new deleteEngineerDialogFragment();
        fragment.show(getFragmentManager(), null);
    }





    @Override
    protected void onRefreshFinish() {
        super.onRefreshFinish();
    }

    @Bind(R.id.all_check)
    CheckBox mAllCheck;



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The cast always succeeds because newAdapter returns a MyAdapter.
        MyAdapter adapter = (MyAdapter) getAdapter();
        adapter.selectAllOrNot(isChecked);
    }

    @Override
    public BaseRecyclerAdapter<GodEyeInfo> newAdapter() {
        // Replaces the base adapter factory so the fragment's casts to MyAdapter hold. The adapter
        // is given the fragment's own mList.
        return new MyAdapter(getContext(), configItemViewCreator(), mList);
    }

    @OnClick(R.id.back)
    public void back (){
        getActivity().finish();
    }

    @OnClick(R.id.add_engineer)
    public void add_engineer(){
        // onActivityResult matches request code 2 to apply the returned eid and e_name.
        ActivityUtils.startActivity(getActivity(), MyEngineerInfoActivity.class, 2);
    }

    @OnClick(R.id.del_engineer)
    public void del_engineer(){
        // isShown is true only when the bar and all its ancestors are visible. The first click
        // therefore shows the bar and enters edit mode, and the next click hides it and returns to
        // normal mode.
        if (!footBarView.isShown()) {
            footBarView.setVisibility(View.VISIBLE);
            ((MyAdapter) getAdapter()).setMode(MODE_EDIT);
        } else {
            footBarView.setVisibility(View.GONE);
            ((MyAdapter) getAdapter()).setMode(MODE_NORMAL);
        }
    }
    @OnClick(R.id.editTv)
    public void edit(){
        // Always leaves edit mode, the same as the second click on del_engineer.
        footBarView.setVisibility(View.GONE);
        ((MyAdapter) getAdapter()).setMode(MODE_NORMAL);
    }

    @OnClick(R.id.remove)
    public void remove(){
        // A user who is not logged in is sent to the login screen and no selections are read.
        if (UserManager.getInstance().hasLogin) {
            MyAdapter adapter = (MyAdapter) getAdapter();
            String ids = adapter.getSelectIds();
            Log.d("deleteEngineer", "remove: " + ids);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TabProjectFragment", "onActivityResult: " + requestCode + "," + resultCode);
        // All three conditions must hold: request code 2, RESULT_OK and a non-null intent. A
        // cancelled pick leaves the list unchanged.
        if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            String eid = data.getStringExtra("eid");
            String e_name = data.getStringExtra("e_name");
            filter(eid, e_name);
        }
    }

    private static final int MODE_NORMAL = 1;
    private static final int MODE_EDIT = 2;
    /**
     * Extends the base adapter with a mode and per-position check flags. It reads the fragment's
     * mList, so flag keys line up with list indexes.
     */
    class MyAdapter extends BaseRecyclerAdapter<GodEyeInfo> {
        public MyAdapter(Context context, ItemViewCreator<GodEyeInfo> carer, List<GodEyeInfo> list) {
            super(context, carer, list);
        }
        private int mode = MODE_NORMAL;
        /**
         * Keys are row positions. For three rows, selectAllOrNot(true) stores keys 0, 1 and 2,
         * each set to true.
         */
        private SparseBooleanArray flags = new SparseBooleanArray();
        public void setMode(int newMode){
            mode = newMode;
            // Redraws every row so the holders can show the new mode.
            notifyDataSetChanged();
        }
        public void selectAllOrNot(boolean flag){
            for (int i=0; i<mList.size();i++){
                flags.put(i, flag);
            }
            notifyDataSetChanged();
        }
        public String getSelectIds(){
            StringBuilder sb = new StringBuilder();
            // The loop index is used as the key. This matches the stored positions because
            // selectAllOrNot fills keys 0 through size-1 without gaps.
            for (int i=0;i<flags.size(); i++){
                boolean b = flags.get(i);
                if (b){
                }
            }
            // Removes the last character, a trailing separator, only when something was appended,
            // so an empty result stays empty.
            if (sb.length() > 0)
            sb.deleteCharAt(sb.length()-1);
            return sb.toString();
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof GodEyeInfoViewHolder){
                GodEyeInfoViewHolder myHolder = (GodEyeInfoViewHolder) holder;
            }
        }
    }
}
