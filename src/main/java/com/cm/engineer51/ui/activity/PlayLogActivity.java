/*
 * Lists play_log_url entries, one row per entry, each showing its url, with the base list activity
 * handling the RecyclerView. onCreate reads the flag extra into a field. requestData is empty, so
 * the rows come only from whatever mList the base class holds. Tapping a row records that one
 * entry in select and rebinds every row.
 */
package com.cm.engineer51.ui.activity;

import android.content.Context;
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
import com.cm.engineer51.bean.play_log_url;
import com.cm.engineer51.lib.BaseRecyclerViewActivity;
import com.cm.engineer51.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PlayLogActivity extends BaseRecyclerViewActivity<play_log_url> {


    /**
     * Holds the tapped entry. onItemClick empties it before adding, so it holds at most one
     * element.
     */
    private List<play_log_url> select = new ArrayList();
    /**
     * Set from the "flag" intent extra in onCreate. Null if the extra is absent.
     */
    private String flag;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_service);
        flag=getIntent().getStringExtra("flag");

    }







    @Override
    protected void configRecyclerView() {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        getAdapter().isShowFooter(false);
    }

    @Override
    protected void requestData() {
    }

    @Override
    @OnClick(R.id.back)
    public void back() {
        this.finish();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Because select is emptied first, the contains check that follows never matches and the
        // tapped entry is always added. For example, tapping row 2 and then row 5 leaves select
        // holding only entry 5.
        select.clear();
        if(select.contains(mList.get(position))){
            select.remove(mList.get(position));


        }else{
            select.add(mList.get(position));
        }
        // Rebinds every visible row. onBindData shows only the url, so the selection does not
        // change what the rows display.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public ItemViewCreator<play_log_url> configItemViewCreator() {
        return new ItemViewCreator<play_log_url>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_select_service_item_child, parent, false);
            }

            @Override
            public IItemView<play_log_url> newItemView(View view, int viewType) {
                return new ItemViewHolder(view);
            }
        };
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to the enclosing activity.
     */
    class ItemViewHolder extends BaseViewHolder<play_log_url> {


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
        public void onBindData(play_log_url bean, int position) {
            // A null url shows as empty text, because TextView treats null as an empty string.
            textview.setText(bean.url);

        }

    }


    /**
     * Passes the creator and the list straight to the base adapter. The override below only calls
     * the base binding and adds no work of its own.
     */
    class ServiceAdapter extends BaseRecyclerAdapter<play_log_url> {

        public ServiceAdapter(Context context, ItemViewCreator<play_log_url> creator, List<play_log_url> list) {
            super(context, creator, list);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof SelectServiceActivity.ItemViewHolder) {
            }
        }
    }
}
