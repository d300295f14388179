/*
 * Wires MyEngineerViewHolder's two view fields to the row views. bind looks up the circle and name
 * ids in the source and casts each view to its field's type. unbind clears both fields so the
 * holder stops referencing those views.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class MyEngineerViewHolder$$ViewBinder<T extends MyEngineerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle, "field 'circleBox'");
    target.circleBox = finder.castView(view, R.id.circle, "field 'circleBox'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
  }

  @Override public void unbind(T target) {
    target.circleBox = null;
    target.nameTv = null;
  }
}
