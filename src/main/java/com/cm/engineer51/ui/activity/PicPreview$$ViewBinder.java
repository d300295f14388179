/*
 * Binds the confirm view of a PicPreview into confirmTv after the base list activity's binder has
 * bound its inherited views. unbind clears confirmTv after the base fields are cleared. The super
 * calls are what bind and clear the inherited list views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseRecyclerViewActivity$$ViewBinder;

public class PicPreview$$ViewBinder<T extends PicPreview> extends BaseRecyclerViewActivity$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirmTv'");
    target.confirmTv = finder.castView(view, R.id.confirm, "field 'confirmTv'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.confirmTv = null;
  }
}
