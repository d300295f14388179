/*
 * Binds the withdraw screen's recycler view into the target field and sends clicks on back and
 * add-account to the activity's back and addAccount methods through debouncing listeners. unbind
 * clears only the recycler view field, because the two buttons are not stored.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class AccountWithdrawActivity$$ViewBinder<T extends com.cm.engineer51.ui.activity.AccountWithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycleview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The add-account view is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.add_account, "method 'addAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAccount();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}
