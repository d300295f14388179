/*
 * Attaches a debounced click listener to the back view of a PlayLogActivity that calls its back
 * method, after the base list binder has bound the inherited fields. No field of its own is set,
 * so unbind only defers to the base binder.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseRecyclerViewActivity$$ViewBinder;

public class PlayLogActivity$$ViewBinder<T extends PlayLogActivity> extends BaseRecyclerViewActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.back();
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
  }
}
