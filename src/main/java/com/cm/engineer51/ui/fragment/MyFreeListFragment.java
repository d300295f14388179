/*
 * Shows a paged, pull-to-refresh list of expert services for the rcc_admin_id extra in the hosting
 * activity's intent. The base refresh fragment owns the list in mList, the page index and the
 * subscriber. This class supplies the layout, the request, the row views and the empty view. Every
 * row holder shares one ServiceAction, and when that action calls back with an item, the item is
 * removed from mList and the list is redrawn. Tapping a row opens the detail screen for that
 * item's id, and a result with request code 100 refreshes the whole list.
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
import com.cm.engineer51.lib.BaseRecyclerViewFragment;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.action.ServiceAction;
import com.cm.engineer51.ui.activity.MyPerfessorServiceActivity;
import com.cm.engineer51.ui.activity.ProfessorServiceDetailActivity;
import com.cm.engineer51.widget.DividerItemDecoration;

public class MyFreeListFragment extends BaseRecyclerViewSwipeRefreshFragment<ExpertService> implements ServiceAction.ServiceCallback {
    /**
     * Only getInstance sets this field, so an instance created through the no-argument constructor
     * holds null here.
     */
    private MyPerfessorServiceActivity mActivity;
    private String TAG = "OrderListFragment";

    @Bind(R.id.empty_text)
    TextView empttyTv;

    /**
     * The type goes into the arguments bundle under "type". The activity is stored on the
     * returned instance only.
     */
    public static MyFreeListFragment getInstance(int type, MyPerfessorServiceActivity activity) {
        MyFreeListFragment sf = new MyFreeListFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        sf.setArguments(b);
        sf.mActivity = activity;
        return sf;
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the activity exists, because requestData reads the activity's intent.
        requestData();
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        // Every row holder built in configItemViewCreator receives this instance, so it has to be
        // set before any rows are created.
        action=new ServiceAction(getActivity(),this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private String rcc_admin_id;
    @Override
    protected void requestData() {
        // The id is read from the intent again on each request, so refresh and paging always use
        // the id the activity was started with. The page comes from the base class's pageIndex,
        // and the page size is fixed at "20".
        rcc_admin_id = getActivity().getIntent().getStringExtra("rcc_admin_id");
        HttpMethods.getInstance().my_free_info(rcc_admin_id, pageIndex, "20", "", new BaseRecyclerViewFragment.CustomSubscriber());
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
                // attachToRoot is false because the RecyclerView attaches the row view itself.
                View view = inflater.inflate(R.layout.item_expert_service, parent, false);
                return view;
            }

            @Override
            public IItemView<ExpertService> newItemView(View convertView, int viewType) {
                return new ExpertServiceViewHolder(convertView, action);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ProfessorServiceDetailActivity.class);
        // The position indexes mList directly, so it has to match the adapter's row order.
        intent.putExtra("exid",mList.get(position).id);
        getActivity().startActivity(intent);
    }
    /**
     * Created in initView and shared by every ExpertServiceViewHolder.
     */
    private ServiceAction action;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 reloads the list, through the base class's onRefresh; any other
        // code is ignored.
        if (requestCode == 100) {
            onRefresh();
        }
    }

    @Override
    public void callback(ExpertService expertService) {
        // remove(Object) finds the item through ExpertService.equals. notifyDataSetChanged redraws
        // every row because the removed index is not tracked.
        mList.remove(expertService);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
