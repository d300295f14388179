/*
 * Binds the resume detail screen's nine text views to the activity's fields by view id and routes
 * the back button to back() through a debouncing listener. Every lookup is required, so the layout
 * must contain each of these ids or binding throws. Unbind nulls all nine text fields; the back
 * view is not kept in a field, so its listener stays attached.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class MyResumeInfoActivity$$ViewBinder<T extends MyResumeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.age, "field 'age'");
    target.age = finder.castView(view, R.id.age, "field 'age'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.eduction, "field 'eduction'");
    target.eduction = finder.castView(view, R.id.eduction, "field 'eduction'");
    view = finder.findRequiredView(source, R.id.school, "field 'school'");
    target.school = finder.castView(view, R.id.school, "field 'school'");
    view = finder.findRequiredView(source, R.id.experience, "field 'experience'");
    target.experience = finder.castView(view, R.id.experience, "field 'experience'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // The back view only receives a click listener, and DebouncingOnClickListener drops taps that
    // arrive before the previous tap has been handled, so a quick double tap calls back() once.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.sex = null;
    target.age = null;
    target.phone = null;
    target.email = null;
    target.eduction = null;
    target.school = null;
    target.experience = null;
    target.time = null;
  }
}
