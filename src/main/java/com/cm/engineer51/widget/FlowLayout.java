/*
 * Places tag children in a fixed three-column grid and acts as a single-choice group. Each cell is
 * a third of the width left after margins, and 32dp tall. setTags adds one TagView per CommData
 * and checks the first. A tap clears every tag, then toggles the tapped one. getCheckedTag returns
 * the checked tag's id as a string. Every child must be a TagView, since the click handler and the
 * lookup cast each child.
 */
package com.cm.engineer51.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.CommData;

import java.util.List;

public class FlowLayout extends ViewGroup implements View.OnClickListener{

    private String TAG = "FlowLayout";
    /**
     * Used only for the row count in onMeasure; cellWidth and onLayout hard-code 3 columns.
     */
    private int COLUMS = 3;

    private int cellWidth;
    private int cellHeight;
    /**
     * A 12dp gap: one margin at the outer edges and above each row, two margins between columns.
     */
    private int MARGIN = dp2px(12);

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FlowLayout(Context context){
        this(context,null);
    }

    public FlowLayout(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        // Six margins per row, one on each side of each cell. For example, 360px wide with a 36px
        // margin gives (360-216)/3 = 48px per cell.
        cellWidth = (sizeWidth-6*MARGIN)/3;
        cellHeight = dp2px(32);

        // For example, 7 children gives ceil(7/3) = 3 rows.
        int rows = (int) Math.ceil(getChildCount()*1.0/COLUMS);

        // A margin above each row plus one below the last: 3 rows give 3*32dp + 4*12dp. With no
        // children, the height is one margin.
        int suggestHeight = rows*cellHeight+(rows+1)*MARGIN;

        int realHeight;
        // Unless the parent fixes the height exactly, the grid's own height is used, even beyond
        // an AT_MOST limit. The width is always the spec size.
        if (modeHeight != MeasureSpec.EXACTLY){
            realHeight = suggestHeight;
        }else {
            realHeight = sizeHeight;
        }
        setMeasuredDimension(sizeWidth,realHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Row-major placement: i=4 gives row 1, column 1, so left = 3*MARGIN + cellWidth and
            // top = 2*MARGIN + cellHeight.
            int row = i / 3;
            int colums = i % 3;
            int start = colums*2 +1;

            int left = start*MARGIN+colums*cellWidth;
            int top = (row+1)*MARGIN + row*cellHeight;
            int right = start*MARGIN+(colums+1)*cellWidth;
            int bottom = (row+1)*MARGIN+(row+1)*cellHeight;
            child.layout(left,top,right,bottom);
        }
    }

    /**
     * Appends to any existing children without removing them; an empty list adds nothing.
     */
    public void setTags(List<CommData> tags){
        for (int i = 0; i < tags.size(); i++) {
            TagView tv = new TagView(getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(14f);
            tv.setPadding(0,MARGIN/2,0,MARGIN/2);
            tv.setBackgroundResource(R.drawable.tag_text_bg_selector);
            tv.setTextColor(getResources().getColorStateList(R.color.tag_text_color));
            tv.setText(tags.get(i).name);
            // The view tag holds the CommData id, which getCheckedTag returns through toString.
            tv.setTag(tags.get(i).id);
            tv.setOnClickListener(this);
            addView(tv);
            if (i==0){
                tv.setChecked(true);
            }
        }
    }

    /**
     * Returns the first checked child's id, or "" when none is checked.
     */
    public String getCheckedTag(){
        for (int i = 0; i < getChildCount(); i++) {
            TagView tagView = (TagView) getChildAt(i);
            if (tagView.isChecked){
                return tagView.getTag().toString();
            }
        }
        return "";
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < getChildCount(); i++) {
            TagView tagView = (TagView) getChildAt(i);
            tagView.setChecked(false);
        }
        TagView tagView = (TagView)v;
        tagView.setChecked(!tagView.isChecked());
    }
}
