/*
 * Shows the logged-in user's projects for the type string in the arguments, and loads only once
 * the view is ready and the page is visible. onActivityCreated marks the view ready,
 * setUserVisibleHint marks visibility, and whichever runs second triggers requestData. A custom
 * adapter splits ordinary rows into completed and other projects, each with its own layout and
 * holder. Both holders share one EngineerAction, whose refresh callback reloads the list. The list
 * also reloads on matching EventBus events and after any activity result.
 */
package com.cm.engineer51.ui.fragment;

import android.content.Context;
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
import com.cm.engineer51.adapter.BaseRecyclerAdapter;
import com.cm.engineer51.adapter.CompleteProjectViewHolder;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.adapter.MyProjectViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Event;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshFragment;
import com.cm.engineer51.ui.action.EngineerAction;
import com.cm.engineer51.ui.activity.MyProjecDetailActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 我的项目界面
 */
public class MyProjectFragment extends BaseRecyclerViewSwipeRefreshFragment<Order> implements EngineerAction.RefreshListener {

    @Bind(R.id.empty_text)
    TextView empttyTv;

    protected boolean isVisible;
    /**
     * 此view是否初始化完成，保证只有在view初始化完成后才会加载数据。
     */
    protected boolean isPrepared;

    private String type;

    private EngineerAction mEngineerAction;

    public static MyProjectFragment getInstance(String type) {
        MyProjectFragment fragment = new MyProjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recyclerview;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered for the fragment's whole life and is paired with unregister in
        // onDestroy; EventBus throws if the same object registers twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View v) {
        super.initView(v);
        // Replaces the layout's empty-state text with this screen's message.
        empttyTv.setText("暂无订单");
        mEngineerAction = new EngineerAction(getActivity());
        // EngineerAction calls refresh through this listener, and refresh reloads the list via
        // onRefresh.
        mEngineerAction.setRefreshListener(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            // Loads now only if onActivityCreated has already run; otherwise onActivityCreated
            // loads once it sees isVisible.
            onVisible();
        } else {
            isVisible = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be set; a missing "type" gives null, which requestData then sends.
        type = getArguments().getString("type");
        isPrepared = true;
        if (isVisible) {
            requestData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes a later visibility change wait until a rebuilt view reaches
        // onActivityCreated.
        isPrepared = false;
    }

    protected void onVisible() {
        if (isPrepared) {
            requestData();
        }
    }

    @Override
    protected void requestData() {
        // Passes the base class's pageIndex, so the page fetched follows its paging state; the
        // list is not cleared here.
        HttpMethods.getInstance().getMyProjectList(UserManager.getInstance().loginData.id, type, pageIndex, "", new CustomSubscriber());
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
    public ItemViewCreator<Order> configItemViewCreator() {
        return new ItemViewCreator<Order>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // PItemViewAdapter gives completed projects view type 101; every other type,
                // including base types other than 1, gets item_order.
                if (viewType == 101) {
                    return inflater.inflate(R.layout.item_my_project_complete, parent, false);
                }
                return inflater.inflate(R.layout.item_order, parent, false);
            }

            @Override
            public IItemView<Order> newItemView(View view, int viewType) {

                // Must match the split in newContentView, because each holder expects the layout
                // inflated for the same type.
                if (viewType == 101) {
                    return new CompleteProjectViewHolder(view, mEngineerAction);
                } else {
                    return new MyProjectViewHolder(view, mEngineerAction);
                }
            }
        };
    }

    @Override
    public BaseRecyclerAdapter newAdapter() {
        // Passing mList makes the adapter read the same list that the fragment fills and that
        // onItemClick indexes.
        return new PItemViewAdapter(getActivity(), configItemViewCreator(), mList);
    }

    class PItemViewAdapter extends BaseRecyclerAdapter<Order> {
        public PItemViewAdapter(Context context, ItemViewCreator<Order> creator, List<Order> list) {
            super(context, creator, list);
        }

        @Override
        public int getItemViewType(int position) {
            // Only base type 1 is split; other base types pass through unchanged. For example, a
            // status 8 order becomes 101 and a status 3 order becomes 102.
            int type = super.getItemViewType(position);
            if (type == 1) {
                // completed projects (status 8 or 9) use their own layout
                if ((mList.get(position).project_status == 8 || mList.get(position).project_status == 9)) {
                    type = 101;
                } else {
                    type = 102;
                }

            }
            return type;
        }
    }

    @Override
    public void refresh() {
        onRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Hands the tapped Order itself to the detail activity.
        ActivityUtils.startActivity(getActivity(), MyProjecDetailActivity.class, mList.get(position));
    }

    /**
     * EventBus calls this on the main thread because of its name, so onRefresh may touch views.
     */
    public void onEventMainThread(Event event) {
        // Each result code reloads only when fromPage names its expected sender, for example 1002
        // only from "zhifubao". fromPage must be non-null for codes 1001 to 1005, and other codes
        // are ignored.
        switch (event.result) {
            case 1001:

                if (event.fromPage.equals("PayCommonProjectDialogFragment")) {
                    onRefresh();
                }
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after every result, whatever the request or result code.
        onRefresh();
    }
}
