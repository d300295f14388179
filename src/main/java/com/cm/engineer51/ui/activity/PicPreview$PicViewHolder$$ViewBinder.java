/*
 * Finds the image view inside one preview row by id and stores it in the holder's mImageView.
 * unbind drops that reference so the holder no longer keeps the row's view.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class PicPreview$PicViewHolder$$ViewBinder<T extends PicPreview.PicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
  }

  @Override
  public void unbind(T target) {
    target.mImageView = null;
  }
}
