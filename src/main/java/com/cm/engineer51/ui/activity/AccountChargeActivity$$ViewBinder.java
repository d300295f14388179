/*
 * Connects the charge screen's views to the activity. It looks up the amount and note inputs, the
 * submit button and the payment radio group by id, stores them in the target's fields, and sends
 * clicks on submit and back to the activity's methods through debouncing listeners. unbind clears
 * only the stored fields, so the listeners stay on the views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class AccountChargeActivity$$ViewBinder<T extends com.cm.engineer51.ui.activity.AccountChargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'moneyEt'");
    target.moneyEt = finder.castView(view, R.id.money, "field 'moneyEt'");
    view = finder.findRequiredView(source, R.id.extra, "field 'extraEt'");
    target.extraEt = finder.castView(view, R.id.extra, "field 'extraEt'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    // The back view only gets a listener and is never stored, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.moneyEt = null;
    target.extraEt = null;
    target.submit = null;
    target.radio_group = null;
  }
}
