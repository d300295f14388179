/*
 * Sets up IdCardActivity's views for ButterKnife. bind looks up the submit button, the first
 * picture view and the back control, stores the first two in the activity's fields, and sends
 * their clicks to submit, image1 and back through debouncing listeners. unbind clears the two
 * stored fields.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class IdCardActivity$$ViewBinder<T extends IdCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.submit, "field 'submitBtn' and method 'submit'");
    target.submitBtn = finder.castView(view, R.id.submit, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.pic1, "field 'pic1' and method 'image1'");
    target.pic1 = finder.castView(view, R.id.pic1, "field 'pic1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.image1();
      }
    });
    // Back is only a click target, so no field is set for it and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    target.submitBtn = null;
    target.pic1 = null;
  }
}
