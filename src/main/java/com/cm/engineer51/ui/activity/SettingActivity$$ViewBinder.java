/*
 * Binds the settings screen's version TextView and logout Button into SettingActivity fields. It
 * sends debounced clicks on logout, back, setting_push, feedback and check to the methods of the
 * same purpose. Every lookup is required, so a missing id or a view of the wrong type stops
 * binding with an error naming the field or method.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves as both a field and a click target. The description names both, so an
    // error message covers both uses.
    view = finder.findRequiredView(source, R.id.logout, "field 'logoutBtn' and method 'logout'");
    target.logoutBtn = finder.castView(view, R.id.logout, "field 'logoutBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.logout();
        }
      });
    view = finder.findRequiredView(source, R.id.version, "field 'versionTv'");
    target.versionTv = finder.castView(view, R.id.version, "field 'versionTv'");
    // back, setting_push, feedback and check are only click targets, and their views are not
    // stored.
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
    view = finder.findRequiredView(source, R.id.setting_push, "method 'settingPush'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.settingPush();
        }
      });
    view = finder.findRequiredView(source, R.id.feedback, "method 'feedback'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.feedback();
        }
      });
    view = finder.findRequiredView(source, R.id.check, "method 'check'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.check();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the two bound fields are nulled. The click listeners stay on their views.
    target.logoutBtn = null;
    target.versionTv = null;
  }
}
