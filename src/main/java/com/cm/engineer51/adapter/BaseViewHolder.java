package com.cm.engineer51.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A RecyclerView row that is also its own IItemView: BaseRecyclerAdapter returns it as the
 * ViewHolder and hands it the row data through onBindData.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements IItemView<T> {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    @Override
    public View getConvertView() {
        return itemView;
    }

    @Override
    public int position() {
        return getAdapterPosition();
    }
}
