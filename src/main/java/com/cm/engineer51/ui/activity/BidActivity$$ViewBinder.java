/*
 * Wires BidActivity's widgets and click handlers to the views of its layout. bind looks up each
 * view by id through the Finder and casts it into the matching field of the target. For clickable
 * views it also attaches a debouncing listener that calls the target's handler method, and unbind
 * later nulls the same fields. bind has to run after the content view is set, because every lookup
 * is required, and the quoted text names the field or method when a view is missing.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

/**
 * Fields are written directly on T, so they must be visible from this package; any subclass of
 * BidActivity can be bound by the same code.
 */
public class BidActivity$$ViewBinder<T extends com.cm.engineer51.ui.activity.BidActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds the view by id, failing with the quoted description if the layout
    // lacks it, then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.bid_price, "field 'bidPriceEt'");
    target.bidPriceEt = finder.castView(view, R.id.bid_price, "field 'bidPriceEt'");
    view = finder.findRequiredView(source, R.id.contract_man, "field 'contractManEt'");
    target.contractManEt = finder.castView(view, R.id.contract_man, "field 'contractManEt'");
    view = finder.findRequiredView(source, R.id.contract_phone, "field 'contractPhoneEt'");
    target.contractPhoneEt = finder.castView(view, R.id.contract_phone, "field 'contractPhoneEt'");
    view = finder.findRequiredView(source, R.id.contract_email, "field 'contractEmailEt'");
    target.contractEmailEt = finder.castView(view, R.id.contract_email, "field 'contractEmailEt'");
    // One lookup serves both the field and the click target: the same view is stored in
    // serviceContentEt and then given a listener that calls serviceContent().
    view = finder.findRequiredView(source, R.id.service_content, "field 'serviceContentEt' and method 'serviceContent'");
    target.serviceContentEt = finder.castView(view, R.id.service_content, "field 'serviceContentEt'");
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-loop pass, so a fast double tap does not open the picker twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.serviceContent();
      }
    });
    view = finder.findRequiredView(source, R.id.address, "field 'addressTv' and method 'address'");
    target.addressTv = finder.castView(view, R.id.address, "field 'addressTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.address();
      }
    });
    view = finder.findRequiredView(source, R.id.service_address, "field 'serviceAddressTv' and method 'serviceAddress'");
    target.serviceAddressTv = finder.castView(view, R.id.service_address, "field 'serviceAddressTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.serviceAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.skill_cer, "field 'skillCerTv'");
    target.skillCerTv = finder.castView(view, R.id.skill_cer, "field 'skillCerTv'");
    // skillCerLayout is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.skill_cer_layout, "field 'skillCerLayout'");
    target.skillCerLayout = view;
    view = finder.findRequiredView(source, R.id.other_skill, "field 'otherSkillCerEt'");
    target.otherSkillCerEt = finder.castView(view, R.id.other_skill, "field 'otherSkillCerEt'");
    view = finder.findRequiredView(source, R.id.apply_plan, "field 'applyPlanEt'");
    target.applyPlanEt = finder.castView(view, R.id.apply_plan, "field 'applyPlanEt'");
    // The R.id.extra view is the upload label, and tapping it calls selectFile to open the picture
    // picker.
    view = finder.findRequiredView(source, R.id.extra, "field 'uploadTv' and method 'selectFile'");
    target.uploadTv = finder.castView(view, R.id.extra, "field 'uploadTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.selectFile();
      }
    });
    view = finder.findRequiredView(source, R.id.cash_deposit, "field 'cashDepositTv'");
    target.cashDepositTv = finder.castView(view, R.id.cash_deposit, "field 'cashDepositTv'");
    view = finder.findRequiredView(source, R.id.extra_image_layout, "field 'extraLayout'");
    target.extraLayout = finder.castView(view, R.id.extra_image_layout, "field 'extraLayout'");
    view = finder.findRequiredView(source, R.id.cash_ruler, "field 'cashRulerTv' and method 'cashRuler'");
    target.cashRulerTv = finder.castView(view, R.id.cash_ruler, "field 'cashRulerTv'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.cashRuler();
      }
    });
    // back and handle are bound only as click handlers with no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.handle, "method 'handle'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.handle();
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer references its views; the listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.bidPriceEt = null;
    target.contractManEt = null;
    target.contractPhoneEt = null;
    target.contractEmailEt = null;
    target.serviceContentEt = null;
    target.addressTv = null;
    target.serviceAddressTv = null;
    target.skillCerTv = null;
    target.skillCerLayout = null;
    target.otherSkillCerEt = null;
    target.applyPlanEt = null;
    target.uploadTv = null;
    target.cashDepositTv = null;
    target.extraLayout = null;
    target.cashRulerTv = null;
  }
}
