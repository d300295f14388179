/*
 * Connects the login layout to LoginActivity. bind looks up the phone and password inputs by id
 * and stores them in the activity's fields. It then attaches click listeners that forward the
 * back, register, forgot-password and login buttons to the matching activity methods.
 * findRequiredView fails with the quoted description when an id is missing from the inflated
 * layout, so the layout and these ids must stay in step. unbind clears only the two fields; the
 * click listeners stay attached to their views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.phone, "field 'phoneEt'");
        target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");
        view = (View) finder.findRequiredView(source, R.id.password, "field 'passwordEt'");
        target.passwordEt = finder.castView(view, R.id.password, "field 'passwordEt'");
        view = (View) finder.findRequiredView(source, R.id.back, "method 'back'");
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // double tap calls back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.back();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.regist, "method 'regist'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.regist();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.forget_password, "method 'forgetPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.forgetPassword();
            }
        });
        // Debouncing matters most here, since each call to login starts a new network request.
        view = (View) finder.findRequiredView(source, R.id.login, "method 'login'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.login();
            }
        });
    }

    @Override public void unbind(T target) {
        target.phoneEt = null;
        target.passwordEt = null;
    }
}
