/*
 * Connects AddWithdrawAccountActivity's seven form views to its fields and routes taps on the back
 * and save views to back() and addDepositInfo(). Every lookup uses findRequiredView, so each id
 * must exist in source. castView then stores the view in the field named in its description
 * string. unbind sets all seven fields to null, and the activity must not read them afterwards.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class AddWithdrawAccountActivity$$ViewBinder<T extends com.cm.engineer51.ui.activity.AddWithdrawAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.bank, "field 'bankEt'");
    target.bankEt = finder.castView(view, R.id.bank, "field 'bankEt'");
    view = finder.findRequiredView(source, R.id.account, "field 'accountEt'");
    target.accountEt = finder.castView(view, R.id.account, "field 'accountEt'");
    view = finder.findRequiredView(source, R.id.extra, "field 'extraEt'");
    target.extraEt = finder.castView(view, R.id.extra, "field 'extraEt'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.money, "field 'moneyEt'");
    target.moneyEt = finder.castView(view, R.id.money, "field 'moneyEt'");
    // moneyleftTv is the one TextView in this form; the other six fields are EditTexts.
    view = finder.findRequiredView(source, R.id.money_left, "field 'moneyleftTv'");
    target.moneyleftTv = finder.castView(view, R.id.money_left, "field 'moneyleftTv'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // The save view's listener calls addDepositInfo, so the tapped id and the handler's name
    // differ here.
    view = finder.findRequiredView(source, R.id.save, "method 'addDepositInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addDepositInfo();
      }
    });
  }

  @Override public void unbind(T target) {
    target.nameEt = null;
    target.bankEt = null;
    target.accountEt = null;
    target.extraEt = null;
    target.phoneEt = null;
    target.moneyEt = null;
    target.moneyleftTv = null;
  }
}
