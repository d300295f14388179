/*
 * Binds the comment screen's radio group and text field into ServiceCommentActivity, and sends
 * debounced clicks on back and submit to back() and submit(). Every lookup is required. A missing
 * id, or a view of the wrong type, stops binding with an error that names the field or method.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class ServiceCommentActivity$$ViewBinder<T extends ServiceCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.content, "field 'conentEt'");
    target.conentEt = finder.castView(view, R.id.content, "field 'conentEt'");
    // back and submit are not fields, so their views are used only to attach the listeners.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.submit();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Nulls the two bound fields so the activity stops holding those views. The click listeners
    // stay attached to the views.
    target.mRadioGroup = null;
    target.conentEt = null;
  }
}
