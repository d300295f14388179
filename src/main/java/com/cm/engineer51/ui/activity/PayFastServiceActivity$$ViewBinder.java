/*
 * Connects PayFastServiceActivity's five view fields to the views of its layout and wires two
 * click handlers: apply_memeber calls the method of the same name, and back calls back. bind looks
 * up each view by id in source, casts it to the field's type and stores it on target, and unbind
 * clears the five fields.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class PayFastServiceActivity$$ViewBinder<T extends com.cm.engineer51.ui.activity.PayFastServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.frozen_money, "field 'frozenMoneyTv'");
    target.frozenMoneyTv = finder.castView(view, R.id.frozen_money, "field 'frozenMoneyTv'");
    // apply_memeber is both a field and the click source for the payment action, so a single
    // lookup serves both.
    view = finder.findRequiredView(source, R.id.apply_memeber, "field 'apply_memeber' and method 'apply_memeber'");
    target.apply_memeber = finder.castView(view, R.id.apply_memeber, "field 'apply_memeber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.apply_memeber();
      }
    });
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    // back only has a click listener, so it has no field to clear in unbind.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.moneyTv = null;
    target.title = null;
    target.frozenMoneyTv = null;
    target.apply_memeber = null;
    target.radio_group = null;
  }
}
