package com.cm.engineer51.lib;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

/**
 * Binds the list views every BaseRecyclerViewActivity layout has (title, recycleview) and the
 * back button. The subclass binders call this first and then bind their own views.
 */
public class BaseRecyclerViewActivity$$ViewBinder<T extends BaseRecyclerViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycleview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.mRecyclerView = null;
  }
}
