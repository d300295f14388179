/*
 * Connects the nine view fields of a TalentViewHolder to its item_talent row by id and releases
 * them on unbind, so onBindData can use them directly.
 */
package com.cm.engineer51.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class TalentViewHolder$$ViewBinder<T extends TalentViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lookups run in field order and each is required. The first id missing from the layout, or
    // mapped to a widget of another type, stops binding with an error that quotes that field, and
    // the later fields stay unset.
    View view;
    view = (View) finder.findRequiredView(source, R.id.circle, "field 'circleBox'");
    target.circleBox = (android.widget.ImageView) finder.castView(view, R.id.circle, "field 'circleBox'");
    view = (View) finder.findRequiredView(source, R.id.photo, "field 'photoIv'");
    // The photo view must be the custom CircleImageView, not just any ImageView, because the cast
    // checks against that class.
    target.photoIv = (com.cm.engineer51.widget.CircleImageView) finder.castView(view, R.id.photo, "field 'photoIv'");
    view = (View) finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = (android.widget.TextView) finder.castView(view, R.id.name, "field 'nameTv'");
    view = (View) finder.findRequiredView(source, R.id.is_realname, "field 'isRealNameTv'");
    target.isRealNameTv = (android.widget.TextView) finder.castView(view, R.id.is_realname, "field 'isRealNameTv'");
    view = (View) finder.findRequiredView(source, R.id.level, "field 'levelTv'");
    target.levelTv = (android.widget.TextView) finder.castView(view, R.id.level, "field 'levelTv'");
    view = (View) finder.findRequiredView(source, R.id.praise_rate, "field 'praiseRateTv'");
    target.praiseRateTv = (android.widget.TextView) finder.castView(view, R.id.praise_rate, "field 'praiseRateTv'");
    view = (View) finder.findRequiredView(source, R.id.service_content, "field 'serviceContentTv'");
    target.serviceContentTv = (android.widget.TextView) finder.castView(view, R.id.service_content, "field 'serviceContentTv'");
    view = (View) finder.findRequiredView(source, R.id.service_area, "field 'serviceAreaTv'");
    target.serviceAreaTv = (android.widget.TextView) finder.castView(view, R.id.service_area, "field 'serviceAreaTv'");
    // desTv is still required here even though onBindData hides it.
    view = (View) finder.findRequiredView(source, R.id.des, "field 'desTv'");
    target.desTv = (android.widget.TextView) finder.castView(view, R.id.des, "field 'desTv'");
  }

  @Override
  public void unbind(T target) {
    target.circleBox = null;
    target.photoIv = null;
    target.nameTv = null;
    target.isRealNameTv = null;
    target.levelTv = null;
    target.praiseRateTv = null;
    target.serviceContentTv = null;
    target.serviceAreaTv = null;
    target.desTv = null;
  }
}
