/*
 * Binds ModifyPayPasswordActivity's three password EditText fields and its back_pay and
 * confirm_pay buttons, which are different ids from the login-password screen's back and confirm.
 * bind resolves and casts each view, then attaches debounced listeners that call back and confirm.
 * unbind nulls only the three fields.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class ModifyPayPasswordActivity$$ViewBinder<T extends ModifyPayPasswordActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.password_origin, "field 'passwordOriginEt'");
    target.passwordOriginEt = finder.castView(view, R.id.password_origin, "field 'passwordOriginEt'");
    view = finder.findRequiredView(source, R.id.password_new, "field 'passwordNewEt'");
    target.passwordNewEt = finder.castView(view, R.id.password_new, "field 'passwordNewEt'");
    view = finder.findRequiredView(source, R.id.password_again, "field 'passwordAgainEt'");
    target.passwordAgainEt = finder.castView(view, R.id.password_again, "field 'passwordAgainEt'");
    // findRequiredView fails with the quoted description if the activity's layout lacks back_pay
    // or confirm_pay, so both ids must be present.
    view = finder.findRequiredView(source, R.id.back_pay, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.confirm_pay, "method 'confirm'");
    // The debounced listener filters out rapid repeat taps, so one tap on confirm sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm();
      }
    });
  }

  @Override public void unbind(T target) {
    target.passwordOriginEt = null;
    target.passwordNewEt = null;
    target.passwordAgainEt = null;
  }
}
