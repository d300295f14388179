/*
 * Butter Knife binder for CompanyFragment: bind looks up the required empty_layout and search
 * views in source and assigns them to the fragment's fields, casting search to EditText, and it
 * fails if either view is missing. unbind clears both references.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class CompanyFragment$$ViewBinder<T extends com.cm.engineer51.ui.fragment.CompanyFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = view;
        view = finder.findRequiredView(source, R.id.search, "field 'searchEt'");
        target.searchEt = (EditText) finder.castView(view, R.id.search, "field 'searchEt'");
    }

    @Override
    public void unbind(T target) {
        target.emptyLayout = null;
        target.searchEt = null;
    }
}
