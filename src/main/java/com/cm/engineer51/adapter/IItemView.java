package com.cm.engineer51.adapter;

import android.view.View;

/**
 * 单个条目item的逻辑处理
 */
public interface IItemView<T> {

    /**
     * 将条目布局的注解与 ContentView 的绑定
     *
     * @param contentView contentView
     */
    void onBindView(View contentView);

    /**
     * Fills the views bound in onBindView with data, so onBindView has to run first.
     */
    void onBindData(T data, int position);

    /**
     * 获取ContentView
     *
     * @return convertView
     */
    View getConvertView();

    /**
     * 获取条目的位置
     *
     * @return position
     */
    int position();
}
