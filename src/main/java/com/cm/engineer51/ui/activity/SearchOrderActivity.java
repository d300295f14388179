/*
 * Searches the logged-in user's orders by keyword and lists the matches. A search starts from the
 * search button or from the keyboard's search action. Both copy the EditText text into keyword and
 * call requestData, which sends the user id, pageIndex and keyword to getOrderList. Each row is an
 * OrderViewHolder that shares one OrderAction, and tapping a row opens OrderDetailActivity for
 * that order.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.adapter.OrderViewHolder;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.lib.BaseRecyclerViewActivity;
import com.cm.engineer51.ui.action.OrderAction;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

public class SearchOrderActivity extends BaseRecyclerViewActivity<Order>
        implements OrderAction.OrderCallback {

    @Bind(R.id.search)
    EditText searchEt;
    /**
     * Starts empty, so any request made before the first search sends an empty keyword; after that
     * it holds the last submitted text.
     */
    private String keyword = "";
    private OrderAction action;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_my_order);
        // Built in onCreate before the list creates rows, because newItemView passes this same
        // instance to each OrderViewHolder.
        action = new OrderAction(this, this);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent event) {
                // The IME search action or a key event carrying KEYCODE_SEARCH starts a search.
                // Any other editor action returns false, so the editor handles it.
                if (i == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    // Reads the text when the search is submitted, not as it is typed, so the
                    // request always uses what is in the field at that moment.
                    keyword = searchEt.getText().toString();
                    requestData();
                    return true;
                }
                return false;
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
        // Same steps as the editor's search action, so the button and the keyboard give the same
        // request.
        keyword = searchEt.getText().toString();
        requestData();
    }

    @Override
    protected void requestData() {
        // pageIndex is not changed here, so a new keyword is sent with whatever page is current.
        HttpMethods.getInstance().getOrderList(UserManager.getInstance().loginData.id, 0, pageIndex,
                keyword, new CustomSubscriber());
    }

    protected void configRecyclerView() {
        // The list footer is hidden and row dividers are added.
        getAdapter().isShowFooter(false);
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mList directly, so the Order handed to the detail screen is the one
        // shown in the tapped row.
        ActivityUtils.startActivity(this, OrderDetailActivity.class, mList.get(position));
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
                return new OrderViewHolder(view, action);
            }
        };
    }

    @Override
    public void callback(Order order) {

    }
}
