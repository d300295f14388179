/*
 * Binds the home tab fragment's views from a layout root. It fills the city label and search box
 * fields, and it sends clicks on the city and sign views to the fragment's city() and sign()
 * methods. unbind clears both fields.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class TabMainFragment$$ViewBinder<T extends TabMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the description string, when the id is absent, so the bound
    // layout must contain city, search and sign.
    view = finder.findRequiredView(source, R.id.city, "field 'cityTv' and method 'city'");
    target.cityTv = finder.castView(view, R.id.city, "field 'cityTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.city();
      }
    });
    view = finder.findRequiredView(source, R.id.search, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.sign, "method 'sign'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sign();
      }
    });
  }

  @Override public void unbind(T target) {
    target.cityTv = null;
    target.searchEt = null;
  }
}
