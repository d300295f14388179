/*
 * Copies view references from the item layout into the fields of a CompleteProjectViewHolder, and
 * clears them again. bind looks up each of the eight views by its resource id, requires it to
 * exist, and casts it to the field's type. unbind sets the same eight fields to null.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

/**
 * The type bound T lets the same binder fill a CompleteProjectViewHolder or any subclass, because
 * every field it assigns is declared there.
 */
public class CompleteProjectViewHolder$$ViewBinder<T extends CompleteProjectViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name labels
    // that failure. Binding stops at the first missing view, so later fields stay unset.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.bid_type, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.bid_type, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.date, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status, "field 'statusTv'");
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
    target.title = null;
    target.typeTv = null;
    target.dateTv = null;
    target.statusTv = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
  }
}
