/*
 * Binds views from the engineer profile layout into EngineerInfoActivity's fields and attaches two
 * click handlers, then clears those fields again on unbind. bind looks up each required view by id
 * through the Finder, casts it to the field's type and stores it on the target. The text passed
 * with each lookup names the field or method for the error raised when the view is absent or of
 * the wrong type. unbind nulls the same thirteen fields that bind filled but leaves the click
 * listeners attached to their views.
 */
package com.cm.engineer51.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;
import com.cm.engineer51.widget.CircleImageView;

public class EngineerInfoActivity$$ViewBinder<T extends EngineerInfoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each cast result is stored before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photoIv'");
    target.photoIv = finder.castView(view, R.id.photo, "field 'photoIv'");
    view = finder.findRequiredView(source, R.id.name, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.is_realname, "field 'isRealNameTv'");
    target.isRealNameTv = finder.castView(view, R.id.is_realname, "field 'isRealNameTv'");
    view = finder.findRequiredView(source, R.id.level, "field 'levelTv'");
    target.levelTv = finder.castView(view, R.id.level, "field 'levelTv'");
    view = finder.findRequiredView(source, R.id.praise_rate, "field 'praiseRateTv'");
    target.praiseRateTv = finder.castView(view, R.id.praise_rate, "field 'praiseRateTv'");
    view = finder.findRequiredView(source, R.id.service_content, "field 'serviceContentTv'");
    target.serviceContentTv = finder.castView(view, R.id.service_content, "field 'serviceContentTv'");
    view = finder.findRequiredView(source, R.id.service_area, "field 'serviceAreaTv'");
    target.serviceAreaTv = finder.castView(view, R.id.service_area, "field 'serviceAreaTv'");
    view = finder.findRequiredView(source, R.id.des, "field 'desTv'");
    target.desTv = finder.castView(view, R.id.des, "field 'desTv'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.email, "field 'emailTv'");
    target.emailTv = finder.castView(view, R.id.email, "field 'emailTv'");
    view = finder.findRequiredView(source, R.id.skill_cer, "field 'cerTv'");
    target.cerTv = finder.castView(view, R.id.skill_cer, "field 'cerTv'");
    // The back view gets only a listener and is kept in no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    // DebouncingOnClickListener ignores clicks on any debounced view until the main thread runs
    // its re-enable step, so a fast double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    // The handle view drives the invite flow, and like back it is bound only for its click.
    view = finder.findRequiredView(source, R.id.handle, "method 'inviteBid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.inviteBid();
      }
    });
  }

  /**
   * Only fields are reset here, and a view already returned by the Finder keeps its listener.
   */
  @Override
  public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.photoIv = null;
    target.nameTv = null;
    target.isRealNameTv = null;
    target.levelTv = null;
    target.praiseRateTv = null;
    target.serviceContentTv = null;
    target.serviceAreaTv = null;
    target.desTv = null;
    target.phoneTv = null;
    target.emailTv = null;
    target.cerTv = null;
  }
}
