/*
 * Attaches EngineerFilterActivity's flow layouts, arrow images, section rows and labels to views
 * looked up by id, and routes row and button clicks to its methods. bind handles each id in turn:
 * it finds the view, casts it to the field's type and stores it, and for clickable ids it installs
 * a debouncing listener that calls the matching target method. Two ids, bugdet_layout and
 * state_layout, are both stored and made clickable. unbind nulls all nineteen fields but leaves
 * the listeners set on the views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;
import com.cm.engineer51.widget.FlowLayout;

public class EngineerFilterActivity$$ViewBinder<T extends EngineerFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field is assigned right after its own lookup,
    // so a find and its cast must stay together or the wrong view gets cast.
    View view;
    // findRequiredView throws when the layout lacks the id and names the field in the message, so
    // every id here must exist in activity_filter even in Engineer mode, where some rows are only
    // hidden.
    view = finder.findRequiredView(source, R.id.flowlayout1, "field 'mFlowLayout1'");
    // The explicit cast matches the field's declared FlowLayout type; castView fails with this
    // same description if the view is of another type.
    target.mFlowLayout1 = (FlowLayout) finder.castView(view, R.id.flowlayout1, "field 'mFlowLayout1'");
    view = finder.findRequiredView(source, R.id.flowlayout1_1, "field 'mFlowLayout1_1'");
    target.mFlowLayout1_1 = (FlowLayout) finder.castView(view, R.id.flowlayout1_1, "field 'mFlowLayout1_1'");
    view = finder.findRequiredView(source, R.id.flowlayout2, "field 'mFlowLayout2'");
    target.mFlowLayout2 = (FlowLayout) finder.castView(view, R.id.flowlayout2, "field 'mFlowLayout2'");
    view = finder.findRequiredView(source, R.id.flowlayout3, "field 'mFlowLayout3'");
    target.mFlowLayout3 = (FlowLayout) finder.castView(view, R.id.flowlayout3, "field 'mFlowLayout3'");
    view = finder.findRequiredView(source, R.id.flowlayout4, "field 'mFlowLayout4'");
    target.mFlowLayout4 = (FlowLayout) finder.castView(view, R.id.flowlayout4, "field 'mFlowLayout4'");
    view = finder.findRequiredView(source, R.id.flowlayout5, "field 'mFlowLayout5'");
    target.mFlowLayout5 = (FlowLayout) finder.castView(view, R.id.flowlayout5, "field 'mFlowLayout5'");
    view = finder.findRequiredView(source, R.id.serve_category_image, "field 'mServeCategoryImage'");
    target.mServeCategoryImage = (ImageView) finder.castView(view, R.id.serve_category_image, "field 'mServeCategoryImage'");
    view = finder.findRequiredView(source, R.id.serve_content_image, "field 'mServeContentImage'");
    target.mServeContentImage = (ImageView) finder.castView(view, R.id.serve_content_image, "field 'mServeContentImage'");
    view = finder.findRequiredView(source, R.id.serve_area_image, "field 'mServeAreaImage'");
    target.mServeAreaImage = (ImageView) finder.castView(view, R.id.serve_area_image, "field 'mServeAreaImage'");
    view = finder.findRequiredView(source, R.id.bugdet_layout_image, "field 'mBugdetLayoutImage'");
    target.mBugdetLayoutImage = (ImageView) finder.castView(view, R.id.bugdet_layout_image, "field 'mBugdetLayoutImage'");
    view = finder.findRequiredView(source, R.id.tender_type_image, "field 'mTenferTypeImage'");
    target.mTenferTypeImage = (ImageView) finder.castView(view, R.id.tender_type_image, "field 'mTenferTypeImage'");
    view = finder.findRequiredView(source, R.id.state_layout_image, "field 'mStateLayoutImage'");
    target.mStateLayoutImage = (ImageView) finder.castView(view, R.id.state_layout_image, "field 'mStateLayoutImage'");
    // This id is both a field and a click target, so the found view is stored and is also given a
    // listener that calls bugdetLayout().
    view = finder.findRequiredView(source, R.id.bugdet_layout, "field 'bugdetLayout' and method 'bugdetLayout'");
    // Stored without a cast because the field is declared as plain View.
    target.bugdetLayout = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has finished
    // handling the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bugdetLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.state_layout, "field 'stateLayout' and method 'stateLayout'");
    target.stateLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stateLayout();
      }
    });
    // The five labels are bound only as fields; the section methods enable and disable them.
    view = finder.findRequiredView(source, R.id.label1, "field 'labelTv1'");
    target.labelTv1 = (TextView) finder.castView(view, R.id.label1, "field 'labelTv1'");
    view = finder.findRequiredView(source, R.id.label2, "field 'labelTv2'");
    target.labelTv2 = (TextView) finder.castView(view, R.id.label2, "field 'labelTv2'");
    view = finder.findRequiredView(source, R.id.label3, "field 'labelTv3'");
    target.labelTv3 = (TextView) finder.castView(view, R.id.label3, "field 'labelTv3'");
    view = finder.findRequiredView(source, R.id.label4, "field 'labelTv4'");
    target.labelTv4 = (TextView) finder.castView(view, R.id.label4, "field 'labelTv4'");
    view = finder.findRequiredView(source, R.id.label5, "field 'labelTv5'");
    target.labelTv5 = (TextView) finder.castView(view, R.id.label5, "field 'labelTv5'");
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The handle view triggers confirm(), which sends the selected ids back to the caller.
    view = finder.findRequiredView(source, R.id.handle, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    // The four row ids from here on get listeners but no fields; the activity reaches those rows
    // only through their clicks.
    view = finder.findRequiredView(source, R.id.serve_category, "method 'serverCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serverCategory();
      }
    });
    view = finder.findRequiredView(source, R.id.serve_content, "method 'serverContent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serverContent();
      }
    });
    view = finder.findRequiredView(source, R.id.serve_area, "method 'serverArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serverArea();
      }
    });
    view = finder.findRequiredView(source, R.id.tender_type, "method 'tenderType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tenderType();
      }
    });
  }

  @Override
  public void unbind(T target) {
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
  }
}
