/*
 * Binds RebindPhoneActivity to its layout: bind stores the phone text, code input and get-code
 * view on the target and routes debounced taps on the get-code, back and confirm views to the
 * matching methods; unbind clears the three fields it set.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class RebindPhoneActivity$$ViewBinder<T extends RebindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.auth_code, "field 'authCodeEt'");
    target.authCodeEt = finder.castView(view, R.id.auth_code, "field 'authCodeEt'");
    // get_auth_code is both a field and a click target, since the activity changes its text and
    // clickability during the countdown.
    view = finder.findRequiredView(source, R.id.get_auth_code, "field 'getCodeTv' and method 'getAuthCode'");
    target.getCodeTv = finder.castView(view, R.id.get_auth_code, "field 'getCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getAuthCode();
      }
    });
    // back and confirm are click-only bindings, so unbind has nothing to clear for them.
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

  @Override public void unbind(T target) {
    target.phoneTv = null;
    target.authCodeEt = null;
    target.getCodeTv = null;
  }
}
