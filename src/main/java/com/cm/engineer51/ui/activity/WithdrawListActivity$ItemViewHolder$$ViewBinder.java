/*
 * Binds the four text views of one withdrawal row. bind looks up each required id in the row
 * source and casts it to TextView, and unbind clears the same four fields so the holder drops its
 * view references.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class WithdrawListActivity$ItemViewHolder$$ViewBinder<T extends WithdrawListActivity.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so date, type,
    // money and process must all exist in the row layout inflated for each item.
    view = finder.findRequiredView(source, R.id.date, "field 'dateTv'");
    target.dateTv = finder.<TextView>castView(view, R.id.date, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.type, "field 'typeTv'");
    target.typeTv = finder.<TextView>castView(view, R.id.type, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.money, "field 'moneyTv'");
    target.moneyTv = finder.<TextView>castView(view, R.id.money, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.process, "field 'processTv'");
    target.processTv = finder.<TextView>castView(view, R.id.process, "field 'processTv'");
  }

  @Override public void unbind(T target) {
    target.dateTv = null;
    target.typeTv = null;
    target.moneyTv = null;
    target.processTv = null;
  }
}
