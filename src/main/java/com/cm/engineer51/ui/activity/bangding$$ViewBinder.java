/*
 * Butter Knife binder for the bangding screen. bind looks up each required view in the source,
 * casts it to its field's type and stores it, and attaches debounced click listeners that call
 * back() and submit(). unbind nulls the same nine fields. The back and submit views are bound both
 * as fields and as click targets, so each is looked up once and the same view gets the listener.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class bangding$$ViewBinder<T extends bangding> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = finder.<ImageView>castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener drops a click that follows too quickly on an earlier one, so a
    // fast double tap on back calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.username, "field 'username'");
    target.username = finder.<EditText>castView(view, R.id.username, "field 'username'");
    view = finder.findRequiredView(source, R.id.rcc_set_name, "field 'rcc_set_nameEx'");
    target.rcc_set_nameEx = finder.<EditText>castView(view, R.id.rcc_set_name, "field 'rcc_set_nameEx'");
    view = finder.findRequiredView(source, R.id.rcc_set_company, "field 'rcc_set_companyEx'");
    target.rcc_set_companyEx = finder.<EditText>castView(view, R.id.rcc_set_company, "field 'rcc_set_companyEx'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit' and method 'submit'");
    target.submit = finder.<Button>castView(view, R.id.submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    // Every remaining id is required too, and a layout lacking any of them makes bind fail rather
    // than leave a null field.
    view = finder.findRequiredView(source, R.id.rcc, "field 'rcc'");
    target.rcc = finder.<TextView>castView(view, R.id.rcc, "field 'rcc'");
    view = finder.findRequiredView(source, R.id.genggai, "field 'genggai'");
    target.genggai = finder.<TextView>castView(view, R.id.genggai, "field 'genggai'");
    view = finder.findRequiredView(source, R.id.rcc_name, "field 'rccNameTx'");
    target.rccNameTx = finder.<TextView>castView(view, R.id.rcc_name, "field 'rccNameTx'");
    view = finder.findRequiredView(source, R.id.rcc_company, "field 'rccCompanyTx'");
    target.rccCompanyTx = finder.<TextView>castView(view, R.id.rcc_company, "field 'rccCompanyTx'");
  }

  /**
   * Nulls exactly the fields bind assigned; the click listeners set on back and submit are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.username = null;
    target.rcc_set_nameEx = null;
    target.rcc_set_companyEx = null;
    target.submit = null;
    target.rcc = null;
    target.genggai = null;
    target.rccNameTx = null;
    target.rccCompanyTx = null;
  }
}
