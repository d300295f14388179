/*
 * Looks up the required empty_text view in the given source, casts it and stores it in the
 * fragment's emptyTv field, then nulls that field on unbind so the fragment no longer references
 * the old view.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class ProjectFragment$$ViewBinder<T extends ProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_text, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_text, "field 'emptyTv'");
  }

  @Override public void unbind(T target) {
    target.emptyTv = null;
  }
}
