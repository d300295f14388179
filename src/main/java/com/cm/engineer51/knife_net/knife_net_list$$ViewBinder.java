/*
 * Binds knife_net_list's own views and clicks on top of what the base binder sets up (title, list
 * and back). It stores four views in fields and gives add, edit, back and delete debounced click
 * handlers that call the target's methods. unbind clears the same four fields after the base
 * clears its own.
 */
package com.cm.engineer51.knife_net;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseRecyclerViewActivity$$ViewBinder;

public class knife_net_list$$ViewBinder<T extends knife_net_list> extends BaseRecyclerViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so titleTv and mRecyclerView are set before this screen's views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout lacks the id, and the text names the field and method
    // for that error.
    view = finder.findRequiredView(source, R.id.add, "field 'addTv' and method 'add'");
    target.addTv = finder.castView(view, R.id.add, "field 'addTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add();
      }
    });
    view = finder.findRequiredView(source, R.id.foot_bar, "field 'footBarView'");
    target.footBarView = view;
    view = finder.findRequiredView(source, R.id.all_check, "field 'mAllCheck'");
    target.mAllCheck = finder.castView(view, R.id.all_check, "field 'mAllCheck'");
    view = finder.findRequiredView(source, R.id.edit, "field 'editTv' and method 'edit'");
    target.editTv = finder.castView(view, R.id.edit, "field 'editTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edit();
      }
    });
    // The base binder already set a listener on R.id.back. This one replaces it, and both call
    // back().
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "method 'remove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.remove();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the fields are cleared. The click listeners stay on the views.
    target.addTv = null;
    target.footBarView = null;
    target.mAllCheck = null;
    target.editTv = null;
  }
}
