/*
 * Binds the text view of one service row to the holder's textview field, failing if the row layout
 * has no such id, and clears that field on unbind.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class SelectServiceActivity$ItemViewHolder$$ViewBinder<T extends SelectServiceActivity.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'textview'");
    target.textview = finder.castView(view, R.id.text, "field 'textview'");
  }

  @Override
  public void unbind(T target) {
    target.textview = null;
  }
}
