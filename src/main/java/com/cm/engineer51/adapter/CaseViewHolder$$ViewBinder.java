/*
 * Fills a CaseViewHolder's view fields from the item layout and clears them again. bind looks up
 * each id in source, fails with an exception naming the field when a view is absent, and casts the
 * view to the field's type. unbind sets every field back to null so the holder stops referring to
 * the views. The class sits in the holder's package so that it can assign the package-private
 * fields.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;
import com.cm.engineer51.widget.CircleImageView;

public class CaseViewHolder$$ViewBinder<T extends CaseViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.info, "field 'infoTv'");
    target.infoTv = finder.castView(view, R.id.info, "field 'infoTv'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photoIv'");
    target.photoIv = finder.castView(view, R.id.photo, "field 'photoIv'");
    view = finder.findRequiredView(source, R.id.date, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price, "field 'priceTv'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.infoTv = null;
    target.photoIv = null;
    target.dateTv = null;
    target.priceTv = null;
  }
}
