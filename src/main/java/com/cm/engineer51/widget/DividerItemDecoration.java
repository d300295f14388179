package com.cm.engineer51.widget;

import android.content.Context;

/**
 * A list divider drawn with the theme's android:listDivider; orientation 1 is VERTICAL.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
