/*
 * Finds the text view in one log row by id and stores it in the holder's textview field. unbind
 * sets it back to null so the holder releases the row view.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class PlayLogActivity$ItemViewHolder$$ViewBinder<T extends PlayLogActivity.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'textview'");
    target.textview = finder.castView(view, R.id.text, "field 'textview'");
  }

  @Override
  public void unbind(T target) {
    target.textview = null;
  }
}
