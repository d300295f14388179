/*
 * Connects EngineerDetailInfoActivity's four TextView fields and two click handlers to views found
 * by id in the given source. bind looks up each id, casts it to the field's type and stores it on
 * the target. The back and upload views get debouncing listeners that forward to target.back() and
 * target.upload(). unbind clears only the four fields and leaves both listeners in place.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class EngineerDetailInfoActivity$$ViewBinder<T extends EngineerDetailInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.name, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.certificate, "field 'certificate'");
    target.certificate = finder.castView(view, R.id.certificate, "field 'certificate'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.upload, "method 'upload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.upload();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.nameEt = null;
    target.phoneEt = null;
    target.sex = null;
    target.certificate = null;
  }
}
