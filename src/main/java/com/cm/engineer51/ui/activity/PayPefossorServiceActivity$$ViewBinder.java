/*
 * Wires the payment screen's views and click handlers into a PayPefossorServiceActivity. bind
 * finds each required view by id in the source, casts it to the field's type and stores it, then
 * attaches debounced click listeners that call the activity's apply_memeber and back methods.
 * unbind clears the stored view fields so the activity stops holding them, but the listeners stay
 * on the views. bind must run before any of these fields are read.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class PayPefossorServiceActivity$$ViewBinder<T extends PayPefossorServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.frozen_money, "field 'frozenMoneyTv'");
    target.frozenMoneyTv = finder.castView(view, R.id.frozen_money, "field 'frozenMoneyTv'");
    // The pay button is both a field and a click target, so the one view that is found gets both
    // the field assignment and the listener.
    view = finder.findRequiredView(source, R.id.apply_memeber, "field 'apply_memeber' and method 'apply_memeber'");
    target.apply_memeber = finder.castView(view, R.id.apply_memeber, "field 'apply_memeber'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.apply_memeber();
        }
      });
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.free_number, "field 'free_numberTv'");
    target.free_numberTv = finder.castView(view, R.id.free_number, "field 'free_numberTv'");
    view = finder.findRequiredView(source, R.id.prestored_money, "field 'prestored_moneyTv'");
    target.prestored_moneyTv = finder.castView(view, R.id.prestored_money, "field 'prestored_moneyTv'");
    // back is bound only as a method, so no field is set for it and unbind has nothing to clear.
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
    target.moneyTv = null;
    target.frozenMoneyTv = null;
    target.apply_memeber = null;
    target.radio_group = null;
    target.title = null;
    target.free_numberTv = null;
    target.prestored_moneyTv = null;
  }
}
