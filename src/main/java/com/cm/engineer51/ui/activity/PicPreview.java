/*
 * Shows a read-only list of images passed in as PFile objects through the "data" intent extra, one
 * row per file. The base list activity drives the RecyclerView. This subclass supplies the list,
 * hides the confirm button and the footer, and makes each row load its picture with Picasso.
 * requestData is empty, so no network request fills the list.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.BaseViewHolder;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.bean.PFile;
import com.cm.engineer51.httputils.HttpUtils;
import com.cm.engineer51.lib.BaseRecyclerViewActivity;
import com.squareup.picasso.Picasso;

public class PicPreview extends BaseRecyclerViewActivity<PFile> {

    private PFile pfile;
    @Bind(R.id.confirm)
    TextView confirmTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the launching intent has no "data" extra, mList is null.
        mList = getIntent().getParcelableArrayListExtra("data");
        setContentView(R.layout.activity_recyclerview);
        titleTv.setText("图片预览");
        // The confirm button comes with the shared recycler layout and is hidden on this preview
        // screen.
        confirmTv.setVisibility(View.GONE);
    }

    @Override
    protected void requestData() {
    }

    @Override
    protected void configRecyclerView() {
        getAdapter().isShowFooter(false);
    }

    @Override
    public ItemViewCreator<PFile> configItemViewCreator() {
        return new ItemViewCreator<PFile>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(PicViewHolder.LAYOUT_RES, parent, false);
            }

            @Override
            public IItemView<PFile> newItemView(View view, int viewType) {
                return new PicViewHolder(view);
            }
        };
    }

    /**
     * A static nested class, so a holder keeps no reference to the activity.
     */
    static class PicViewHolder extends BaseViewHolder<PFile> {
        public static int LAYOUT_RES = R.layout.item_pic;
        @Bind(R.id.image)
        ImageView mImageView;

        public PicViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindData(PFile bean, int position) {
            Log.d("PicPreview", bean.file);
            // The address is built from bean.file by HttpUtils.serverUrl. Picasso loads it off the
            // main thread and cancels any earlier load into the same recycled mImageView.
            Picasso.with(itemView.getContext()).load(HttpUtils.serverUrl(bean.file)).into(mImageView);
        }
    }
}
