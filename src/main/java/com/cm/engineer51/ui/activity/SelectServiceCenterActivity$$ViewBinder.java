/*
 * Attaches the select-service-center screen's back and handle buttons to the activity's back() and
 * handle(), after the base recycler-view binder has done its own binding. Each listener is a
 * DebouncingOnClickListener, which drops a second click that arrives before the main thread
 * re-enables clicks.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseRecyclerViewActivity$$ViewBinder;

public class SelectServiceCenterActivity$$ViewBinder<T extends SelectServiceCenterActivity> extends BaseRecyclerViewActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so anything it binds is already in place before these
        // listeners are added.
        super.bind(finder, target, source);

        View view;
        // findRequiredView raises an error that names "method 'back'" if the layout has no
        // R.id.back, so the layout must define both back and handle.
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
        view = finder.findRequiredView(source, R.id.handle, "method 'handle'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.handle();
                    }
                });
    }

    @Override public void unbind(T target) {
        // This class binds no fields of its own, so only the base class has anything to clear.
        super.unbind(target);

    }
}
