/*
 * Connects MyFridendViewHolder's four view fields to the row. bind finds each id in the source,
 * failing with the quoted field description when it is missing, and casts the view to the field's
 * type. unbind releases all four references.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class MyFridendViewHolder$$ViewBinder<T extends MyFridendViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // circleBox is cast to ImageView and the other three fields to TextView, following the
    // declared field types.
    view = finder.findRequiredView(source, R.id.circle, "field 'circleBox'");
    target.circleBox = finder.castView(view, R.id.circle, "field 'circleBox'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'total_money'");
    target.total_money = finder.castView(view, R.id.total_money, "field 'total_money'");
    view = finder.findRequiredView(source, R.id.month_money, "field 'month_money'");
    target.month_money = finder.castView(view, R.id.month_money, "field 'month_money'");
  }

  @Override public void unbind(T target) {
    target.circleBox = null;
    target.nameTv = null;
    target.total_money = null;
    target.month_money = null;
  }
}
