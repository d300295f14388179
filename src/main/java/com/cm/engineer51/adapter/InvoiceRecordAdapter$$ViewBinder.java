/*
 * Attaches the title, price and date views to InvoiceRecordAdapter's titleTv, priceTv and dateTv
 * fields, and sets those fields to null on unbind.
 */
package com.cm.engineer51.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class InvoiceRecordAdapter$$ViewBinder<T extends InvoiceRecordAdapter> implements ButterKnife.ViewBinder<T> {
    /**
     * A missing id, or a view that cannot be cast, ends binding with an exception naming the
     * field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.price, "field 'priceTv'");
        target.priceTv = finder.castView(view, R.id.price, "field 'priceTv'");
        view = finder.findRequiredView(source, R.id.date, "field 'dateTv'");
        target.dateTv = finder.castView(view, R.id.date, "field 'dateTv'");
    }

    @Override public void unbind(T target) {
        target.titleTv = null;
        target.priceTv = null;
        target.dateTv = null;
    }
}
