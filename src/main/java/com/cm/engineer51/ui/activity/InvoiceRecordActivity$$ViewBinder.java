/*
 * Extends the base list screen's binder for InvoiceRecordActivity: the base binder runs first,
 * then the confirm and empty_text views are stored on the target, and confirm and back get
 * debounced click handlers. unbind mirrors this order, letting the base clear its fields before it
 * nulls the two fields added here.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseRecyclerViewActivity$$ViewBinder;

public class InvoiceRecordActivity$$ViewBinder<T extends InvoiceRecordActivity> extends BaseRecyclerViewActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One lookup serves both the invoiceInfoTv field and the click handler, so the same confirm
    // view shows the label and opens the qualification screen.
    view = finder.findRequiredView(source, R.id.confirm, "field 'invoiceInfoTv' and method 'invoicQualification'");
    target.invoiceInfoTv = finder.castView(view, R.id.confirm, "field 'invoiceInfoTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.invoicQualification();
      }
    });
    view = finder.findRequiredView(source, R.id.empty_text, "field 'emptyTv'");
    target.emptyTv = finder.castView(view, R.id.empty_text, "field 'emptyTv'");
    // back overrides a superclass method, so this call reaches the activity's version, which only
    // finishes the screen.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.invoiceInfoTv = null;
    target.emptyTv = null;
  }
}
