/*
 * Connects the picture-picker screen's views to its fields and handlers. After the base binder
 * runs, the confirm view is stored in confirmTv. The confirm and back views each get a debounced
 * click listener that calls confirm() or back(). unbind clears confirmTv after the base unbind.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseRecyclerViewActivity$$ViewBinder;

public class SelectPicActivity$$ViewBinder<T extends SelectPicActivity> extends BaseRecyclerViewActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails if the inflated layout has no confirm id, so the layout set in
    // SelectPicActivity.onCreate must contain it.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmTv' and method 'confirm'");
    target.confirmTv = finder.castView(view, R.id.confirm, "field 'confirmTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The back view is never stored in a field, so confirmTv is the only field left to clear.
    super.unbind(target);
    target.confirmTv = null;
  }
}
