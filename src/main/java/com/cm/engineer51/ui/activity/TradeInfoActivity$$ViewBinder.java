/*
 * Binds the trade-detail screen's five text views by id onto TradeInfoActivity's fields and routes
 * taps on the back view to its back method. bind must run after the activity's layout is set,
 * because each required lookup fails when its id is missing from the view tree. unbind clears the
 * same five fields so the activity no longer holds the views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class TradeInfoActivity$$ViewBinder<T extends TradeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'tradeMoneyTv'");
    target.tradeMoneyTv = finder.castView(view, R.id.money, "field 'tradeMoneyTv'");
    view = finder.findRequiredView(source, R.id.left_money, "field 'accountMoneyTv'");
    target.accountMoneyTv = finder.castView(view, R.id.left_money, "field 'accountMoneyTv'");
    view = finder.findRequiredView(source, R.id.extra, "field 'extraTv'");
    target.extraTv = finder.castView(view, R.id.extra, "field 'extraTv'");
    view = finder.findRequiredView(source, R.id.type, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.date, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date, "field 'dateTv'");
    // The back view gets only a listener and no field. DebouncingOnClickListener lets through one
    // tap and drops repeats that arrive before it re-enables, so back runs once per burst of taps.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * The back view's listener is left in place; only the field references are released.
   */
  @Override public void unbind(T target) {
    target.tradeMoneyTv = null;
    target.accountMoneyTv = null;
    target.extraTv = null;
    target.typeTv = null;
    target.dateTv = null;
  }
}
