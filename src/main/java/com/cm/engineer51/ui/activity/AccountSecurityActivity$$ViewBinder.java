/*
 * Wires up the security screen. The bind-phone, login-password, pay-password and
 * remember-pay-password text views are each looked up, stored in the target and given a debounced
 * click listener that calls the activity method of the same purpose. The back view only gets a
 * listener to back(). unbind nulls the four stored fields and leaves the listeners in place.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class AccountSecurityActivity$$ViewBinder<T extends com.cm.engineer51.ui.activity.AccountSecurityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each stored view is fetched once and used both for the field and for the listener, so a
    // layout without one of these ids fails binding for both.
    view = finder.findRequiredView(source, R.id.bind_phone, "field 'bindPhoneTv' and method 'bindPhone'");
    target.bindPhoneTv = finder.castView(view, R.id.bind_phone, "field 'bindPhoneTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bindPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.modify_login_password, "field 'modifyLoginPasswordTv' and method 'modifyLoginPassword'");
    target.modifyLoginPasswordTv = finder.castView(view, R.id.modify_login_password, "field 'modifyLoginPasswordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyLoginPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.modify_pay_password, "field 'modifyPayPasswordTv' and method 'modifyPayPassword'");
    target.modifyPayPasswordTv = finder.castView(view, R.id.modify_pay_password, "field 'modifyPayPasswordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPayPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.remeber_pay_password, "field 'remeber_pay_passwordTv' and method 'remeber_pay_password'");
    target.remeber_pay_passwordTv = finder.castView(view, R.id.remeber_pay_password, "field 'remeber_pay_passwordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remeber_pay_password();
      }
    });
    // back is bound only as a method, which is why unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.bindPhoneTv = null;
    target.modifyLoginPasswordTv = null;
    target.modifyPayPasswordTv = null;
    target.remeber_pay_passwordTv = null;
  }
}
