/*
 * Connects TabProjectActivity to its layout: bind fills the search field, tab layout, view pager
 * and release button by id and attaches debouncing click listeners. Taps on the release button
 * call release(), and taps on the filter view, which gets no field, call filter(). unbind nulls
 * the four fields.
 */
package com.cm.engineer51.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class TabProjectActivity$$ViewBinder<T extends TabProjectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws with the quoted description when the id is missing, and castView fails
    // the same way when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.search, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.release_project, "field 'release_project' and method 'release'");
    target.release_project = finder.castView(view, R.id.release_project, "field 'release_project'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.release();
      }
    });
    // filter is bound only as a click target, so the activity holds no reference to that view.
    view = finder.findRequiredView(source, R.id.filter, "method 'filter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.filter();
      }
    });
  }

  @Override public void unbind(T target) {
    target.searchEt = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.release_project = null;
  }
}
