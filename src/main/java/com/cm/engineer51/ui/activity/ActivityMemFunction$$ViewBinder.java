/*
 * Sends clicks on the member-function screen's six views (huiyuan, MyEngineer, recruitment,
 * advertising, jianli and back) to the matching activity methods through debouncing listeners. No
 * view is stored in a field, so unbind has nothing to clear.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class ActivityMemFunction$$ViewBinder<T extends com.cm.engineer51.ui.activity.ActivityMemFunction> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView result is used only for setOnClickListener and is then overwritten by
    // the next lookup.
    view = finder.findRequiredView(source, R.id.huiyuan, "method 'setHuiyuanClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHuiyuanClick();
      }
    });
    view = finder.findRequiredView(source, R.id.MyEngineer, "method 'MyEngineer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.MyEngineer();
      }
    });
    view = finder.findRequiredView(source, R.id.recruitment, "method 'recruitmentClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.recruitmentClick();
      }
    });
    view = finder.findRequiredView(source, R.id.advertising, "method 'advertising'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertising();
      }
    });
    view = finder.findRequiredView(source, R.id.jianli, "method 'jianli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jianli();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Empty because bind stores nothing on the target; the click listeners remain attached to the
   * views.
   */
  @Override public void unbind(T target) {
  }
}
