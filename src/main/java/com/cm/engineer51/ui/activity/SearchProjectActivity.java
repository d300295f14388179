/*
 * Searches the logged-in user's projects by keyword and shows two kinds of rows. requestData sends
 * the user id, the "0" selector, pageIndex and the keyword to getMyProjectList. The custom
 * PItemViewAdapter turns each content row's type into 101 for projects with status 8 or 9, and 102
 * for all others. The item creator reads that type to choose CompleteProjectViewHolder or
 * MyProjectViewHolder, and both share one EngineerAction. Tapping a row opens
 * MyProjecDetailActivity with that Order.
 */
package com.cm.engineer51.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.BaseRecyclerAdapter;
import com.cm.engineer51.adapter.CompleteProjectViewHolder;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.adapter.MyProjectViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.lib.BaseRecyclerViewActivity;
import com.cm.engineer51.ui.action.EngineerAction;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

import java.util.List;

public class SearchProjectActivity extends BaseRecyclerViewActivity<Order> {

    @Bind(R.id.search)
    EditText searchEt;
    private String keyword = "";
    private EngineerAction mEngineerAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_my_project);
        // Created before any row exists, because every view holder built in newItemView gets this
        // instance.
        mEngineerAction = new EngineerAction(this);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                    // The action id and key event are not checked, so every editor action,
                    // including a plain enter, runs a search and returns true to consume the
                    // event.
                    keyword = searchEt.getText().toString();
                    requestData();
                    return true;
            }
        });
    }


    @Override
    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.search_tv)
    public void search() {
        keyword = searchEt.getText().toString();
        // Uses the current pageIndex, just as the editor listener does.
        requestData();
    }

    @Override
    protected void requestData() {
        HttpMethods.getInstance().getMyProjectList(UserManager.getInstance().loginData.id,
                "0", //0代表查询我的工程
                pageIndex,
                keyword,
                new CustomSubscriber());
    }

    protected void configRecyclerView() {
        getAdapter().isShowFooter(false);
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }



    @Override
    public ItemViewCreator<Order> configItemViewCreator() {
        return new ItemViewCreator<Order>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup group, int viewType) {
                return inflater.inflate(R.layout.item_order, group, false);
            }

            @Override
            public IItemView<Order> newItemView(View view, int viewType) {
                // 101 is the type getItemViewType gives to status 8 or 9. Every other type that
                // reaches here gets MyProjectViewHolder, including 102.
                return viewType == 101 ?
                        new CompleteProjectViewHolder(view, mEngineerAction) :
                        new MyProjectViewHolder(view, mEngineerAction);
            }
        };
    }

    @Override
    public BaseRecyclerAdapter newAdapter() {
        // Overridden so the adapter is the status-aware PItemViewAdapter. It is given the same
        // mList the activity reads on item clicks.
        return new PItemViewAdapter(this, configItemViewCreator(), mList);
    }
    class PItemViewAdapter extends BaseRecyclerAdapter<Order> {

        public PItemViewAdapter(Context mContext, ItemViewCreator<Order> mCreator, List<Order> mList) {
            super(mContext, mCreator, mList);
        }

        // 101: completed project (status 8 or 9), 102: other project
        @Override
        public int getItemViewType(int position) {
            // The base adapter picks the row type first. Only type 1 is remapped, and any other
            // type it returns, such as a footer, passes through unchanged.
            int type = super.getItemViewType(position);
            if (type == 1) {
                // Example: an order with project_status 9 becomes type 101, and one with status 3
                // becomes 102.
                if (mList.get(position).project_status == 8 || mList.get(position).project_status == 9) {
                    type = 101;
                }else {
                    type = 102;
                }
            }
            return type;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mList, so the detail screen gets the Order shown in the tapped row.
        ActivityUtils.startActivity(this, MyProjecDetailActivity.class, mList.get(position));
    }
}
