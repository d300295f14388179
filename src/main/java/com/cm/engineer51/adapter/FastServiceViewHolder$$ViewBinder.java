/*
 * Connects each TextView field of FastServiceViewHolder to its view in the item layout and
 * releases it again. bind looks up ten views by id under source and stores them on target. unbind
 * sets the same ten fields back to null, so bind has to run before the holder's onBindData touches
 * any of them.
 */
package com.cm.engineer51.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class FastServiceViewHolder$$ViewBinder<T extends FastServiceViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws an exception naming the quoted field when the id is absent from
     * source. castView does the same when the view cannot be cast to the field's type, so a layout
     * missing any of these ids cannot be bound.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.number, "field 'number'");
        target.number = finder.castView(view, R.id.number, "field 'number'");
        view = finder.findRequiredView(source, R.id.bond, "field 'bond'");
        target.bond = finder.castView(view, R.id.bond, "field 'bond'");
        view = finder.findRequiredView(source, R.id.pay_status, "field 'pay_status'");
        target.pay_status = finder.castView(view, R.id.pay_status, "field 'pay_status'");
        // The status id is stored in the field named statusTv, and that field name is what an
        // error message shows.
        view = finder.findRequiredView(source, R.id.status, "field 'statusTv'");
        target.statusTv = finder.castView(view, R.id.status, "field 'statusTv'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.area, "field 'area'");
        target.area = finder.castView(view, R.id.area, "field 'area'");
        view = finder.findRequiredView(source, R.id.btn1, "field 'btn1'");
        target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
        view = finder.findRequiredView(source, R.id.btn2, "field 'btn2'");
        target.btn2 = finder.castView(view, R.id.btn2, "field 'btn2'");
        view = finder.findRequiredView(source, R.id.btn3, "field 'btn3'");
        target.btn3 = finder.castView(view, R.id.btn3, "field 'btn3'");
        view = finder.findRequiredView(source, R.id.btn4, "field 'btn4'");
        target.btn4 = finder.castView(view, R.id.btn4, "field 'btn4'");
    }

    @Override public void unbind(T target) {
        target.number = null;
        target.bond = null;
        target.pay_status = null;
        target.statusTv = null;
        target.date = null;
        target.area = null;
        target.btn1 = null;
        target.btn2 = null;
        target.btn3 = null;
        target.btn4 = null;
    }
}
