/*
 * Shows one of two non-paged lists in a single recycler view, chosen by the selected tab.
 * Selecting a tab stores its index in tab and calls requestData, which picks the endpoint and
 * hands the base's CustomSubscriber the result. DebugAdapter gives each row a view type from its
 * bean class, and configItemViewCreator turns that type into the matching holder. onItemClick
 * reads the same class to choose the extras, so rows, holders and clicks stay in agreement
 * whichever list is loaded.
 */
package com.cm.engineer51.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.BaseRecyclerAdapter;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.adapter.MyFreeHolder;
import com.cm.engineer51.adapter.MyProstoredHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.my_free;
import com.cm.engineer51.bean.my_prestored;
import com.cm.engineer51.lib.BaseRecyclerViewActivity;
import com.cm.engineer51.lib.BaseRecyclerViewSwipeRefreshActivity;
import com.cm.engineer51.widget.DividerItemDecoration;

import java.util.List;

/**
 * 免费调试: per service centre, the free-debug quota (project/my_free, MyFreeHolder rows) or the
 * prestored service fee (project/my_prestored, MyProstoredHolder rows), one tab each. A row opens
 * MyPerfessorServiceActivity with the centre's rcc_admin_id on the matching tab.
 */
public class FreeDebugActivity extends BaseRecyclerViewSwipeRefreshActivity<Object> {

    /**
     * Values other than 1, the base type that DebugAdapter replaces with one of these two for
     * every bean row.
     */
    private static final int TYPE_FREE = 201;
    private static final int TYPE_PRESTORED = 202;

    TabLayout mTabLayout;

    /**
     * 0 shows the free quotas, 1 the prestored fees.
     */
    private int tab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_debug);
        mTabLayout = (TabLayout) findViewById(R.id.tablayout);
        mTabLayout.addTab(mTabLayout.newTab().setText("免费调试"));
        mTabLayout.addTab(mTabLayout.newTab().setText("预存服务费"));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                tab = t.getPosition();
                // Hides the previous tab's empty hint before the new request; showEmptyView shows
                // it again if the new list turns out empty.
                findViewById(R.id.empty_text).setVisibility(View.GONE);
                requestData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab t) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab t) {
            }
        });
        // The tabs were added before the listener was registered, so the first tab's automatic
        // selection triggered no callback; this call loads tab 0.
        requestData();
    }

    @Override
    protected void requestData() {
        // Neither list is paged: every request returns the whole list and replaces the rows.
        pageIndex = 1;
        if (tab == 0) {
            HttpMethods.getInstance().my_free(new BaseRecyclerViewActivity.CustomSubscriber());
        } else {
            HttpMethods.getInstance().my_prestored(new BaseRecyclerViewActivity.CustomSubscriber());
        }
    }

    @Override
    protected void showEmptyView() {
        super.showEmptyView();
        findViewById(R.id.empty_text).setVisibility(View.VISIBLE);
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    @Override
    public BaseRecyclerAdapter<Object> newAdapter() {
        return new DebugAdapter(this, configItemViewCreator(), mList);
    }

    @Override
    public ItemViewCreator<Object> configItemViewCreator() {
        return new ItemViewCreator<Object>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                // Both holders use item_knife.
                return inflater.inflate(MyFreeHolder.LAYOUT_RES, parent, false);
            }

            @Override
            public IItemView newItemView(View view, int viewType) {
                // TYPE_PRESTORED rows get a MyProstoredHolder; every other view type gets a
                // MyFreeHolder.
                return viewType == TYPE_PRESTORED ? new MyProstoredHolder(view) : new MyFreeHolder(view);
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mList holds the beans of whichever list was last loaded, so the row's class, not tab,
        // decides the extras. For example, a my_prestored row sends its rcc_admin_id with pos 1,
        // and a my_free row sends pos 0.
        Object item = mList.get(position);
        Intent intent = new Intent(this, MyPerfessorServiceActivity.class);
        if (item instanceof my_prestored) {
            intent.putExtra("rcc_admin_id", ((my_prestored) item).rcc_admin_id);
            intent.putExtra("pos", 1);
        } else {
            intent.putExtra("rcc_admin_id", ((my_free) item).rcc_admin_id);
            intent.putExtra("pos", 0);
        }
        startActivity(intent);
    }

    /**
     * Rows are told apart by their bean, so a holder made for one list is never bound to the
     * other list's rows.
     */
    class DebugAdapter extends BaseRecyclerAdapter<Object> {

        public DebugAdapter(Context context, ItemViewCreator<Object> creator, List<Object> list) {
            super(context, creator, list);
        }

        @Override
        public int getItemViewType(int position) {
            // Only rows the base adapter types as 1 are retyped. For example, a my_prestored row
            // becomes 202 and a my_free row 201, while any other base type passes through
            // unchanged.
            int type = super.getItemViewType(position);
            if (type == 1) {
                type = mList.get(position) instanceof my_prestored ? TYPE_PRESTORED : TYPE_FREE;
            }
            return type;
        }
    }
}
