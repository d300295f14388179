/*
 * Connects ReleaseProjectPayActivity's layout to its fields and click handlers. bind finds each
 * required view by id in the source and casts it into the matching target field. It wraps the back
 * and submit views in debouncing listeners that call the activity's methods of the same name.
 * unbind clears only the four view fields; the listeners stay attached to their views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class ReleaseProjectPayActivity$$ViewBinder<T extends ReleaseProjectPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.should_pay, "field 'shouldPayTv'");
    target.shouldPayTv = finder.castView(view, R.id.should_pay, "field 'shouldPayTv'");
    view = finder.findRequiredView(source, R.id.could_pay, "field 'couldPayTv'");
    target.couldPayTv = finder.castView(view, R.id.could_pay, "field 'couldPayTv'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    // Back and submit are bound only as click targets, so no field is assigned for them here and
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.nameTv = null;
    target.shouldPayTv = null;
    target.couldPayTv = null;
    target.radio_group = null;
  }
}
