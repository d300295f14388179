/*
 * Binds ApplyBussinessmanActivity's three text inputs and its service-area view to fields, and
 * hooks click listeners to serviceArea(), back() and save(). Every id must be present in source,
 * since each lookup uses findRequiredView. DebouncingOnClickListener ignores a repeat tap that
 * follows too closely on the last one. unbind clears the four view fields.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class ApplyBussinessmanActivity$$ViewBinder<T extends com.cm.engineer51.ui.activity.ApplyBussinessmanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_login, "field 'user_login'");
    target.user_login = finder.castView(view, R.id.user_login, "field 'user_login'");
    view = finder.findRequiredView(source, R.id.contactman, "field 'contactman'");
    target.contactman = finder.castView(view, R.id.contactman, "field 'contactman'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'company_name'");
    target.company_name = finder.castView(view, R.id.company_name, "field 'company_name'");
    // service_area is both a field and a click target, so a single lookup serves the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.service_area, "field 'serviceAreaTv' and method 'serviceArea'");
    target.serviceAreaTv = finder.castView(view, R.id.service_area, "field 'serviceAreaTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.serviceArea();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override public void unbind(T target) {
    target.user_login = null;
    target.contactman = null;
    target.company_name = null;
    target.serviceAreaTv = null;
  }
}
