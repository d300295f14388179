/*
 * Lists the expert services for the admin id carried in the host activity's intent, and lets each
 * row act on its service through one shared ServiceAction. Loading starts in onActivityCreated,
 * with no visibility check. initView builds the ServiceAction with this fragment as its callback,
 * and every row holder receives it. callback then drops the affected service from mList and
 * redraws the list. Tapping a row opens the service's details, and returning from request 100
 * reloads the list.
 */
package com.cm.engineer51.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.ExpertServiceViewHolder;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.ExpertService;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.action.ServiceAction;
import com.cm.engineer51.ui.activity.MyPerfessorServiceActivity;
import com.cm.engineer51.ui.activity.ProfessorServiceDetailActivity;
import com.cm.engineer51.widget.DividerItemDecoration;

public class MyPrestoredListFragment extends BaseRecyclerViewSwipeRefreshFragment<ExpertService> implements ServiceAction.ServiceCallback {

    private String TAG = "OrderListFragment";

    @Bind(R.id.empty_text)
    TextView empttyTv;

    protected boolean isVisible;
    protected boolean isPrepared;

    private String rcc_admin_id;

    private ServiceAction action;

    private MyPerfessorServiceActivity mActivity;

    /**
     * Stores type in the arguments and records the activity on the returned instance only.
     */
    public static MyPrestoredListFragment getInstance(int type, MyPerfessorServiceActivity activity) {
        MyPrestoredListFragment fragment = new MyPrestoredListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        // The activity is kept only in this field, not in the arguments, so an instance the system
        // rebuilds from its arguments starts with mActivity null.
        fragment.mActivity = activity;
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads as soon as the activity exists, whether or not this page is visible.
        requestData();
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // Must run before any row is created, because newItemView hands this action to every
        // holder, which would otherwise get null.
        action = new ServiceAction(getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void requestData() {
        // Read again on every load from the host activity's intent; a missing extra gives null.
        rcc_admin_id = getActivity().getIntent().getStringExtra("rcc_admin_id");
        // Requests page pageIndex, with the fixed arguments "20" and an empty string.
        HttpMethods.getInstance().my_prestored_info(rcc_admin_id, pageIndex, "20", "", new CustomSubscriber());
    }

    @Override
    protected void showEmptyView() {
        empttyTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
    }

    @Override
    public ItemViewCreator<ExpertService> configItemViewCreator() {
        return new ItemViewCreator<ExpertService>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_expert_service, parent, false);
            }

            @Override
            public IItemView<ExpertService> newItemView(View view, int viewType) {
                // All holders share the one action, so their results come back through callback.
                return new ExpertServiceViewHolder(view, action);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ProfessorServiceDetailActivity.class);
        // Passes the tapped service's id under "exid".
        intent.putExtra("exid", mList.get(position).id);
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refreshes for request 100 whatever the result code.
        switch (requestCode) {
            case 100:
                onRefresh();
                break;
        }

    }

    @Override
    public void callback(ExpertService service) {
        // List.remove drops only the first element equal to service and does nothing if none
        // matches; the whole adapter is then redrawn.
        mList.remove(service);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
