/*
 * Binds the circle, name and time views of the item layout to circleBox, nameTv and time on a
 * MyResViewHolder. Each is looked up with findRequiredView and cast to its field type by castView.
 * unbind sets all three back to null, and a missing id makes bind throw.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class MyResViewHolder$$ViewBinder<T extends MyResViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle, "field 'circleBox'");
    target.circleBox = finder.castView(view, R.id.circle, "field 'circleBox'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void unbind(T target) {
    target.circleBox = null;
    target.nameTv = null;
    target.time = null;
  }
}
