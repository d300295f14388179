/*
 * Binds the TextView with id R.id.text in each service-center row to the holder's textview field,
 * and nulls that field on unbind.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class SelectServiceCenterActivity$ItemViewHolder$$ViewBinder<T extends SelectServiceCenterActivity.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'textview'");
    // castView fails with an error naming 'textview' if the view with that id is not a TextView.
    target.textview = finder.castView(view, R.id.text, "field 'textview'");
  }

  @Override
  public void unbind(T target) {
    target.textview = null;
  }
}
