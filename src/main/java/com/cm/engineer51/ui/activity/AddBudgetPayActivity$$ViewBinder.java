/*
 * Binds AddBudgetPayActivity's project name, amount due, available balance and payment password
 * views to its fields. Clicks on back and submit are routed to the activity through debounced
 * listeners. unbind nulls the four view fields but does not remove the click listeners from the
 * views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class AddBudgetPayActivity$$ViewBinder<T extends AddBudgetPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
    // These two text views hold the numbers that submit() later parses, and their text is filled
    // from the network reply in onCreate.
    view = finder.findRequiredView(source, R.id.should_pay, "field 'shouldPayTv'");
    target.shouldPayTv = finder.castView(view, R.id.should_pay, "field 'shouldPayTv'");
    view = finder.findRequiredView(source, R.id.could_pay, "field 'couldPayTv'");
    target.couldPayTv = finder.castView(view, R.id.could_pay, "field 'couldPayTv'");
    view = finder.findRequiredView(source, R.id.pay_password, "field 'payPasswordEt'");
    target.payPasswordEt = finder.castView(view, R.id.pay_password, "field 'payPasswordEt'");
    // The listeners are debounced, so rapid repeated taps collapse into one call instead of
    // running back() or submit() several times.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
