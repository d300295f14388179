/*
 * Wires MyEngineerInfoActivity's views for ButterKnife. bind looks up the name, phone and
 * sex-group views by id and casts them into the activity's fields. It also attaches debounced
 * click listeners that forward the back and save buttons to the activity's back() and save()
 * methods. unbind clears only the three view fields; the click listeners stay on their views.
 */
package com.cm.engineer51.ui.test;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class MyEngineerInfoActivity$$ViewBinder<T extends MyEngineerInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description when the id is absent, so a layout
    // missing any of these five ids cannot bind.
    view = finder.findRequiredView(source, R.id.name, "field 'nameEt'");
    target.nameEt = (EditText) finder.castView(view, R.id.name, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt'");
    target.phoneEt = (EditText) finder.castView(view, R.id.phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.sex_radio_group, "field 'sexGroup'");
    target.sexGroup = (RadioGroup) finder.castView(view, R.id.sex_radio_group, "field 'sexGroup'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nameEt = null;
    target.phoneEt = null;
    target.sexGroup = null;
  }
}
