/*
 * Holds a my_free row but binds nothing: it declares no view fields, no layout constant and an
 * empty onBindData.
 */
package com.cm.engineer51.adapter;

import android.view.View;

import com.cm.engineer51.bean.my_free;

public class MyFreeViewHolder extends BaseViewHolder<my_free> {

    public MyFreeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(my_free bean, int position) {

    }
}
