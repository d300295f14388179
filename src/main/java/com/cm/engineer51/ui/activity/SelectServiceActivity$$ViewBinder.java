/*
 * Hooks the service screen's back and handle views to debounced click listeners that call back()
 * and handle() on the activity, after the base binder has bound its own views. No fields are
 * stored here, so unbind only delegates to the base.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseRecyclerViewActivity$$ViewBinder;

public class SelectServiceActivity$$ViewBinder<T extends SelectServiceActivity> extends BaseRecyclerViewActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Both views are required, so the activity_select_service layout must contain the back and
    // handle ids.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.handle, "method 'handle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handle();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
  }
}
