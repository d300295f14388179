/*
 * Connects MyRecuitFragment to its layout. bind looks up the footer bar and the select-all
 * checkbox and stores them in the fragment's fields. It then attaches click handlers that call
 * back, edit, add_recruit, delete and remove on the fragment. unbind clears only the two view
 * fields; the click listeners stay on their views.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class MyRecuitFragment$$ViewBinder<T extends MyRecuitFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws an exception naming the quoted field or method when that id
   * is absent from source, so the layout must contain all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.foot_bar, "field 'footBarView'");
    target.footBarView = view;
    view = finder.findRequiredView(source, R.id.all_check, "field 'mAllCheck'");
    // castView casts to the field's CheckBox type and fails with the same description if all_check
    // is another kind of view.
    target.mAllCheck = finder.castView(view, R.id.all_check, "field 'mAllCheck'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.editTv, "method 'edit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edit();
      }
    });
    view = finder.findRequiredView(source, R.id.add_recruit, "method 'add_recruit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add_recruit();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "method 'delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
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
    target.footBarView = null;
    target.mAllCheck = null;
  }
}
