/*
 * Wires the certificate-upload screen: the name field and submit button become fields, and five
 * views get debounced listeners. Those listeners call submit, back and image1 to image3. Each
 * lookup is required, so a layout missing any of these ids fails inside bind.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class UploadCerActivity$$ViewBinder<T extends UploadCerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name, "field 'nameEt'");
    // The submit view is both stored and given a listener, so one lookup serves the field and the
    // click handler.
    view = finder.findRequiredView(source, R.id.submit, "field 'submitBtn' and method 'submit'");
    target.submitBtn = finder.castView(view, R.id.submit, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // The three picture views get handlers but no fields. UploadCerActivity finds them itself in
    // onCreate and stores them in its own array.
    view = finder.findRequiredView(source, R.id.pic1, "method 'image1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.image1();
      }
    });
    view = finder.findRequiredView(source, R.id.pic2, "method 'image2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.image2();
      }
    });
    view = finder.findRequiredView(source, R.id.pic3, "method 'image3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.image3();
      }
    });
  }

  /**
   * Only the two stored fields are cleared. The picture views live in the activity's own array and
   * are not touched here.
   */
  @Override public void unbind(T target) {
    target.nameEt = null;
    target.submitBtn = null;
  }
}
