/*
 * Attaches the eight TextView fields of KnifeViewInfoHolder, from number to create_time, to views
 * in the item layout, and sets all eight back to null in unbind. The holder's onBindData writes to
 * every one of them, so bind must have run and unbind must not have run yet.
 */
package com.cm.engineer51.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class KnifeViewInfoHolder$$ViewBinder<T extends KnifeViewInfoHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when source has no view with the id, and castView throws when that
     * view cannot be cast to TextView. Both messages carry the quoted field name.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = finder.castView(view, R.id.number, "field 'number'");
        view = finder.findRequiredView(source, R.id.money, "field 'money'");
        target.money = finder.castView(view, R.id.money, "field 'money'");
        view = finder.findRequiredView(source, R.id.status, "field 'status'");
        target.status = finder.castView(view, R.id.status, "field 'status'");
        view = finder.findRequiredView(source, R.id.province, "field 'province'");
        target.province = finder.castView(view, R.id.province, "field 'province'");
        view = finder.findRequiredView(source, R.id.city, "field 'city'");
        target.city = finder.castView(view, R.id.city, "field 'city'");
        view = finder.findRequiredView(source, R.id.district, "field 'district'");
        target.district = finder.castView(view, R.id.district, "field 'district'");
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        target.username = finder.castView(view, R.id.username, "field 'username'");
        view = finder.findRequiredView(source, R.id.create_time, "field 'create_time'");
        target.create_time = finder.castView(view, R.id.create_time, "field 'create_time'");
    }

    @Override public void unbind(T target) {
        target.number = null;
        target.money = null;
        target.status = null;
        target.province = null;
        target.city = null;
        target.district = null;
        target.username = null;
        target.create_time = null;
    }
}
