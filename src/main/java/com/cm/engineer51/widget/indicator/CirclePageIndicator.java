/*
 * Draws a centred row of dots in a view measured to fit them. setPageCount sets the number of dots
 * and asks for a new layout. setViewPager subscribes this view to the pager so onPageSelected
 * moves the filled dot. Each redraw works out the dot positions from the current size, the radius
 * and the gap.
 */
package com.cm.engineer51.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current page's dot filled. The number of dots is set with
 * setPageCount; the current page follows the pager once setViewPager has been called.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCurrentFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private float mGap;
    private ViewPager mViewPager;
    private int mPageCount;
    private int mCurrentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3dp converted to pixels for this screen, and the gap between dots equals
        // one diameter.
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mGap = mRadius * 2;
        mPageFill.setStyle(Paint.Style.FILL);
        mPageFill.setColor(0x80FFFFFF);
        mCurrentFill.setStyle(Paint.Style.FILL);
        mCurrentFill.setColor(0xFFFFFFFF);
    }

    public void setViewPager(ViewPager viewPager) {
        // Unhooks any earlier pager first, so a replaced pager can no longer move the dot.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
        // Reads the pager's page now, because onPageSelected only reports later changes.
        mCurrentPage = mViewPager.getCurrentItem();
        invalidate();
    }

    public void setPageCount(int count) {
        mPageCount = count;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // n dots of diameter 2r plus n-1 gaps plus padding, with 1 added to cover what the int
        // cast drops. With 3 dots, r 6, gap 12 and no padding this is 36 + 24 + 1 = 61.
        int width = (int) (getPaddingLeft() + getPaddingRight() + mPageCount * 2 * mRadius
                + Math.max(0, mPageCount - 1) * mGap + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPageCount == 0) {
            return;
        }
        float total = mPageCount * 2 * mRadius + (mPageCount - 1) * mGap;
        // The row is centred between the paddings. A view narrower than the row gives a negative
        // offset, so the dots overflow both sides equally.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mPageCount; i++) {
            // Each centre is one radius in from the row start plus i steps of a diameter and a
            // gap. With r 6 and gap 12 the centres are left+6, left+30 and left+54.
            float cx = left + mRadius + i * (2 * mRadius + mGap);
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage ? mCurrentFill : mPageFill);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
