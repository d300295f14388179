/*
 * Binds BidGivedupActivity's title, radio group and reason field by id, and routes back and submit
 * clicks to the matching methods through debouncing listeners. unbind clears only the three
 * fields; the click listeners stay on their views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class BidGivedupActivity$$ViewBinder<T extends com.cm.engineer51.ui.activity.BidGivedupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titleTextView, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.reason, "field 'reasonEt'");
    target.reasonEt = finder.castView(view, R.id.reason, "field 'reasonEt'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    // submit is the only path that sends the reason, and rapid repeated taps are dropped by the
    // debouncing listener.
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.mRadioGroup = null;
    target.reasonEt = null;
  }
}
