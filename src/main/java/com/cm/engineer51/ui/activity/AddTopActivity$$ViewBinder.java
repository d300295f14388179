/*
 * Connects AddTopActivity's project name, day count, daily price and current price views to its
 * fields. The day count view is both stored and clickable: a click opens the day picker through
 * dayNum(). The back and submit views are only clickable and call back() and submit(). unbind
 * clears the four stored fields.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class AddTopActivity$$ViewBinder<T extends AddTopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_name, "field 'projectNameTv'");
    target.projectNameTv = finder.castView(view, R.id.project_name, "field 'projectNameTv'");
    // One lookup serves both roles, so the description names both the field and the method for the
    // error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.day_num, "field 'dayTv' and method 'dayNum'");
    target.dayTv = finder.castView(view, R.id.day_num, "field 'dayTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dayNum();
      }
    });
    // The daily price and current price views are display only; onCreate and the day picker set
    // their text.
    view = finder.findRequiredView(source, R.id.price_per_day, "field 'pricePerDayTv'");
    target.pricePerDayTv = finder.castView(view, R.id.price_per_day, "field 'pricePerDayTv'");
    view = finder.findRequiredView(source, R.id.price_now, "field 'priceNowTv'");
    target.priceNowTv = finder.castView(view, R.id.price_now, "field 'priceNowTv'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.projectNameTv = null;
    target.dayTv = null;
    target.pricePerDayTv = null;
    target.priceNowTv = null;
  }
}
