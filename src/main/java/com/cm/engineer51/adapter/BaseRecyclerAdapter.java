package com.cm.engineer51.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.List;

/**
 * Rows come from an ItemViewCreator; the list is shared with the screen that owns it. An optional
 * header view goes before the rows and a load-more footer after them.
 * Row positions given to onBindData and to the item click listener index mList.
 */
public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    /**
     * Type of a normal row. Subclasses may split it into their own types in getItemViewType.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    protected List<T> mList;
    private Context mContext;
    private LayoutInflater mInflater;
    private ItemViewCreator<T> mItemViewCreator;
    private View mHeadView;
    private boolean showFooter = true;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context, ItemViewCreator<T> creator, List<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mItemViewCreator = creator;
        mList = list;
    }

    /**
     * Shows or hides the load-more footer and redraws the list.
     */
    public void isShowFooter(boolean show) {
        showFooter = show;
        notifyDataSetChanged();
    }

    public boolean isFooterShown() {
        return showFooter;
    }

    public void addHeadView(View header) {
        mHeadView = header;
        notifyDataSetChanged();
    }

    /**
     * Row clicks are passed on as onItemClick(null, rowView, position, position).
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private int getHeaderCount() {
        return mHeadView == null ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            setFullWidth(mHeadView);
            return new RecyclerView.ViewHolder(mHeadView) {
            };
        }
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(mContext);
            footer.addView(new ProgressBar(mContext), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            setFullWidth(footer);
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        View view = mItemViewCreator.newContentView(mInflater, parent, viewType);
        IItemView<T> item = mItemViewCreator.newItemView(view, viewType);
        item.onBindView(view);
        final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) item;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - getHeaderCount();
                // NO_POSITION (-1) after the row was removed, before the next layout
                if (position >= 0) {
                    mOnItemClickListener.onItemClick(null, v, position, position);
                }
            }
        });
        return holder;
    }

    private void setFullWidth(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof IItemView) {
            int index = position - getHeaderCount();
            ((IItemView<T>) holder).onBindData(mList.get(index), index);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeadView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (showFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mList.size() + getHeaderCount() + (showFooter ? 1 : 0);
    }
}
