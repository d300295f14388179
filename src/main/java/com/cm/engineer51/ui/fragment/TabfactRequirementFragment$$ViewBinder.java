/*
 * Binds the fact tab's four clickable views to the fragment with debounced listeners.
 * jisuxiangying is also kept in a TextView field so that its handler can hide it. The chatroom id
 * is routed to the method named onClick rather than to a method matching the id. All four ids are
 * required, and unbind clears only jisuxiangying, the one stored field.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class TabfactRequirementFragment$$ViewBinder<T extends TabfactRequirementFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.jisuxiangying, "field 'jisuxiangying' and method 'jisuxiangying'");
    // The same view object serves as both the field and the click source, and castView fails the
    // binding if it is not a TextView.
    target.jisuxiangying = (TextView) finder.castView(view, R.id.jisuxiangying, "field 'jisuxiangying'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jisuxiangying();
      }
    });
    view = finder.findRequiredView(source, R.id.nifuwu, "method 'nifuwu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.nifuwu();
      }
    });
    view = finder.findRequiredView(source, R.id.fabuxiangmu, "method 'fabuxiangmu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.fabuxiangmu();
      }
    });
    view = finder.findRequiredView(source, R.id.chatroom, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.jisuxiangying = null;
  }
}
