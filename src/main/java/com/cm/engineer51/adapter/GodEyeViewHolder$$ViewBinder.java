/*
 * Attaches serial, website, pin and create_time on GodEyeViewHolder to their views in the item
 * layout, and nulls those fields on unbind.
 */
package com.cm.engineer51.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class GodEyeViewHolder$$ViewBinder<T extends GodEyeViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup throws, naming the quoted field, when source lacks the id or the view is not of
     * the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.serial, "field 'serial'");
        target.serial = finder.castView(view, R.id.serial, "field 'serial'");
        view = finder.findRequiredView(source, R.id.website, "field 'website'");
        target.website = finder.castView(view, R.id.website, "field 'website'");
        view = finder.findRequiredView(source, R.id.pin, "field 'pin'");
        target.pin = finder.castView(view, R.id.pin, "field 'pin'");
        view = finder.findRequiredView(source, R.id.create_time, "field 'create_time'");
        target.create_time = finder.castView(view, R.id.create_time, "field 'create_time'");
    }

    @Override public void unbind(T target) {
        target.serial = null;
        target.website = null;
        target.pin = null;
        target.create_time = null;
    }
}
