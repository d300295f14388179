/*
 * Wires MyWalletActivity's two balance text views and five clickable views from a layout source
 * into the activity for ButterKnife. bind looks up each id in source, casts the two text views
 * into the target's fields, and attaches listeners that pass each tap to the matching target
 * method. unbind clears only the two fields, so the listeners stay attached to their views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call makes bind fail with the quoted description when its id is absent,
   * so the layout must contain all seven ids.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.frozen_money, "field 'frozenMoneyTv'");
    target.frozenMoneyTv = finder.castView(view, R.id.frozen_money, "field 'frozenMoneyTv'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    // DebouncingOnClickListener drops further taps until the current one has been handled, so a
    // quick double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.charge, "method 'charge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.charge();
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw, "method 'withdraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.withdraw();
      }
    });
    view = finder.findRequiredView(source, R.id.trade_detail, "method 'tradeDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tradeDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_record, "method 'withdrawRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.withdrawRecord();
      }
    });
  }

  @Override public void unbind(T target) {
    target.moneyTv = null;
    target.frozenMoneyTv = null;
  }
}
