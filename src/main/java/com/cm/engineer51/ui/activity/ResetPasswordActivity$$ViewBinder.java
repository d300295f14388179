/*
 * Connects ResetPasswordActivity's layout to its fields and click handlers. bind fills the phone,
 * code, new-password and repeat fields and the code button through findRequiredView and castView.
 * It then attaches debouncing listeners that forward clicks to getAuthCode, back and complete.
 * unbind nulls those five view fields and leaves the listeners attached to their views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.auth_code, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.auth_code, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.password_new, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_new, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.password_again, "field 'passwordEt2'");
    target.passwordEt2 = finder.castView(view, R.id.password_again, "field 'passwordEt2'");
    // The get-code view is looked up once and used twice: it is stored in getCodeTv, and the same
    // view object receives the click listener.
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
    view = finder.findRequiredView(source, R.id.complete, "method 'complete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.complete();
      }
    });
  }

  /**
   * Only the views stored as fields are cleared; back and complete were bound as click targets
   * only, so they are not listed.
   */
  @Override public void unbind(T target) {
    target.phoneEt = null;
    target.codeEt = null;
    target.passwordEt = null;
    target.passwordEt2 = null;
    target.getCodeTv = null;
  }
}
