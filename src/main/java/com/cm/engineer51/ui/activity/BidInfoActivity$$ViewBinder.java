/*
 * Binds the bid detail screen's views to its activity. Each required id is looked up in the
 * source, cast to the field's type and stored on the activity. Four of those views also get
 * debounced click listeners that call extra, cashRuler, engineerInfo and selectEngineer, and back
 * is attached to a view that has no field. Lookups run in order, and the first missing id stops
 * binding with an exception naming its field. unbind nulls the sixteen stored fields but leaves
 * the listeners on the views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class BidInfoActivity$$ViewBinder<T extends BidInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bid_price, "field 'bidPriceTv'");
    // castView infers the target type from the field, so if the layout puts a different view class
    // under this id, binding fails here with the field description instead of later at use.
    target.bidPriceTv = finder.castView(view, R.id.bid_price, "field 'bidPriceTv'");
    view = finder.findRequiredView(source, R.id.contract_man, "field 'contractManTv'");
    target.contractManTv = finder.castView(view, R.id.contract_man, "field 'contractManTv'");
    view = finder.findRequiredView(source, R.id.contract_phone, "field 'contractPhoneTv'");
    target.contractPhoneTv = finder.castView(view, R.id.contract_phone, "field 'contractPhoneTv'");
    view = finder.findRequiredView(source, R.id.contract_email, "field 'contractEmailTv'");
    target.contractEmailTv = finder.castView(view, R.id.contract_email, "field 'contractEmailTv'");
    view = finder.findRequiredView(source, R.id.service_content, "field 'serviceContentTv'");
    target.serviceContentTv = finder.castView(view, R.id.service_content, "field 'serviceContentTv'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.service_address, "field 'serviceAddressTv'");
    target.serviceAddressTv = finder.castView(view, R.id.service_address, "field 'serviceAddressTv'");
    view = finder.findRequiredView(source, R.id.skill_cer, "field 'skillCerTv'");
    target.skillCerTv = finder.castView(view, R.id.skill_cer, "field 'skillCerTv'");
    view = finder.findRequiredView(source, R.id.other_skill, "field 'otherSkillCerTv'");
    target.otherSkillCerTv = finder.castView(view, R.id.other_skill, "field 'otherSkillCerTv'");
    view = finder.findRequiredView(source, R.id.apply_plan, "field 'applyPlanTv'");
    target.applyPlanTv = finder.castView(view, R.id.apply_plan, "field 'applyPlanTv'");
    // One lookup both fills uploadTv and receives the click listener, so the same view shows the
    // attachment status text and opens the attachments.
    view = finder.findRequiredView(source, R.id.extra, "field 'uploadTv' and method 'extra'");
    target.uploadTv = finder.castView(view, R.id.extra, "field 'uploadTv'");
    // DebouncingOnClickListener ignores a second tap that lands before it re-enables itself, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.extra();
      }
    });
    view = finder.findRequiredView(source, R.id.cash_deposit, "field 'cashDepositTv'");
    target.cashDepositTv = finder.castView(view, R.id.cash_deposit, "field 'cashDepositTv'");
    // extraLayout is the one field cast to LinearLayout; the others are all TextViews.
    view = finder.findRequiredView(source, R.id.extra_image_layout, "field 'extraLayout'");
    target.extraLayout = finder.castView(view, R.id.extra_image_layout, "field 'extraLayout'");
    view = finder.findRequiredView(source, R.id.cash_ruler, "field 'cashRulerTv' and method 'cashRuler'");
    target.cashRulerTv = finder.castView(view, R.id.cash_ruler, "field 'cashRulerTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cashRuler();
      }
    });
    // btn1 and btn2 are stored as fields as well as wired, because the activity hides them when
    // opened from an order.
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'engineerInfo'");
    target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.engineerInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2' and method 'selectEngineer'");
    target.btn2 = finder.castView(view, R.id.btn2, "field 'btn2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectEngineer();
      }
    });
    // back is wired by method only, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Only fields are cleared; the activity must not touch these views after unbind, or it will hit
   * null.
   */
  @Override
  public void unbind(T target) {
    target.bidPriceTv = null;
    target.contractManTv = null;
    target.contractPhoneTv = null;
    target.contractEmailTv = null;
    target.serviceContentTv = null;
    target.addressTv = null;
    target.serviceAddressTv = null;
    target.skillCerTv = null;
    target.otherSkillCerTv = null;
    target.applyPlanTv = null;
    target.uploadTv = null;
    target.cashDepositTv = null;
    target.extraLayout = null;
    target.cashRulerTv = null;
    target.btn1 = null;
    target.btn2 = null;
  }
}
