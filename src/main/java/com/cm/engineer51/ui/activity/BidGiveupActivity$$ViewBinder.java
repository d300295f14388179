/*
 * Connects the give-up screen's views to its activity. It looks up the reason input by id and
 * stores it in the activity's field. It also attaches debounced click handlers on back and submit
 * that call the activity's methods. unbind clears only the stored field and leaves the listeners
 * on the views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class BidGiveupActivity$$ViewBinder<T extends BidGiveupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the field it was
    // meant for.
    view = finder.findRequiredView(source, R.id.reason, "field 'reasonEt'");
    target.reasonEt = finder.castView(view, R.id.reason, "field 'reasonEt'");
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

  @Override
  public void unbind(T target) {
    target.reasonEt = null;
  }
}
