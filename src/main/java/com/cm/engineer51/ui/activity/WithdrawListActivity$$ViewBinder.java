/*
 * Butter Knife binder for WithdrawListActivity that first lets the base recycler-view binder bind
 * its views, then hooks the back view so a click calls back() on the activity.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseRecyclerViewActivity$$ViewBinder;

public class WithdrawListActivity$$ViewBinder<T extends WithdrawListActivity> extends BaseRecyclerViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the inherited bindings are in place before this binder adds its listener.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * No fields of its own are bound here, so unbinding only delegates to the base binder.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
