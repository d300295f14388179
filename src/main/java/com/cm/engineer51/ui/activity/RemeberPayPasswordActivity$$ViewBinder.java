/*
 * Connects RemeberPayPasswordActivity's layout to its fields and click handlers. bind fills the
 * phone, code, password and repeated-password fields and the code button through findRequiredView
 * and castView. It then attaches debouncing listeners that forward clicks to getAuthCode, back and
 * confirm. unbind nulls the five view fields and leaves the listeners attached to their views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class RemeberPayPasswordActivity$$ViewBinder<T extends RemeberPayPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.auth_code, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.auth_code, "field 'codeEt'");
    // The get-code view serves as both a field and a click target. It is looked up once, stored in
    // getCodeTv, and the same view object then receives the listener.
    view = finder.findRequiredView(source, R.id.get_auth_code, "field 'getCodeTv' and method 'getAuthCode'");
    target.getCodeTv = finder.castView(view, R.id.get_auth_code, "field 'getCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getAuthCode();
      }
    });
    view = finder.findRequiredView(source, R.id.password, "field 'passwordTv'");
    target.passwordTv = finder.castView(view, R.id.password, "field 'passwordTv'");
    view = finder.findRequiredView(source, R.id.password_again, "field 'password_againTv'");
    target.password_againTv = finder.castView(view, R.id.password_again, "field 'password_againTv'");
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
   * Clearing the fields drops the activity's references to the views; the back and confirm views
   * were never stored, so they are not listed.
   */
  @Override public void unbind(T target) {
    target.phoneEt = null;
    target.codeEt = null;
    target.getCodeTv = null;
    target.passwordTv = null;
    target.password_againTv = null;
  }
}
