/*
 * Connects OrderDetailActivity's annotated view fields to its layout and attaches its click
 * handlers, following ButterKnife's ViewBinder contract. bind looks up each id with
 * findRequiredView, which throws with the given description if the view is missing. It then casts
 * the view to the field's type and stores it on the target; the extra, btn0 and back views also
 * get a DebouncingOnClickListener that calls a target method. unbind later clears the same fields,
 * so it only makes sense after bind has run.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

/**
 * The type bound lets this binder serve OrderDetailActivity or any subclass; the target fields
 * have package access, which is why the binder lives in the same package.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.cm.engineer51.ui.activity.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings only show up in exception messages when a lookup or cast fails, so
   * they name the field and method each view feeds.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.project_no, "field 'projectNoTv'");
    target.projectNoTv = finder.castView(view, R.id.project_no, "field 'projectNoTv'");
    view = finder.findRequiredView(source, R.id.project_name, "field 'projectNameTv'");
    target.projectNameTv = finder.castView(view, R.id.project_name, "field 'projectNameTv'");
    view = finder.findRequiredView(source, R.id.project_des, "field 'projectDesTv'");
    target.projectDesTv = finder.castView(view, R.id.project_des, "field 'projectDesTv'");
    view = finder.findRequiredView(source, R.id.tender_type, "field 'bidTypeTv'");
    target.bidTypeTv = finder.castView(view, R.id.tender_type, "field 'bidTypeTv'");
    view = finder.findRequiredView(source, R.id.project_budget, "field 'budgetTv'");
    target.budgetTv = finder.castView(view, R.id.project_budget, "field 'budgetTv'");
    view = finder.findRequiredView(source, R.id.project_type, "field 'projectTypeTv'");
    target.projectTypeTv = finder.castView(view, R.id.project_type, "field 'projectTypeTv'");
    // The extra view is both a field and a click target, so the listener goes on this same found
    // view before the variable is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.extra, "field 'extraTv' and method 'preview'");
    target.extraTv = finder.castView(view, R.id.extra, "field 'extraTv'");
    // The debouncing listener ignores repeat clicks that arrive before the first one has been
    // handled, so a quick double tap calls preview once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.preview();
      }
    });
    view = finder.findRequiredView(source, R.id.check_standard, "field 'checkStadardTv'");
    target.checkStadardTv = finder.castView(view, R.id.check_standard, "field 'checkStadardTv'");
    view = finder.findRequiredView(source, R.id.contract_man, "field 'contractManTv'");
    target.contractManTv = finder.castView(view, R.id.contract_man, "field 'contractManTv'");
    view = finder.findRequiredView(source, R.id.contract_phone, "field 'contractphoneTv'");
    target.contractphoneTv = finder.castView(view, R.id.contract_phone, "field 'contractphoneTv'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.chose_spot_time, "field 'spotTimeTv'");
    target.spotTimeTv = finder.castView(view, R.id.chose_spot_time, "field 'spotTimeTv'");
    view = finder.findRequiredView(source, R.id.chose_bid_end_time, "field 'bidEndTimeTv'");
    target.bidEndTimeTv = finder.castView(view, R.id.chose_bid_end_time, "field 'bidEndTimeTv'");
    view = finder.findRequiredView(source, R.id.chose_home_time, "field 'homeTimeTv'");
    target.homeTimeTv = finder.castView(view, R.id.chose_home_time, "field 'homeTimeTv'");
    view = finder.findRequiredView(source, R.id.status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.engineers_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.engineers_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.engineer_feedback, "field 'engineerFeedbackTv'");
    target.engineerFeedbackTv = finder.castView(view, R.id.engineer_feedback, "field 'engineerFeedbackTv'");
    view = finder.findRequiredView(source, R.id.engineer_feedback_title_text, "field 'engineerFeedbackTitleTv'");
    target.engineerFeedbackTitleTv = finder.castView(view, R.id.engineer_feedback_title_text, "field 'engineerFeedbackTitleTv'");
    // These two fields are declared as plain View, so no cast is needed; the activity only changes
    // their visibility.
    view = finder.findRequiredView(source, R.id.engineer_title_layout, "field 'engineerTitleLayout'");
    target.engineerTitleLayout = view;
    view = finder.findRequiredView(source, R.id.engineer_feedback_title, "field 'engineerFeedbackTitleLayout'");
    target.engineerFeedbackTitleLayout = view;
    // btn0 is bound as a field and also wired to bidinfo, unlike btn1 to btn3, which the activity
    // wires itself later.
    view = finder.findRequiredView(source, R.id.btn0, "field 'btn0' and method 'bidinfo'");
    target.btn0 = finder.castView(view, R.id.btn0, "field 'btn0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bidinfo();
      }
    });
    view = finder.findRequiredView(source, R.id.btn1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.btn1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.btn2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.btn3, "field 'btn3'");
    target.btn3 = finder.castView(view, R.id.btn3, "field 'btn3'");
    // The back view has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Sets every field that bind assigned back to null, in the same order; the listeners set in bind
   * stay on the views and still reference the target.
   */
  @Override public void unbind(T target) {
    target.projectNoTv = null;
    target.projectNameTv = null;
    target.projectDesTv = null;
    target.bidTypeTv = null;
    target.budgetTv = null;
    target.projectTypeTv = null;
    target.extraTv = null;
    target.checkStadardTv = null;
    target.contractManTv = null;
    target.contractphoneTv = null;
    target.addressTv = null;
    target.spotTimeTv = null;
    target.bidEndTimeTv = null;
    target.homeTimeTv = null;
    target.statusTv = null;
    target.mLayout = null;
    target.engineerFeedbackTv = null;
    target.engineerFeedbackTitleTv = null;
    target.engineerTitleLayout = null;
    target.engineerFeedbackTitleLayout = null;
    target.btn0 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
  }
}
