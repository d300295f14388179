/*
 * Binds the project tab fragment's views: the search box, tab strip, pager and release button
 * fields, plus click handlers that call release() and filter(). The filter view is only wired for
 * clicks and is stored in no field. unbind nulls the four bound fields.
 */
package com.cm.engineer51.ui.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class TabProjectFragment$$ViewBinder<T extends TabProjectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws when its id is missing, so the layout must contain search,
    // tablayout, viewpager, release_project and filter.
    view = finder.findRequiredView(source, R.id.search, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    // The one lookup both fills release_project and attaches its click handler.
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the next
    // main-loop pass.
    view = finder.findRequiredView(source, R.id.release_project, "field 'release_project' and method 'release'");
    target.release_project = finder.castView(view, R.id.release_project, "field 'release_project'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.release();
      }
    });
    view = finder.findRequiredView(source, R.id.filter, "method 'filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.filter();
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners stay on the views, which are dropped with
   * the layout.
   */
  @Override public void unbind(T target) {
    target.searchEt = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.release_project = null;
  }
}
