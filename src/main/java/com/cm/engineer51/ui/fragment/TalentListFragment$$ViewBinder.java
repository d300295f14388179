/*
 * Binds the empty_text view of the recycler layout into TalentListFragment's empttyTv field as a
 * TextView and nulls that field on unbind; no click handlers are attached.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class TalentListFragment$$ViewBinder<T extends TalentListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_text, "field 'empttyTv'");
    target.empttyTv = (TextView) finder.castView(view, R.id.empty_text, "field 'empttyTv'");
  }

  @Override public void unbind(T target) {
    target.empttyTv = null;
  }
}
