/*
 * Binds the views of a MySuiDaoViewHolder. bind looks up four required views by id in source and
 * casts each into the holder's matching field. It also attaches a click listener on the link
 * button that calls target.link(). unbind nulls the same four fields, so the holder stops
 * referencing the row's views.
 */
package com.cm.engineer51.knife_net;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class MySuiDaoViewHolder$$ViewBinder<T extends MySuiDaoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.circle, "field 'circleBox'");
    target.circleBox = finder.castView(view, R.id.circle, "field 'circleBox'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.time, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time, "field 'timeTv'");
    view = finder.findRequiredView(source, R.id.link, "field 'linkBt' and method 'link'");
    target.linkBt = finder.castView(view, R.id.link, "field 'linkBt'");
    // The debouncing listener ignores clicks arriving right after a handled one, so a fast double
    // tap copies once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.link();
      }
    });
  }

  @Override public void unbind(T target) {
    target.circleBox = null;
    target.nameTv = null;
    target.timeTv = null;
    target.linkBt = null;
  }
}
