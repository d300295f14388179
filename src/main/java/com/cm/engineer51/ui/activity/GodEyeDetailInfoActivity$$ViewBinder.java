/*
 * Binds GodEyeDetailInfoActivity's seven text fields to their views in source and attaches a
 * debounced click on back that calls the activity's back method; unbind nulls those seven fields
 * and leaves the listener on its view.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class GodEyeDetailInfoActivity$$ViewBinder<T extends GodEyeDetailInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws with the quoted description if the id is missing, and castView
    // does the same if the view is not the field's declared type.
    view = finder.findRequiredView(source, R.id.actions, "field 'actions'");
    target.actions = finder.castView(view, R.id.actions, "field 'actions'");
    view = finder.findRequiredView(source, R.id.mediatype, "field 'mediatype'");
    target.mediatype = finder.castView(view, R.id.mediatype, "field 'mediatype'");
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.subject, "field 'subject'");
    target.subject = finder.castView(view, R.id.subject, "field 'subject'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    // back is only wired, not stored, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.actions = null;
    target.mediatype = null;
    target.username = null;
    target.time = null;
    target.subject = null;
    target.message = null;
    target.status = null;
  }
}
