/*
 * Binds MyNewsActivity's edit-mode controls on top of the list views bound by
 * BaseRecyclerViewActivity's binder. bind runs the parent binder first, then stores the footer
 * bar, the edit label and the select-all box. It also attaches debounced clicks for edit, back and
 * remove. unbind follows the same order, parent first, then these three fields.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseRecyclerViewActivity$$ViewBinder;

public class MyNewsActivity$$ViewBinder<T extends MyNewsActivity> extends BaseRecyclerViewActivity$$ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.foot_bar, "field 'footBarView'");
    // footBarView is kept as a plain View, so no cast is needed.
    target.footBarView = view;
    // One lookup serves both the editTv field and the edit click listener.
    view = finder.findRequiredView(source, R.id.edit, "field 'editTv' and method 'edit'");
    target.editTv = finder.castView(view, R.id.edit, "field 'editTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edit();
      }
    });
    view = finder.findRequiredView(source, R.id.all_check, "field 'mAllCheck'");
    target.mAllCheck = finder.castView(view, R.id.all_check, "field 'mAllCheck'");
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
