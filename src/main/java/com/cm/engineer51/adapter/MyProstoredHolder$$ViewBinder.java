/*
 * Connects the five TextView fields of a MyProstoredHolder to the views with matching ids in the
 * item layout, and clears them again on unbind. bind finds each id with findRequiredView and then
 * casts it to the field's type with castView. unbind nulls the same five fields.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class MyProstoredHolder$$ViewBinder<T extends MyProstoredHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception quoting the field description when the id is absent, so
    // the layout must contain all five ids. castView fails the same way if the view is not a
    // TextView.
    view = finder.findRequiredView(source, R.id.serial, "field 'serial'");
    target.serial = finder.castView(view, R.id.serial, "field 'serial'");
    view = finder.findRequiredView(source, R.id.pin, "field 'pin'");
    target.pin = finder.castView(view, R.id.pin, "field 'pin'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'create_time'");
    target.create_time = finder.castView(view, R.id.create_time, "field 'create_time'");
    view = finder.findRequiredView(source, R.id.amount_money, "field 'amount_money'");
    target.amount_money = finder.castView(view, R.id.amount_money, "field 'amount_money'");
    view = finder.findRequiredView(source, R.id.frozen_money, "field 'frozen_money'");
    target.frozen_money = finder.castView(view, R.id.frozen_money, "field 'frozen_money'");
  }

  @Override public void unbind(T target) {
    target.serial = null;
    target.pin = null;
    target.create_time = null;
    target.amount_money = null;
    target.frozen_money = null;
  }
}
