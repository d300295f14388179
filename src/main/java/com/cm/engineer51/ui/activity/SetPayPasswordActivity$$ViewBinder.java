/*
 * Binds the two password EditTexts and the back and confirm buttons of SetPayPasswordActivity, and
 * sends debounced clicks to back() and confirm(). Every lookup is required, so the layout must
 * define password, password_again, back and confirm. A missing id stops binding with an error that
 * names the field or method.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class SetPayPasswordActivity$$ViewBinder<T extends SetPayPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.password, "field 'passwordEt'");
        // castView casts the found view to EditText and raises an error naming passwordEt if it is
        // some other type.
        target.passwordEt = finder.castView(view, R.id.password, "field 'passwordEt'");
        view = finder.findRequiredView(source, R.id.password_again, "field 'passwordAgainEt'");
        target.passwordAgainEt = finder.castView(view, R.id.password_again, "field 'passwordAgainEt'");
        view = finder.findRequiredView(source, R.id.back, "method 'back'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.back();
                    }
                });
        // The debouncing listener drops a second click that arrives before clicks are re-enabled
        // on the main thread. This keeps one quick double tap from calling confirm twice.
        view = finder.findRequiredView(source, R.id.confirm, "method 'confirm'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.confirm();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared. The listeners stay on their views.
        target.passwordEt = null;
        target.passwordAgainEt = null;
    }
}
