/*
 * Binds NIServiceActivity's name and phone edit texts and its back and ni_service click targets
 * from the layout source, passing debounced taps to the activity's methods of the same names.
 * unbind nulls the two text fields but leaves the click listeners on their views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class NIServiceActivity$$ViewBinder<T extends NIServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // A tap on this view submits the form and reads both edit texts, so bind sets those fields
    // first, before any listener can fire.
    view = finder.findRequiredView(source, R.id.ni_service, "method 'ni_service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ni_service();
      }
    });
  }

  @Override public void unbind(T target) {
    target.nameEt = null;
    target.phoneEt = null;
  }
}
