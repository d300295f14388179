/*
 * Binds the withdrawal-detail screen's amount, date, status and fee text views onto
 * WithdrawDetailActivity's fields and wires a debounced back handler. Each lookup is required.
 * unbind clears all four fields.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class WithdrawDetailActivity$$ViewBinder<T extends WithdrawDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field name moneyv is used exactly as declared in the activity. A mismatch would fail to
    // compile.
    view = finder.findRequiredView(source, R.id.money, "field 'moneyv'");
    target.moneyv = finder.castView(view, R.id.money, "field 'moneyv'");
    view = finder.findRequiredView(source, R.id.date, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.type, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.type, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.fee, "field 'feeTv'");
    target.feeTv = finder.castView(view, R.id.fee, "field 'feeTv'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only the four stored fields are cleared. The back listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.moneyv = null;
    target.dateTv = null;
    target.typeTv = null;
    target.feeTv = null;
  }
}
