/*
 * Binds MyNewsViewHolder's icon and three text fields to views in the row. Each id is required in
 * the source and cast to the field's type: ImageView for circle, TextView for name, time and info.
 * unbind nulls all four.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class MyNewsViewHolder$$ViewBinder<T extends MyNewsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle, "field 'circleBox'");
    target.circleBox = finder.castView(view, R.id.circle, "field 'circleBox'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
    // The time and info ids feed timeTv and infoTv, which receive the notice's creation time and
    // its HTML content.
    view = finder.findRequiredView(source, R.id.time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.info, "field 'infoTv'");
    target.infoTv = finder.castView(view, R.id.info, "field 'infoTv'");
  }

  @Override public void unbind(T target) {
    target.circleBox = null;
    target.nameTv = null;
    target.timeTv = null;
    target.infoTv = null;
  }
}
