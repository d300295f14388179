/*
 * Shows a pageable, refreshable list of the logged-in user's expert services for one type taken
 * from the fragment arguments. Loading is lazy: setUserVisibleHint records visibility and
 * onActivityCreated marks the view prepared, and whichever of the two comes last calls
 * requestData, so the first load waits until the page is shown. Each row holder shares the
 * ServiceAction built in initView, and that action's callback removes the affected service from
 * the list. The list is also refreshed when an activity result with code 100 arrives, or when
 * EventBus posts one of the matching result and page pairs, which relies on the registration made
 * in onCreate and dropped in onDestroy.
 */
package com.cm.engineer51.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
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
import com.cm.engineer51.bean.Event;
import com.cm.engineer51.bean.ExpertService;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.action.ServiceAction;
import com.cm.engineer51.ui.activity.MyPerfessorServiceActivity;
import com.cm.engineer51.ui.activity.ProfessorServiceDetailActivity;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

import de.greenrobot.event.EventBus;

public class ProfessorServiceListFragment extends BaseRecyclerViewSwipeRefreshFragment<ExpertService> implements ServiceAction.ServiceCallback {

    private String TAG = "OrderListFragment";
    @Bind(R.id.empty_text)
    TextView empttyTv;
    public String selectedid = "";
    /**
     * Set from the user-visible hint and read in onActivityCreated to decide whether to load at
     * once.
     */
    protected boolean isVisible;
    private MyPerfessorServiceActivity mActivity;
    /**
     * 界面是否已经初始化完成
     */
    protected boolean isPrepared;
    /**
     * Service type read from the arguments in onActivityCreated; requestData may rewrite it.
     */
    private int type;

    /**
     * Created in initView and handed to every row holder; this fragment is its callback target.
     */
    private ServiceAction action;

    /**
     * The type travels in the arguments, so it survives fragment re-creation. The activity is
     * stored on the returned instance only.
     */
    public static ProfessorServiceListFragment getInstance(int type, MyPerfessorServiceActivity activity) {
        ProfessorServiceListFragment fragment = new ProfessorServiceListFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        fragment.setArguments(b);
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
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read from the arguments each time the activity is created, so a fragment re-created by
        // the system gets its type back.
        type = getArguments().getInt("type");
        isPrepared = true;
        if (isVisible) {
            requestData();
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        action = new ServiceAction(getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a later visibility change does not request data while no view exists.
        isPrepared = false;
    }

    /**
     * 视图可见时加载数据
     */
    protected void onVisible() {
        if (isPrepared) {
            requestData();
        }
    }

    @Override
    protected void requestData() {
        Log.d(TAG, "order requestData: " + type);
        // Type 4 is sent to the server as 5, and the field itself is overwritten, so every later
        // request from this instance also sends 5 until onActivityCreated reads the arguments
        // again.
        if (type == 4) {
            type = 5;
        }
        HttpMethods.getInstance().getProfessorServiceList(UserManager.getInstance().loginData.id, type, pageIndex, "", new CustomSubscriber());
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

            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_expert_service, parent, false);
            }

            public IItemView<ExpertService> newItemView(View view, int viewType) {
                // Every holder gets the same action, whose callback is this fragment.
                return new ExpertServiceViewHolder(view, action);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ProfessorServiceDetailActivity.class);
        // The detail screen receives the service id under the key exid; position indexes mList
        // directly.
        intent.putExtra("exid", mList.get(position).id);
        getActivity().startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) onRefresh();
    }

    @Override
    public void callback(ExpertService expertService) {
        // Removal relies on ExpertService equality, and the whole adapter is then redrawn rather
        // than only the removed row.
        mList.remove(expertService);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread. Each result code refreshes only when it comes from
     * its one expected page, so the same code from any other page, or any other code, is ignored.
     */
    public void onEventMainThread(Event event) {
        switch (event.result) {
            case 1001:
                if (event.fromPage.equals("PayCommonProjectDialogFragment"))
                    onRefresh();
                break;
            case 1002:
                if (event.fromPage.equals("zhifubao")) {
                    onRefresh();
                }
                break;
            case 1003:
                if (event.fromPage.equals("weixin")) {
                    onRefresh();
                }
                break;
            case 1004:
                if (event.fromPage.equals("CheckNoPassActivity")) {
                    onRefresh();
                }
                break;
            case 1005:
                if (event.fromPage.equals("CommentActivity")) {
                    onRefresh();
                }
                break;
        }
    }
}
