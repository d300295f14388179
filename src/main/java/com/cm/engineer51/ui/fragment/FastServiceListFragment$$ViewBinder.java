/*
 * Butter Knife binder for FastServiceListFragment: it binds the required empty_text view to
 * empttyTv as a TextView and fails if the view is missing. unbind clears the field.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class FastServiceListFragment$$ViewBinder<T extends com.cm.engineer51.ui.fragment.FastServiceListFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
            view = finder.findRequiredView(source, R.id.empty_text, "field 'empttyTv'");
        target.empttyTv = (TextView) finder.castView(view, R.id.empty_text, "field 'empttyTv'");
    }

    @Override
    public void unbind(T target) {
        target.empttyTv = null;
    }
}
