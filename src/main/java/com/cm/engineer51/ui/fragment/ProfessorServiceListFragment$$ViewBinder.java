/*
 * Copies the required empty_text view from the layout source into the fragment's empttyTv field on
 * bind, failing if that view is missing, and clears the field again on unbind.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class ProfessorServiceListFragment$$ViewBinder<T extends ProfessorServiceListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_text, "field 'empttyTv'");
    target.empttyTv = finder.castView(view, R.id.empty_text, "field 'empttyTv'");
  }

  @Override public void unbind(T target) {
    target.empttyTv = null;
  }
}
