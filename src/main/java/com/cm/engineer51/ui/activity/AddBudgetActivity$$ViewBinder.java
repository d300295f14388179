/*
 * Wires AddBudgetActivity's views. bind looks up the budget input and project name views in the
 * source and stores them on the target's fields. It also attaches debounced click listeners that
 * forward the back and submit views to the target's back() and submit(). unbind clears only the
 * two stored view fields.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class AddBudgetActivity$$ViewBinder<T extends AddBudgetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the id is absent, findRequiredView raises an error, and the quoted text names the missing
    // field in that error.
    view = finder.findRequiredView(source, R.id.budget, "field 'bugdetEt'");
    target.bugdetEt = finder.castView(view, R.id.budget, "field 'bugdetEt'");
    view = finder.findRequiredView(source, R.id.project_name, "field 'projectNameTv'");
    target.projectNameTv = finder.castView(view, R.id.project_name, "field 'projectNameTv'");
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
    target.bugdetEt = null;
    target.projectNameTv = null;
  }
}
