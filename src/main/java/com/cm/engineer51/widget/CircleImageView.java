/*
 * Clips an image view to a circle. Each size change rebuilds a centred circular path whose radius
 * is half the shorter side, and each draw clips the canvas to that path around the normal
 * ImageView drawing.
 */
package com.cm.engineer51.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose picture is cropped to fill it and clipped to the largest centred circle
 * (used for avatars).
 */
public class CircleImageView extends ImageView {

    private Path mCircle = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCircle.reset();
        // For a 200 by 120 view the circle is centred at (100, 60) with radius 60, so it touches
        // the top and bottom edges and leaves 40 pixels uncovered at each side.
        mCircle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(mCircle);
        super.onDraw(canvas);
        canvas.restore();
    }
}
