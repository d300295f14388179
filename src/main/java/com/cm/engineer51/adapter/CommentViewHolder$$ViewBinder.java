/*
 * Fills a CommentViewHolder's six view fields from the item layout and clears them on unbind. Each
 * lookup finds the view by id in source, fails with an exception naming the field if the view is
 * absent, and casts it to the field's declared type, such as RatingBar for ratingBar. The content
 * id goes to infoTv and the project_name id goes to projectNameTv. unbind nulls all six fields so
 * the holder no longer refers to the views.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;
import com.cm.engineer51.widget.CircleImageView;

public class CommentViewHolder$$ViewBinder<T extends CommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.rating_bar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.content, "field 'infoTv'");
    target.infoTv = finder.castView(view, R.id.content, "field 'infoTv'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photoIv'");
    target.photoIv = finder.castView(view, R.id.photo, "field 'photoIv'");
    view = finder.findRequiredView(source, R.id.project_name, "field 'projectNameTv'");
    target.projectNameTv = finder.castView(view, R.id.project_name, "field 'projectNameTv'");
    view = finder.findRequiredView(source, R.id.date, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date, "field 'dateTv'");
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.ratingBar = null;
    target.infoTv = null;
    target.photoIv = null;
    target.projectNameTv = null;
    target.dateTv = null;
  }
}
