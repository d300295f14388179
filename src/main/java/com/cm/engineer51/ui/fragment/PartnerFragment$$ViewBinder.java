/*
 * Finds empty_layout and search in PartnerFragment's layout and stores them in its fields, casting
 * the search view to EditText. A missing id or a wrong view type raises an exception naming the
 * field. unbind sets both fields back to null.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class PartnerFragment$$ViewBinder<T extends PartnerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = view;
    view = finder.findRequiredView(source, R.id.search, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search, "field 'searchEt'");
  }

  @Override public void unbind(T target) {
    target.emptyLayout = null;
    target.searchEt = null;
  }
}
