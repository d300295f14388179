/*
 * Copies view references from the item layout into the ten fields of an ExpertServiceViewHolder,
 * and clears them again. bind finds each required view by resource id and casts it to the field's
 * type. unbind sets the same ten fields to null, so the holder no longer references those views.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

/**
 * T is bounded by ExpertServiceViewHolder, so any subclass reuses these assignments to the fields
 * declared there.
 */
public class ExpertServiceViewHolder$$ViewBinder<T extends ExpertServiceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message naming the quoted field. bind stops
    // at the first missing view, leaving later fields unset.
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.bond, "field 'bond'");
    target.bond = finder.castView(view, R.id.bond, "field 'bond'");
    view = finder.findRequiredView(source, R.id.pay_status, "field 'pay_status'");
    target.pay_status = finder.castView(view, R.id.pay_status, "field 'pay_status'");
    view = finder.findRequiredView(source, R.id.status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.area, "field 'area'");
    target.area = finder.castView(view, R.id.area, "field 'area'");
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.btn2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.btn3, "field 'btn3'");
    target.btn3 = finder.castView(view, R.id.btn3, "field 'btn3'");
    view = finder.findRequiredView(source, R.id.btn4, "field 'btn4'");
    target.btn4 = finder.castView(view, R.id.btn4, "field 'btn4'");
  }

  @Override public void unbind(T target) {
    target.number = null;
    target.bond = null;
    target.pay_status = null;
    target.statusTv = null;
    target.date = null;
    target.area = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
  }
}
