/*
 * Fills a CompanyViewHolder's seven view fields, including the public circleBox image, from the
 * item layout, and clears them on unbind. For each field, findRequiredView looks up the id in
 * source and fails with an exception naming the field when the view is absent. castView then
 * converts the view to the field's type, such as CircleImageView for photoIv. The field strings
 * passed in only label those errors. unbind nulls every field so the holder drops its view
 * references.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;
import com.cm.engineer51.widget.CircleImageView;

public class CompanyViewHolder$$ViewBinder<T extends CompanyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.circle, "field 'circleBox'");
    target.circleBox = finder.castView(view, R.id.circle, "field 'circleBox'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photoIv'");
    target.photoIv = finder.castView(view, R.id.photo, "field 'photoIv'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.is_realname, "field 'isRealNameTv'");
    target.isRealNameTv = finder.castView(view, R.id.is_realname, "field 'isRealNameTv'");
    view = finder.findRequiredView(source, R.id.provice_name, "field 'provice_name'");
    target.provice_name = finder.castView(view, R.id.provice_name, "field 'provice_name'");
    view = finder.findRequiredView(source, R.id.city_name, "field 'city_name'");
    target.city_name = finder.castView(view, R.id.city_name, "field 'city_name'");
    view = finder.findRequiredView(source, R.id.speciality, "field 'speciality'");
    target.speciality = finder.castView(view, R.id.speciality, "field 'speciality'");
  }

  @Override public void unbind(T target) {
    target.circleBox = null;
    target.photoIv = null;
    target.nameTv = null;
    target.isRealNameTv = null;
    target.provice_name = null;
    target.city_name = null;
    target.speciality = null;
  }
}
