/*
 * Lists service centers fetched from the server and returns the one the user picks to the activity
 * that opened this screen. onCreate requests the centers, appends them to the base class's mList
 * and redraws the list. onItemClick stores the tapped row in select, and ItemViewHolder.onBindData
 * draws a check icon on whichever row is in select. handle() joins the ids and names in select
 * with commas, puts them in the result intent and finishes with RESULT_OK.
 */
package com.cm.engineer51.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.cm.engineer51.bean.serviceCenter;
import com.cm.engineer51.lib.BaseRecyclerViewActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceCenterActivity extends BaseRecyclerViewActivity<CommData> {

    public TextView titleTv;
    /**
     * Holds the chosen rows. onItemClick clears it before each add, so it contains at most one
     * item: the row tapped last.
     */
    private List<CommData> select = new ArrayList<>();
    private String flag;
    private String serial;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_service);

        titleTv = (TextView) findViewById(R.id.title);
        titleTv.setText("服务中心");

        flag = getIntent().getStringExtra("flag");

        // Requires a logged-in user, because loginData.id is read here before anything else.
        Log.d("test",UserManager.getInstance().loginData.id);

        // The reply is appended to mList without clearing the list first, so every onNext adds
        // rows, and the adapter is told to redraw all of them.
        HttpMethods.getInstance().getServicesCenter(new EngineerSubscriber<>(new SubscriberOnNextListener<serviceCenter>() {
            @Override
            public void onNext(serviceCenter service) {
                mList.addAll(service.service_center);
                getAdapter().notifyDataSetChanged();
            }
        }));
    }

    /**
     * Does nothing, because the list is loaded only by the request in onCreate.
     */
    @Override
    protected void requestData() {

    }

    @Override
    protected void configRecyclerView() {
        // Adds a divider between rows and turns the adapter's footer row off.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this,1));
        getAdapter().isShowFooter(false);
    }

    @OnClick(R.id.back)
    @Override
    public void back() {
        finish();
    }

    class ServiceAdapter extends BaseRecyclerAdapter<CommData>{

        public ServiceAdapter(Context context, ItemViewCreator<CommData> itemViewCreator, List<CommData> items) {
            super(context, itemViewCreator, items);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            if (holder instanceof ItemViewHolder) {
            }
        }

    }

    /**
     * After select.clear() the contains check is false, so each tap leaves exactly
     * mList.get(position) selected. For example, tapping row 2 and then row 4 leaves only row 4.
     * notifyDataSetChanged re-binds every row, which moves the check icon.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        select.clear();
        if (select.contains(mList.get(position))){
            select.remove(mList.get(position));
        }else {
            select.add(mList.get(position));
        }
        getAdapter().notifyDataSetChanged();
    }

    @OnClick(R.id.handle)
    public void handle(){
        // With one center selected whose id is "7" and name is "East", the loop builds "7," and
        // "East,". The trims below then turn these into "7" and "East".
        if (select.size() >0){
            StringBuilder id = new StringBuilder();
            StringBuilder name = new StringBuilder();
            for (int i = 0; i < select.size(); i++) {
                id.append(select.get(i).id).append(",");
                name.append(select.get(i).name).append(",");
            }
            // Removes the trailing comma left by the last append.
            if (id.length() > 0) {
                id.deleteCharAt(id.length() - 1);
            }
            if (name.length() > 0) {
                name.deleteCharAt(name.length() - 1);
            }

            // The caller reads the "id" and "name" extras from this result in its
            // onActivityResult.
            Intent intent = new Intent();
            intent.putExtra("id", id.toString());
            intent.putExtra("name", name.toString());
            setResult(RESULT_OK, intent);
            finish();
        }else{
            // With nothing selected, the screen stays open and only a toast is shown.
            ToastUtils.showToast(this,"请选择!");
        }
    }

    @Override
    public ItemViewCreator<CommData> configItemViewCreator() {
        return new ItemViewCreator<CommData>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_select_service_item_child, parent,false);
            }

            @Override
            public IItemView<CommData> newItemView(View contentView, int viewType) {
                return new ItemViewHolder(contentView);
            }
        };
    }

    /**
     * This is an inner class so that onBindData can read the activity's select list.
     */
    class ItemViewHolder extends BaseViewHolder<CommData>{

        @Bind(R.id.text)
        TextView textview;


        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindView(View headerView) {
            super.onBindView(headerView);
        }

        @Override
        public void onBindData(CommData bean, int position) {
            textview.setText(bean.name);
            // contains compares using CommData's equals, so the row bound to the object stored in
            // onItemClick gets the check icon. The else branch clears the icon on recycled rows,
            // so a reused row does not keep an old check.
            if (select.contains(bean)) {
                textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_status_chosen, 0);
            } else {
                textview.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

}
