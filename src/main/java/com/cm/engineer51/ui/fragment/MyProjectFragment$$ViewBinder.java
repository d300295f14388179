/*
 * Binds the layout's empty_text view into MyProjectFragment.empttyTv and clears that field on
 * unbind, so initView and showEmptyView can use it.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class MyProjectFragment$$ViewBinder<T extends MyProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the layout has no empty_text view.
    view = finder.findRequiredView(source, R.id.empty_text, "field 'empttyTv'");
    target.empttyTv = finder.castView(view, R.id.empty_text, "field 'empttyTv'");
  }

  @Override public void unbind(T target) {
    target.empttyTv = null;
  }
}
