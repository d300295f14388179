/*
 * Binds the talent tab's empty-state view and search box into the fragment's emptyLayout and
 * searchEt fields, and sends taps on the filter view to filter() through a debounced listener.
 * castView requires the search view to be an EditText. unbind nulls both fields so the fragment
 * holds no views after unbinding.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class TabTalentFragment$$ViewBinder<T extends TabTalentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = view;
    view = finder.findRequiredView(source, R.id.search, "field 'searchEt'");
    target.searchEt = (EditText) finder.castView(view, R.id.search, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.filter, "method 'filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.filter();
      }
    });
  }

  @Override public void unbind(T target) {
    target.emptyLayout = null;
    target.searchEt = null;
  }
}
