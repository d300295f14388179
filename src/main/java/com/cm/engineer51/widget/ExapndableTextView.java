/*
 * Wraps a TextView and a "more" toggle inflated from expandable_text_view. Text longer than
 * maxLines is collapsed to maxLines-1 lines with the toggle shown. Tapping the toggle switches
 * between the full measured line count and that collapsed height. setText measures the full count
 * after layout and stores it in lines, which the click listener then reads. The toggle's own label
 * ("展开"/"收起") serves as the state.
 */
package com.cm.engineer51.widget;

import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cm.engineer51.R;

public class ExapndableTextView extends LinearLayout {

    private TextView mContent;

    private TextView mMore;

    /**
     * Full line count from the last measuring setText. It is 0 until then, so expanding earlier
     * sets 0 lines.
     */
    private int lines;
    /**
     * Threshold: text of more than 5 lines collapses to 4.
     */
    private int maxLines;

    public ExapndableTextView(Context context) {
        this(context, null);
    }

    public ExapndableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.expandable_text_view, this);

        mContent = (TextView) findViewById(R.id.textview);
        maxLines = 5;
        mMore = (TextView) findViewById(R.id.more);
        // The toggle listener is attached only if the layout contains the more view.
        if (mMore != null) {
            mMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("ExapndableTextView", "onClick: " + mContent.getLineCount());
                    // Label "展开" means currently collapsed, so a tap expands to the full count and
                    // relabels the toggle.
                    if (mMore.getText().toString().equals("展开")) {
                        mContent.setLines(lines);
                        mMore.setText("收起");
                    } else {
                        mContent.setLines(maxLines - 1);
                        mMore.setText("展开");
                    }

                }
            });
        }
    }

    @Override
    public void setGravity(int gravity) {
        mContent.setGravity(gravity);
    }

    /**
     * With hasClosed true, no measurement runs, and the line count and toggle keep their previous
     * state.
     */
    public void setText(String text, boolean hasClosed){
        mContent.setText(text);
        if (!hasClosed){
            // getLineCount is read 10 ms later, after the new text has normally been laid out;
            // before layout it returns 0.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    lines = mContent.getLineCount();
                    // For example, 8 lines exceeds 5, so 4 lines and the toggle show; 5 lines
                    // shows all 5 and hides the toggle.
                    if (lines > maxLines){
                        mContent.setLines(maxLines-1);
                        mMore.setVisibility(VISIBLE);
                    }else {
                        mContent.setLines(lines);
                        mMore.setVisibility(GONE);
                    }
                }
            },10);
        }
    }

    /**
     * Same as the String overload, for styled text.
     */
    public void setText(Spanned text, boolean hasClosed){
        mContent.setText(text);
        if (!hasClosed){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    lines = mContent.getLineCount();
                    if (lines > maxLines){
                        mContent.setLines(maxLines-1);
                        mMore.setVisibility(VISIBLE);
                    }else {
                        mContent.setLines(lines);
                        mMore.setVisibility(GONE);
                    }
                }
            },10);
        }
    }

    public void setTextColor(int color){
        mContent.setTextColor(color);
    }

}
