/*
 * Binds the resume list screen's footer bar, edit label and select-all checkbox to the activity,
 * and routes taps on edit, back and remove to the matching methods. The parent binder binds the
 * base recycler fields first, and on unbind it clears them before this class clears its own
 * fields.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseRecyclerViewActivity$$ViewBinder;

public class MyResActivity$$ViewBinder<T extends MyResActivity> extends BaseRecyclerViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.foot_bar, "field 'footBarView'");
    target.footBarView = view;
    // One lookup serves both the editTv field and the edit() click, so the description passed for
    // errors names both.
    view = finder.findRequiredView(source, R.id.edit, "field 'editTv' and method 'edit'");
    target.editTv = finder.castView(view, R.id.edit, "field 'editTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edit();
      }
    });
    view = finder.findRequiredView(source, R.id.all_check, "field 'mAllCheck'");
    target.mAllCheck = finder.castView(view, R.id.all_check, "field 'mAllCheck'");
    // The back and remove views are only click targets, so unbind has no fields of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.remove, "method 'remove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.remove();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.footBarView = null;
    target.editTv = null;
    target.mAllCheck = null;
  }
}
