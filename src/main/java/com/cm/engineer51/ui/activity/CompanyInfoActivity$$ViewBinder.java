/*
 * Binds the company profile screen's views to fields of the target activity and wires two click
 * handlers. bind looks up each required view in the source by resource id, casts it to the field's
 * type and assigns it; the string argument names the field or method in the error Butter Knife
 * raises if the view is missing. The handle view is both stored and given a listener that calls
 * inviteBid, while the back view only gets a listener that calls back. unbind then drops the
 * stored references, so the target no longer holds the views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import com.cm.engineer51.R;

public class CompanyInfoActivity$$ViewBinder<T extends com.cm.engineer51.ui.activity.CompanyInfoActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.provice_name, "field 'provice_name'");
    target.provice_name = finder.castView(view, R.id.provice_name, "field 'provice_name'");
    view = finder.findRequiredView(source, R.id.city_name, "field 'city_name'");
    target.city_name = finder.castView(view, R.id.city_name, "field 'city_name'");
    view = finder.findRequiredView(source, R.id.speciality, "field 'speciality'");
    target.speciality = finder.castView(view, R.id.speciality, "field 'speciality'");
    view = finder.findRequiredView(source, R.id.eng_num, "field 'eng_num'");
    target.eng_num = finder.castView(view, R.id.eng_num, "field 'eng_num'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.res, "field 'res'");
    target.res = finder.castView(view, R.id.res, "field 'res'");
    // This view is used twice: it is assigned to handle and also receives the click listener,
    // which is why the description names both the field and the method.
    view = finder.findRequiredView(source, R.id.handle, "field 'handle' and method 'inviteBid'");
    target.handle = finder.castView(view, R.id.handle, "field 'handle'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap starts inviteBid once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.inviteBid();
        }
      });
    // back has no field on the target, so this view is looked up only to attach the listener and
    // is not cleared in unbind.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Clears the thirteen fields assigned in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.photoIv = null;
    target.nameTv = null;
    target.isRealNameTv = null;
    target.provice_name = null;
    target.city_name = null;
    target.speciality = null;
    target.eng_num = null;
    target.contact = null;
    target.phone = null;
    target.res = null;
    target.handle = null;
  }
}
