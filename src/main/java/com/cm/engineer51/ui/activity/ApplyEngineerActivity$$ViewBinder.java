/*
 * Binds ApplyEngineerActivity's three service TextView fields and five click handlers to views
 * looked up in the given source, and clears those fields on unbind. The fields are assigned before
 * their listeners are set, and findRequiredView fails if an id is absent, so bind must run after
 * the activity's layout is in place. Each handler is a DebouncingOnClickListener, which drops
 * further taps that arrive before the current one has been handled.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class ApplyEngineerActivity$$ViewBinder<T extends com.cm.engineer51.ui.activity.ApplyEngineerActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // This view is both a bound field and a click target, so it is looked up once and reused for
    // the cast and the listener.
    view = finder.findRequiredView(source, R.id.service_type, "field 'serviceTypeTv' and method 'serviceType'");
    target.serviceTypeTv = finder.castView(view, R.id.service_type, "field 'serviceTypeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceType();
      }
    });
    view = finder.findRequiredView(source, R.id.service_content, "field 'serviceContentTv' and method 'serviceContent'");
    target.serviceContentTv = finder.castView(view, R.id.service_content, "field 'serviceContentTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceContent();
      }
    });
    view = finder.findRequiredView(source, R.id.service_area, "field 'serviceAreaTv' and method 'serviceArea'");
    target.serviceAreaTv = finder.castView(view, R.id.service_area, "field 'serviceAreaTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceArea();
      }
    });
    // Back and save only get click handlers; no field holds these views, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  /**
   * Only the three view fields are reset; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.serviceTypeTv = null;
    target.serviceContentTv = null;
    target.serviceAreaTv = null;
  }
}
