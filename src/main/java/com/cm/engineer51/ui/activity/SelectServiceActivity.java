/*
 * Shows a list of services or service types, chosen by the "flag" extra, and returns the one the
 * user picks as id and name. onCreate fetches the list for "type" or "content" and adds it to
 * mList. A tap records that row in select and redraws, so ItemViewHolder can mark it. handle()
 * checks select and ends the screen with the result. Any other flag value leaves the list empty.
 */
package com.cm.engineer51.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.BaseRecyclerAdapter;
import com.cm.engineer51.adapter.BaseViewHolder;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.CommData;
import com.cm.engineer51.lib.BaseRecyclerViewActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceActivity extends BaseRecyclerViewActivity<CommData> {

    private String flag;

    /**
     * Rows currently chosen. ItemViewHolder reads it to show the chosen icon, and handle() reads
     * its size.
     */
    private List<CommData> select = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_service);
        flag = getIntent().getStringExtra("flag");
        // Comparing from the literal side means a missing extra (null) matches neither branch and
        // loads nothing.
        if ("type".equals(flag)) {
            HttpMethods.getInstance().getServiceType(new EngineerSubscriber<List<CommData>>(new SubscriberOnNextListener<List<CommData>>() {
                @Override
                public void onNext(List<CommData> serviceBeen) {
                    // Appends to mList rather than replacing it, then redraws the whole list.
                    mList.addAll(serviceBeen);
                    getAdapter().notifyDataSetChanged();
                }
            }));
        } else if ("content".equals(flag)) {
            HttpMethods.getInstance().getServices(new EngineerSubscriber<List<CommData>>(new SubscriberOnNextListener<List<CommData>>() {
                @Override
                public void onNext(List<CommData> serviceBeen) {
                    mList.addAll(serviceBeen);
                    getAdapter().notifyDataSetChanged();
                }
            }));
        }
    }

    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        getAdapter().isShowFooter(false);
    }

    /**
     * Loading happens in onCreate, so this adds nothing.
     */
    @Override
    protected void requestData() {
    }

    @OnClick(R.id.back)
    @Override
    public void back() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // select is emptied before the check, so the contains test is false and the tapped row
        // always becomes the only entry. Tapping the chosen row again keeps it chosen.
        select.clear();
        if (select.contains(mList.get(position))) {
            select.remove(mList.get(position));
        } else {
            select.add(mList.get(position));
        }
        // Redraws every row, so the chosen icon moves to the tapped one.
        getAdapter().notifyDataSetChanged();
    }

    @OnClick(R.id.handle)
    public void handle() {
        // Exactly one entry is accepted. The other two branches cover a larger list and an empty
        // one, the case where nothing was tapped.
        if (select.size() == 1) {
            StringBuilder sb1 = new StringBuilder();
            StringBuilder sb2 = new StringBuilder();

            // Joins ids and names with commas, then drops the trailing comma. For one row with id
            // 7 and name Repair, the result is id "7" and name "Repair".
            for (int i = 0; i < select.size(); i++) {
                sb1.append(select.get(i).id).append(",");
                sb2.append(select.get(i).name).append(",");
            }
            if (sb1.length() > 0) {
                sb1.deleteCharAt(sb1.length() - 1);
            }
            if (sb2.length() > 0) {
                sb2.deleteCharAt(sb2.length() - 1);
            }
            // Returns the joined strings under "id" and "name" with RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("id", sb1.toString());
            intent.putExtra("name", sb2.toString());
            setResult(RESULT_OK, intent);
            finish();
        } else if (select.size() > 1) {
            ToastUtils.showToast(this, "只能选择一个服务内容");
        } else {
            ToastUtils.showToast(this, "请选择相关服务再点击确定");
        }


    }

    @Override
    public ItemViewCreator<CommData> configItemViewCreator() {
        return new ItemViewCreator<CommData>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_select_service_item_child, parent, false);
            }

            @Override
            public IItemView<CommData> newItemView(View view, int viewType) {
                return new ItemViewHolder(view);
            }
        };
    }

    class ServiceAdapter extends BaseRecyclerAdapter<CommData> {

        public ServiceAdapter(Context context, ItemViewCreator<CommData> creator, List<CommData> list) {
            super(context, creator, list);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof ItemViewHolder) {

            }
        }
    }

    /**
     * Shows one row's name and, if the row is in select, a chosen icon.
     */
    class ItemViewHolder extends BaseViewHolder<CommData> {

        @Bind(R.id.text)
        TextView textview;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View view) {
            super.onBindView(view);
        }

        @Override
        public void onBindData(CommData bean, int position) {
            textview.setText(bean.name);
            // contains uses CommData.equals, so a row shows as chosen when it equals an object
            // recorded by onItemClick.
            if (select.contains(bean)) {
                // Puts the chosen drawable at the right end of the text; the zeros in the other
                // branch remove it again when a recycled row is not chosen.
                textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_status_chosen, 0);
            } else {
                textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

}
