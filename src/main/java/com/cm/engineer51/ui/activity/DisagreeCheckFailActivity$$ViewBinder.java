/*
 * Binds the reason screen's text field and picture view to fields of the target and wires three
 * debounced click handlers: pic1 calls pic, back calls back and submit calls submit. Only nameEt
 * and pic1 are stored, so unbind clears just those two; the back and submit views are looked up
 * only to attach their listeners.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import com.cm.engineer51.R;

public class DisagreeCheckFailActivity$$ViewBinder<T extends com.cm.engineer51.ui.activity.DisagreeCheckFailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reason, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.reason, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.pic1, "field 'pic1' and method 'pic'");
    target.pic1 = finder.castView(view, R.id.pic1, "field 'pic1'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pic();
        }
      });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.submit();
        }
      });
  }

  /**
   * The listeners set in bind stay on their views; only the two field references are dropped.
   */
  @Override public void unbind(T target) {
    target.nameEt = null;
    target.pic1 = null;
  }
}
