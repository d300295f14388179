/*
 * Injects the single TextView of a SimpleViewHolder from its row by the text id, failing on a
 * missing or mistyped view, and nulls it again on unbind.
 */
package com.cm.engineer51.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class SimpleViewHolder$$ViewBinder<T extends SimpleViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.text, "field 'mTextView'");
    target.mTextView = (android.widget.TextView) finder.castView(view, R.id.text, "field 'mTextView'");
  }

  @Override
  public void unbind(T target) {
    target.mTextView = null;
  }
}
