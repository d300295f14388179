/*
 * Lists withdraw accounts in a vertical RecyclerView with dividers, and lets the user go back or
 * open the add-account screen. The adapter inflates item_account_withdraw rows and binds no data
 * to them.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.widget.DividerItemDecoration;

public class AccountWithdrawActivity extends BaseActivity {
    @Bind(R.id.recycleview)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_withdraw);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(
                new DividerItemDecoration(this, 1));
        AccountAdapter mAdapter=new AccountAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }
    @OnClick(R.id.add_account)
    public void addAccount() {
        ActivityUtils.startActivity(this,AddWithdrawAccountActivity.class);
    }
    class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * getItemCount is fixed at 3, and onBindViewHolder is empty. As a result, the list always
     * shows three rows of the inflated layout unchanged.
     */
    class AccountAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and attachToRoot false gives the row layout params from
            // the RecyclerView, which then attaches the row itself.
            return new ItemViewHolder(getLayoutInflater().inflate(R.layout.item_account_withdraw,parent,false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {

        };

        @Override
        public int getItemCount() {
            return 3;
        }
    }
}
