/*
 * Connects the bind-phone screen's views to BindPhoneActivity. bind looks up each view by id,
 * casts it into the matching field on the target, and attaches debounced click listeners that call
 * the activity's getAuthCode, back and confirm methods. unbind clears the three view fields. bind
 * must run before any of those methods read the fields.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");

    view = finder.findRequiredView(source, R.id.auth_code, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.auth_code, "field 'codeEt'");

    // One view fills the getCodeTv field and also carries the click that requests a code. This is
    // the same view the activity's countdown later disables and re-enables.
    view = finder.findRequiredView(source, R.id.get_auth_code, "field 'getCodeTv' and method 'getAuthCode'");
    target.getCodeTv = finder.castView(view, R.id.get_auth_code, "field 'getCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getAuthCode();
      }
    });

    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });

    view = finder.findRequiredView(source, R.id.confirm, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.phoneEt = null;
    target.codeEt = null;
    target.getCodeTv = null;
  }
}
