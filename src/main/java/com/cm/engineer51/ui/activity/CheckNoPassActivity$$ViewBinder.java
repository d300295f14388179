/*
 * Connects the rejection screen's views to CheckNoPassActivity. bind stores the reason field and
 * the image view, makes the image view open the picture chooser via pic(), and routes the back and
 * submit views to their methods. unbind clears the two stored fields.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class CheckNoPassActivity$$ViewBinder<T extends CheckNoPassActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.reason, "field 'reasonEt'");
    target.reasonEt = finder.castView(view, R.id.reason, "field 'reasonEt'");

    // pic1 is both the preview field and the click target. Tapping the preview picks a new image.
    view = finder.findRequiredView(source, R.id.pic1, "field 'pic1' and method 'pic'");
    target.pic1 = finder.castView(view, R.id.pic1, "field 'pic1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pic();
      }
    });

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
    target.reasonEt = null;
    target.pic1 = null;
  }
}
