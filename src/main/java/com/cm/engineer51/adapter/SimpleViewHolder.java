/*
 * Renders one CommData entry as a single-text row from item_select that shows only its name, using
 * a text view injected before onBindData runs.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.CommData;

public class SimpleViewHolder extends BaseViewHolder<CommData>{
    public static final int LAYOUT_RES= R.layout.item_select;
    @Bind(R.id.text)
    TextView mTextView;
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(CommData bean, int position) {
        mTextView.setText(bean.name);
    }
}
