/*
 * Binds FeedbackActivity's two EditText fields to their views and connects the back and submit
 * views to its back() and submit() methods through debounced click listeners; unbind clears only
 * the two fields and leaves the listeners set.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content, "field 'contentEt'");
    target.contentEt = finder.castView(view, R.id.content, "field 'contentEt'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // As with back, the submit view must exist. Quick repeat taps collapse into one submit() call,
    // which keeps a double tap from sending two requests.
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.contentEt = null;
    target.phoneEt = null;
  }
}
