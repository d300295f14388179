/*
 * Connects MyKnifeInfoFragment to its layout. It stores the footer bar, the edit text, the title
 * text view and the select-all checkbox on the fragment. It also attaches debouncing click
 * listeners that call edit, back, add_engineer, del_engineer and remove. Every lookup is required,
 * so binding fails if the layout lacks any of these ids. unbind clears only the four view fields,
 * and the click listeners remain attached to their views.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class MyKnifeInfoFragment$$ViewBinder<T extends MyKnifeInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.foot_bar, "field 'footBarView'");
    target.footBarView = view;
    // One lookup serves two purposes: the view is stored in editTv and also receives the click
    // listener that calls edit.
    view = finder.findRequiredView(source, R.id.editTv, "field 'editTv' and method 'edit'");
    target.editTv = finder.castView(view, R.id.editTv, "field 'editTv'");
    // DebouncingOnClickListener ignores clicks that follow closely after a handled one, so a rapid
    // double tap runs edit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.edit();
      }
    });
    // titleTextView is bound here, so the fragment's initView can set the title text before the
    // base view setup runs.
    view = finder.findRequiredView(source, R.id.titleTextView, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.titleTextView, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.all_check, "field 'mAllCheck'");
    target.mAllCheck = finder.castView(view, R.id.all_check, "field 'mAllCheck'");
    // back, add_engineer, del_engineer and remove are bound only as click targets, with no field
    // stored.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.add_engineer, "method 'add_engineer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.add_engineer();
      }
    });
    view = finder.findRequiredView(source, R.id.del_engineer, "method 'del_engineer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.del_engineer();
      }
    });
    view = finder.findRequiredView(source, R.id.remove, "method 'remove'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.remove();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.footBarView = null;
    target.editTv = null;
    target.titleTextView = null;
    target.mAllCheck = null;
  }
}
