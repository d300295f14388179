/*
 * Binds the quick service order form's views into FastServiceActivity's fields and attaches the
 * click handlers. bind looks up each required view by id, casts it into its field, and for three
 * of them also hooks a click handler. unbind nulls the seven fields but leaves the listeners on
 * their views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class FastServiceActivity$$ViewBinder<T extends FastServiceActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The service content view is both a field and a click target, so one lookup feeds the cast
    // and the listener.
    view = finder.findRequiredView(source, R.id.service_content, "field 'serviceContentTv' and method 'serviceContent'");
    target.serviceContentTv = finder.castView(view, R.id.service_content, "field 'serviceContentTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.serviceContent();
      }
    });
    // A click on the service area view calls serviceAddress, which opens the region picker.
    view = finder.findRequiredView(source, R.id.service_area, "field 'serviceAreaTv' and method 'serviceAddress'");
    target.serviceAreaTv = finder.castView(view, R.id.service_area, "field 'serviceAreaTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.serviceAddress();
      }
    });
    // The four text-entry views are fields only and get no click handler.
    view = finder.findRequiredView(source, R.id.service_address, "field 'serviceAddressTv'");
    target.serviceAddressTv = finder.castView(view, R.id.service_address, "field 'serviceAddressTv'");
    view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
    view = finder.findRequiredView(source, R.id.contactman, "field 'contactman'");
    target.contactman = finder.castView(view, R.id.contactman, "field 'contactman'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");
    // The save button is stored as a field and also triggers save().
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.save();
      }
    });
    // Back is bound only for its click and has no field.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Clears only the fields, and the listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.serviceContentTv = null;
    target.serviceAreaTv = null;
    target.serviceAddressTv = null;
    target.describe = null;
    target.contactman = null;
    target.phoneEt = null;
    target.save = null;
  }
}
