/*
 * Attaches the six TextView fields of GodEyeInfoViewHolder to their views in the item layout and
 * clears them again. bind must run before onBindData uses the fields, and after unbind they are
 * null.
 */
package com.cm.engineer51.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class GodEyeInfoViewHolder$$ViewBinder<T extends GodEyeInfoViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup throws an exception naming the quoted field if the id is missing from source or
     * its view cannot be cast to the field type. Lookups run in field order, so the first failure
     * stops the rest.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.subject, "field 'subject'");
        target.subject = finder.castView(view, R.id.subject, "field 'subject'");
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = finder.castView(view, R.id.status, "field 'status'");
        view = finder.findRequiredView(source, R.id.actions, "field 'actions'");
        target.actions = finder.castView(view, R.id.actions, "field 'actions'");
        view = finder.findRequiredView(source, R.id.mediatype, "field 'mediatype'");
        target.mediatype = finder.castView(view, R.id.mediatype, "field 'mediatype'");
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        target.username = finder.castView(view, R.id.username, "field 'username'");
        view = finder.findRequiredView(source, R.id.time, "field 'time'");
        target.time = finder.castView(view, R.id.time, "field 'time'");
    }

    @Override public void unbind(T target) {
        target.subject = null;
        target.status = null;
        target.actions = null;
        target.mediatype = null;
        target.username = null;
        target.time = null;
    }
}
