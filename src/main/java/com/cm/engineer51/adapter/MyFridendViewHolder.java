/*
 * Fills one Friend row with cover_name and the two money totals; the circle image is left as
 * bound.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Friend;

public class MyFridendViewHolder extends BaseViewHolder<Friend> {

    public static final int LAYOUT_RES = R.layout.item_my_friend;

    @Bind(R.id.circle)
    public ImageView circleBox;

    @Bind(R.id.name)
    public TextView nameTv;

    @Bind(R.id.total_money)
    TextView total_money;

    @Bind(R.id.month_money)
    TextView month_money;

    public MyFridendViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Friend bean, int position) {
        nameTv.setText(bean.cover_name);
        // Appending "" yields a String. An int passed bare would select setText(int) and be looked
        // up as a resource id.
        total_money.setText(bean.total_money + "");
        month_money.setText(bean.month_money + "");
    }
}
