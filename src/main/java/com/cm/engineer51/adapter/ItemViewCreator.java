package com.cm.engineer51.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用于需要多布局的情况
 */
public interface ItemViewCreator<T> {

    /**
     * 创建ContentView
     *
     * @param inflater   LayoutInflater
     * @param parent     ViewGroup
     * @param layoutResId 布局资源文件
     * @return View
     */
    View newContentView(LayoutInflater inflater, ViewGroup parent, int layoutResId);

    /**
     * 根据 ContentView 创建一个 ItemView
     *
     * @param contentView contentView
     * @param position    position
     */
    IItemView<T> newItemView(View contentView, int position);
}
