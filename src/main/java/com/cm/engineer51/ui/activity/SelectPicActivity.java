/*
 * Shows every JPEG and PNG path from the device's media store in a three-column grid, lets the
 * user choose at most one, and returns it to the caller. onCreate fills mList from a media query.
 * The adapter loads a thumbnail for each cell and tracks the choice in picList, and confirm()
 * sends picList back under "result". The activity fields imageView, checkBox and oldPosition are
 * shared by every cell's check listener, so a new choice can clear the earlier one.
 */
package com.cm.engineer51.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.adapter.BaseRecyclerAdapter;
import com.cm.engineer51.adapter.BaseViewHolder;
import com.cm.engineer51.adapter.IItemView;
import com.cm.engineer51.adapter.ItemViewCreator;
import com.cm.engineer51.lib.BaseRecyclerViewActivity;
import com.cm.engineer51.utils.SDCardImageLoader;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SelectPicActivity extends BaseRecyclerViewActivity<String> {

    private String TAG = "SelectPicActivity";
    @Bind(R.id.confirm)
    TextView confirmTv;
    /**
     * The last chosen cell's image, checkbox and position. They are kept so that choosing another
     * photo can clear the earlier one. The views are null until the first check, and while the
     * chosen cell's view shows another photo.
     */
    ImageView imageView;
    /**
     * Index in mList of the current choice. Every add to picList sets it, so it is valid whenever
     * picList is non-empty.
     */
    int oldPosition;
    CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the query on this thread before the layout is set; requestData adds nothing, so
        // this query fills the grid.
        getAllImagePath();
        setContentView(R.layout.activity_recyclerview);
        titleTv.setText("选择照片");
        confirmTv.setText(R.string.sure);
    }

    @OnClick(R.id.back)
    @Override
    public void back() {
        finish();
    }

    @Override
    protected void requestData() {

    }

    @OnClick(R.id.confirm)
    public void confirm() {
        Intent intent = new Intent();
        // picList holds the chosen path, or nothing if no cell is ticked, so the caller can
        // receive an empty list. The cast relies on the adapter being the PicAdapter built in
        // newAdapter.
        intent.putStringArrayListExtra("result", ((PicAdapter) getAdapter()).getPicList());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void configRecyclerView() {
        // Three columns, which matches the loader's thumbnail size of one third of the screen
        // width.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // Hides the adapter's footer row, since the whole list is loaded at once in onCreate.
        getAdapter().isShowFooter(false);
    }

    @Override
    public ItemViewCreator<String> configItemViewCreator() {
        return new ItemViewCreator<String>() {
            @Override
            public View newContentView(LayoutInflater inflater, ViewGroup parent, int viewType) {
                return inflater.inflate(R.layout.item_select_pic, parent, false);
            }

            @Override
            public IItemView<String> newItemView(View view, int viewType) {
                return new PicViewHolder(view);
            }
        };
    }

    @Override
    public BaseRecyclerAdapter<String> newAdapter() {
        // Passes mList itself, so the paths added by getAllImagePath are what the grid shows.
        return new PicAdapter(this, configItemViewCreator(), mList);
    }

    /**
     * 得到手机上图片
     */
    private void getAllImagePath() {
        // 图片
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        //文件类型
        String key_MIME_TYPE = MediaStore.Images.Media.MIME_TYPE;

        //图片保存路径，也就是sd卡中图片对应的位置。
        String key_DATA = MediaStore.Images.Media.DATA;

        // The query asks only for the file-path column, from rows whose MIME type is one of the
        // three listed, newest first by date_added; each row becomes one String in mList.
        ContentResolver mContentResolver = getContentResolver();
        // 按添加时间降序排列
        // 只查询图片
        Cursor cursor = mContentResolver.query(mImageUri, new String[]{key_DATA}, key_MIME_TYPE + "=? or "
                        + key_MIME_TYPE + "=? or " + key_MIME_TYPE + "=?",
                new String[]{"image/jpg", "image/jpeg", "image/png"}, "date_added desc");

        // ContentResolver.query can return null, and then mList stays empty and the grid is blank.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mList.add(cursor.getString(0));
            }
            // Closes the cursor once every row has been read.
            cursor.close();
        }
    }

    /**
     * Holds one cell's views. Thumbnail loading and check handling happen in
     * PicAdapter.onBindViewHolder, so onBindData only logs the path and tags the image with it.
     */
    class PicViewHolder extends BaseViewHolder<String> {

        @Bind(R.id.photo)
        ImageView photoIv;
        @Bind(R.id.checkbox)
        CheckBox checkBox;

        public PicViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindData(String bean, int position) {
            Log.d("PicViewHolder", "onBindData: " + bean);
            photoIv.setTag(bean);
        }
    }

    /**
     * Grid adapter that loads thumbnails and keeps a single choice across cells. It shares
     * imageView, checkBox and oldPosition with the activity so that a listener on one cell can
     * untick another.
     */
    class PicAdapter extends BaseRecyclerAdapter<String> {

        /**
         * Paths of the chosen photos; the check listener keeps this list at one entry at most.
         */
        private ArrayList<String> picList = new ArrayList<>();
        private SDCardImageLoader loader;

        public PicAdapter(Context context, ItemViewCreator<String> creator, List<String> list) {
            super(context, creator, list);
            // Both thumbnail dimensions are one third of the screen width, the width of one cell
            // in the three-column grid.
            loader = new SDCardImageLoader(Utils.getScreenWidth(context) / 3, Utils.getScreenWidth(context) / 3);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof PicViewHolder) {
                final PicViewHolder pHolder = (PicViewHolder) holder;

                // Loads the cell's file from its path in mList into the photo view.
                loader.loadImage(2, mList.get(position), pHolder.photoIv);
                // The recycled box still carries the listener for its old position. It is removed
                // before setChecked, so restoring the state doesn't run that listener and change
                // picList.
                pHolder.checkBox.setOnCheckedChangeListener(null);
                // This recycled holder's box is the tracked one, but it now shows another photo,
                // so the references are dropped. For example, if position 4 is chosen and its
                // holder is reused for position 16, a later choice must not untick cell 16.
                // Position 4's path stays in picList.
                if (pHolder.checkBox == checkBox && position != oldPosition) {
                    imageView = null;
                    checkBox = null;
                }
                // The ticked state is taken from picList, not from the reused view, so a recycled
                // cell shows its own photo's state.
                boolean chosen = picList.contains(mList.get(position));
                pHolder.checkBox.setChecked(chosen);
                if (chosen) {
                    // A translucent black tint marks the chosen photo.
                    pHolder.photoIv.setColorFilter(0x45000000);
                    imageView = pHolder.photoIv;
                    checkBox = pHolder.checkBox;
                    oldPosition = position;
                } else {
                    pHolder.photoIv.setColorFilter(null);
                }
                // The new listener captures this position and holder, so a tick always refers to
                // the photo now shown.
                pHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {//选中
                            // First choice: record it and track its views.
                            if (picList.size() == 0) {
                                picList.add(mList.get(position));
                                pHolder.photoIv.setColorFilter(0x45000000);
                                imageView = pHolder.photoIv;
                                checkBox = pHolder.checkBox;
                                oldPosition = position;
                            } else {
                                // Replaces the earlier choice. Example: with position 2 chosen,
                                // ticking 5 removes path 2 from picList. If cell 2 is still
                                // tracked, its tint is cleared and its box unticked, which runs
                                // cell 2's own listener; that listener's unchecked branch removes
                                // path 2 again, with no effect. Then path 5 is added and
                                // oldPosition becomes 5.
                                picList.remove(mList.get(oldPosition));
                                // checkBox is null when the old cell's view was reused for another
                                // photo. The old cell then shows the right state from picList when
                                // it is bound again.
                                if (checkBox != null) {
                                    imageView.setColorFilter(null);
                                    checkBox.setChecked(false);
                                }
                                //互斥解决（单选框的样式）
                                ToastUtils.showToast(SelectPicActivity.this, "最多上传1张照片");
                                // The toast above shows on every replacement, even though the swap
                                // itself succeeds.
                                picList.add(mList.get(position));
                                pHolder.photoIv.setColorFilter(0x45000000);
                                imageView = pHolder.photoIv;
                                checkBox = pHolder.checkBox;
                                oldPosition = position;
                            }
                        } else {//没选中
                            // Unticking removes this cell's path and clears its tint; the tracked
                            // references are left as they are.
                            picList.remove(mList.get(position));
                            pHolder.photoIv.setColorFilter(null);
                        }
                    }
                });
            }
        }

        /**
         * Returns the live list, not a copy, so later ticks would change what a caller holds.
         */
        public ArrayList<String> getPicList() {
            return picList;
        }
    }
}
