/*
 * Finds the photo image and check box inside one grid cell and stores them on the view holder,
 * failing if either id is missing; unbind sets both back to null so the holder stops referring to
 * those views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class SelectPicActivity$PicViewHolder$$ViewBinder<T extends SelectPicActivity.PicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photoIv'");
    target.photoIv = finder.castView(view, R.id.photo, "field 'photoIv'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
  }

  @Override
  public void unbind(T target) {
    target.photoIv = null;
    target.checkBox = null;
  }
}
