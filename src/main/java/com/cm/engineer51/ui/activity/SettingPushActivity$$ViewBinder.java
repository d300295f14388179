/*
 * Wires SettingPushActivity's views once its layout is set: bind looks up the two checkboxes by id
 * into the activity's fields and routes taps on the back view to back() through a debouncing
 * listener, while unbind clears the two fields.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class SettingPushActivity$$ViewBinder<T extends SettingPushActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is absent, so a layout
    // without push or quiet_time cannot bind.
    view = finder.findRequiredView(source, R.id.push, "field 'pushBox'");
    target.pushBox = finder.castView(view, R.id.push, "field 'pushBox'");
    view = finder.findRequiredView(source, R.id.quiet_time, "field 'quietBox'");
    target.quietBox = finder.castView(view, R.id.quiet_time, "field 'quietBox'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.pushBox = null;
    target.quietBox = null;
  }
}
