/*
 * Binds AddTopPayActivity's layout views to its fields and click handlers, and clears those fields
 * again. bind finds each required view by id in source and casts it into the matching field on
 * target. It also attaches debouncing click listeners that call back() and submit(). unbind nulls
 * the four view fields, so the activity must not use them after unbinding.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class AddTopPayActivity$$ViewBinder<T extends com.cm.engineer51.ui.activity.AddTopPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.should_pay, "field 'shouldPayTv'");
    target.shouldPayTv = finder.castView(view, R.id.should_pay, "field 'shouldPayTv'");
    view = finder.findRequiredView(source, R.id.could_pay, "field 'couldPayTv'");
    target.couldPayTv = finder.castView(view, R.id.could_pay, "field 'couldPayTv'");
    view = finder.findRequiredView(source, R.id.pay_password, "field 'payPasswordEt'");
    target.payPasswordEt = finder.castView(view, R.id.pay_password, "field 'payPasswordEt'");
    // The back and submit views are looked up only to attach listeners, so no field holds them and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.shouldPayTv = null;
    target.couldPayTv = null;
    target.payPasswordEt = null;
  }
}
