/*
 * Binds ModifyPasswordActivity's three password EditText fields and its back and confirm buttons
 * to views found in the given source. bind looks up each view by id, casts it to the field's type,
 * and wires the two buttons to the activity's back and confirm methods. unbind clears only the
 * three fields.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description when the id is absent, so
    // every id bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.password_origin, "field 'passwordOriginEt'");
    target.passwordOriginEt = finder.castView(view, R.id.password_origin, "field 'passwordOriginEt'");
    view = finder.findRequiredView(source, R.id.password_new, "field 'passwordNewEt'");
    target.passwordNewEt = finder.castView(view, R.id.password_new, "field 'passwordNewEt'");
    view = finder.findRequiredView(source, R.id.password_again, "field 'passwordAgainEt'");
    target.passwordAgainEt = finder.castView(view, R.id.password_again, "field 'passwordAgainEt'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.confirm, "method 'confirm'");
    // The debounced listener filters out rapid repeat taps, so a quick double tap does not send
    // two password change requests.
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
