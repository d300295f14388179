/*
 * Connects FilterActivity's fields and click handlers to the views found in source. bind looks up
 * each id, casts it to the field's declared type and stores it on the target, or attaches a
 * debounced click listener that forwards to one of the activity's handler methods. unbind clears
 * only the stored fields. bind needs the layout holding these ids to be in place first, and unbind
 * drops the view references while the listeners stay on the views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class FilterActivity$$ViewBinder<T extends FilterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error quoting the description string when an id is absent from
   * source, so every id below must exist in the inflated layout, even for sections the activity
   * later hides with GONE.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for every lookup; castView converts it to the field's declared
    // type, here the activity's FlowLayout, and reports the description string if the type does
    // not match.
    view = finder.findRequiredView(source, R.id.flowlayout1, "field 'mFlowLayout1'");
    target.mFlowLayout1 = finder.castView(view, R.id.flowlayout1, "field 'mFlowLayout1'");
    view = finder.findRequiredView(source, R.id.flowlayout1_1, "field 'mFlowLayout1_1'");
    target.mFlowLayout1_1 = finder.castView(view, R.id.flowlayout1_1, "field 'mFlowLayout1_1'");
    view = finder.findRequiredView(source, R.id.flowlayout2, "field 'mFlowLayout2'");
    target.mFlowLayout2 = finder.castView(view, R.id.flowlayout2, "field 'mFlowLayout2'");
    view = finder.findRequiredView(source, R.id.flowlayout3, "field 'mFlowLayout3'");
    target.mFlowLayout3 = finder.castView(view, R.id.flowlayout3, "field 'mFlowLayout3'");
    view = finder.findRequiredView(source, R.id.flowlayout4, "field 'mFlowLayout4'");
    target.mFlowLayout4 = finder.castView(view, R.id.flowlayout4, "field 'mFlowLayout4'");
    view = finder.findRequiredView(source, R.id.flowlayout5, "field 'mFlowLayout5'");
    target.mFlowLayout5 = finder.castView(view, R.id.flowlayout5, "field 'mFlowLayout5'");
    view = finder.findRequiredView(source, R.id.serve_category_image, "field 'mServeCategoryImage'");
    target.mServeCategoryImage = finder.castView(view, R.id.serve_category_image, "field 'mServeCategoryImage'");
    view = finder.findRequiredView(source, R.id.serve_content_image, "field 'mServeContentImage'");
    target.mServeContentImage = finder.castView(view, R.id.serve_content_image, "field 'mServeContentImage'");
    view = finder.findRequiredView(source, R.id.serve_area_image, "field 'mServeAreaImage'");
    target.mServeAreaImage = finder.castView(view, R.id.serve_area_image, "field 'mServeAreaImage'");
    view = finder.findRequiredView(source, R.id.bugdet_layout_image, "field 'mBugdetLayoutImage'");
    target.mBugdetLayoutImage = finder.castView(view, R.id.bugdet_layout_image, "field 'mBugdetLayoutImage'");
    view = finder.findRequiredView(source, R.id.tender_type_image, "field 'mTenferTypeImage'");
    target.mTenferTypeImage = finder.castView(view, R.id.tender_type_image, "field 'mTenferTypeImage'");
    view = finder.findRequiredView(source, R.id.state_layout_image, "field 'mStateLayoutImage'");
    target.mStateLayoutImage = finder.castView(view, R.id.state_layout_image, "field 'mStateLayoutImage'");
    // bugdetLayout and stateLayout are declared as plain View, so the found view is stored without
    // a cast, and the same view also gets the click listener.
    view = finder.findRequiredView(source, R.id.bugdet_layout, "field 'bugdetLayout' and method 'bugdetLayout'");
    target.bugdetLayout = view;
    // DebouncingOnClickListener drops any click that arrives before the main thread re-enables
    // clicks after the previous one, so a quick double tap on a section header toggles it once
    // instead of opening and then closing it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bugdetLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout' and method 'stateLayout'");
    target.stateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.stateLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.label1, "field 'labelTv1'");
    target.labelTv1 = finder.castView(view, R.id.label1, "field 'labelTv1'");
    view = finder.findRequiredView(source, R.id.label2, "field 'labelTv2'");
    target.labelTv2 = finder.castView(view, R.id.label2, "field 'labelTv2'");
    view = finder.findRequiredView(source, R.id.label3, "field 'labelTv3'");
    target.labelTv3 = finder.castView(view, R.id.label3, "field 'labelTv3'");
    view = finder.findRequiredView(source, R.id.label4, "field 'labelTv4'");
    target.labelTv4 = finder.castView(view, R.id.label4, "field 'labelTv4'");
    view = finder.findRequiredView(source, R.id.label5, "field 'labelTv5'");
    target.labelTv5 = finder.castView(view, R.id.label5, "field 'labelTv5'");
    // tender_type is both stored, as a LinearLayout via castView, and wired to tenderType; the
    // description names both uses so an error message covers either.
    view = finder.findRequiredView(source, R.id.tender_type, "field 'tender_type_layout' and method 'tenderType'");
    target.tender_type_layout = finder.castView(view, R.id.tender_type, "field 'tender_type_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.tenderType();
      }
    });
    // back, handle and the three serve headers are only wired to handlers and never stored, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // The view with id handle triggers confirm, not a method named handle; the description records
    // the method name.
    view = finder.findRequiredView(source, R.id.handle, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm();
      }
    });
    view = finder.findRequiredView(source, R.id.serve_category, "method 'serverCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.serverCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.serve_content, "method 'serverContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.serverContent();
      }
    });
    view = finder.findRequiredView(source, R.id.serve_area, "method 'serverArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.serverArea();
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null so the target no longer holds those views;
   * the click listeners set in bind stay attached to their views and keep referencing target.
   */
  @Override public void unbind(T target) {
    target.mFlowLayout1 = null;
    target.mFlowLayout1_1 = null;
    target.mFlowLayout2 = null;
    target.mFlowLayout3 = null;
    target.mFlowLayout4 = null;
    target.mFlowLayout5 = null;
    target.mServeCategoryImage = null;
    target.mServeContentImage = null;
    target.mServeAreaImage = null;
    target.mBugdetLayoutImage = null;
    target.mTenferTypeImage = null;
    target.mStateLayoutImage = null;
    target.bugdetLayout = null;
    target.stateLayout = null;
    target.labelTv1 = null;
    target.labelTv2 = null;
    target.labelTv3 = null;
    target.labelTv4 = null;
    target.labelTv5 = null;
    target.tender_type_layout = null;
  }
}
