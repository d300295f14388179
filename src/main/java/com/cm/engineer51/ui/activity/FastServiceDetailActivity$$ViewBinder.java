/*
 * Wires FastServiceDetailActivity's annotated fields and its back click handler to the views of an
 * inflated layout through ButterKnife. bind runs after the content view exists. It looks up each
 * view by resource id, casts it to the field's declared type and stores it on the target, and
 * unbind later clears those fields. The quoted strings passed with each id name the field or
 * method, and ButterKnife puts them in the error it raises when a required view is absent or has
 * the wrong type.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class FastServiceDetailActivity$$ViewBinder<T extends FastServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout lacking any of these ids makes bind fail at once
   * rather than leave a field null for later code to trip over.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_no, "field 'projectNoTv'");
    target.projectNoTv = finder.castView(view, R.id.project_no, "field 'projectNoTv'");
    view = finder.findRequiredView(source, R.id.pay_status, "field 'pay_status'");
    target.pay_status = finder.castView(view, R.id.pay_status, "field 'pay_status'");
    view = finder.findRequiredView(source, R.id.create_time, "field 'create_time'");
    target.create_time = finder.castView(view, R.id.create_time, "field 'create_time'");
    view = finder.findRequiredView(source, R.id.pay_time, "field 'pay_time'");
    target.pay_time = finder.castView(view, R.id.pay_time, "field 'pay_time'");
    view = finder.findRequiredView(source, R.id.through_time, "field 'through_time'");
    target.through_time = finder.castView(view, R.id.through_time, "field 'through_time'");
    view = finder.findRequiredView(source, R.id.not_through_time, "field 'not_through_time'");
    target.not_through_time = finder.castView(view, R.id.not_through_time, "field 'not_through_time'");
    view = finder.findRequiredView(source, R.id.examine_time, "field 'examine_time'");
    target.examine_time = finder.castView(view, R.id.examine_time, "field 'examine_time'");
    view = finder.findRequiredView(source, R.id.is_apraise, "field 'is_apraise'");
    target.is_apraise = finder.castView(view, R.id.is_apraise, "field 'is_apraise'");
    view = finder.findRequiredView(source, R.id.contract_man, "field 'contractManTv'");
    target.contractManTv = finder.castView(view, R.id.contract_man, "field 'contractManTv'");
    view = finder.findRequiredView(source, R.id.contract_phone, "field 'contractphoneTv'");
    target.contractphoneTv = finder.castView(view, R.id.contract_phone, "field 'contractphoneTv'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.address_detail, "field 'address_detail'");
    target.address_detail = finder.castView(view, R.id.address_detail, "field 'address_detail'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.project_des, "field 'project_des'");
    target.project_des = finder.castView(view, R.id.project_des, "field 'project_des'");
    // These two fields are FrameLayouts, not TextViews; castView takes its type from the
    // assignment, so the view under each of these ids must really be a FrameLayout.
    view = finder.findRequiredView(source, R.id.paytime_layout, "field 'paytime_layout'");
    target.paytime_layout = finder.castView(view, R.id.paytime_layout, "field 'paytime_layout'");
    view = finder.findRequiredView(source, R.id.project_pn_layout, "field 'project_pn_layout'");
    target.project_pn_layout = finder.castView(view, R.id.project_pn_layout, "field 'project_pn_layout'");
    // The back view is looked up only to attach a listener and is not stored on the target.
    // DebouncingOnClickListener drops clicks that follow too closely after an accepted one, so a
    // burst of taps calls back() once.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Nulls each bound field so the target stops holding its views; the listener set on the back
   * view in bind is left in place.
   */
  @Override public void unbind(T target) {
    target.projectNoTv = null;
    target.pay_status = null;
    target.create_time = null;
    target.pay_time = null;
    target.through_time = null;
    target.not_through_time = null;
    target.examine_time = null;
    target.is_apraise = null;
    target.contractManTv = null;
    target.contractphoneTv = null;
    target.addressTv = null;
    target.address_detail = null;
    target.status = null;
    target.project_des = null;
    target.paytime_layout = null;
    target.project_pn_layout = null;
  }
}
