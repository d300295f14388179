/*
 * Holder for one Engineer row. The binder fills circleBox and nameTv from the row view, then
 * onBindData copies the engineer's e_name into the name view.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Engineer;

public class MyEngineerViewHolder extends BaseViewHolder<Engineer> {

    /**
     * Layout expected to contain the circle and name ids that the binder requires.
     */
    public static final int LAYOUT_RES = R.layout.item_myengineer;

    @Bind(R.id.circle)
    public ImageView circleBox;

    @Bind(R.id.name)
    TextView nameTv;

    public MyEngineerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Engineer engineer, int pos) {
        nameTv.setText(engineer.e_name);
    }
}
