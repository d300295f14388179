/*
 * Finds empty_text in the fragment's layout, casts it to TextView and stores it in empttyTv;
 * unbind clears that field. A missing id or a view that is not a TextView raises an exception
 * naming the field.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class OrderListFragment$$ViewBinder<T extends OrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_text, "field 'empttyTv'");
    target.empttyTv = finder.castView(view, R.id.empty_text, "field 'empttyTv'");
  }

  @Override public void unbind(T target) {
    target.empttyTv = null;
  }
}
