/*
 * Binds the four text fields of a TradeViewHolder to the date, type, money and process views of
 * its row, and nulls them on unbind.
 */
package com.cm.engineer51.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class TradeViewHolder$$ViewBinder<T extends TradeViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is required and type-checked, so a layout missing one of these ids fails binding
    // with the field name in the error.
    View view;
    view = (View) finder.findRequiredView(source, R.id.date, "field 'dateTv'");
    target.dateTv = (android.widget.TextView) finder.castView(view, R.id.date, "field 'dateTv'");
    view = (View) finder.findRequiredView(source, R.id.type, "field 'typeTv'");
    target.typeTv = (android.widget.TextView) finder.castView(view, R.id.type, "field 'typeTv'");
    view = (View) finder.findRequiredView(source, R.id.money, "field 'moneyTv'");
    target.moneyTv = (android.widget.TextView) finder.castView(view, R.id.money, "field 'moneyTv'");
    // processTv is bound here even though onBindData never writes to it, so its text comes from
    // the layout.
    view = (View) finder.findRequiredView(source, R.id.process, "field 'processTv'");
    target.processTv = (android.widget.TextView) finder.castView(view, R.id.process, "field 'processTv'");
  }

  @Override
  public void unbind(T target) {
    target.dateTv = null;
    target.typeTv = null;
    target.moneyTv = null;
    target.processTv = null;
  }
}
