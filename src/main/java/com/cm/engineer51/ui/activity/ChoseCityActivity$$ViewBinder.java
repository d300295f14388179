/*
 * Connects the city picker's views to ChoseCityActivity. bind stores the sticky-header list, the
 * search field and the search label, and routes the back view's debounced click to back(). unbind
 * clears the three stored fields. The list's item clicks are not wired here; the activity
 * registers itself for them in onCreate.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class ChoseCityActivity$$ViewBinder<T extends ChoseCityActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.sticky_header_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.sticky_header_listview, "field 'mListView'");

    view = finder.findRequiredView(source, R.id.search, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search, "field 'searchEt'");

    view = finder.findRequiredView(source, R.id.search_tv, "field 'searchTv'");
    target.searchTv = finder.castView(view, R.id.search_tv, "field 'searchTv'");

    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.searchEt = null;
    target.searchTv = null;
  }
}
