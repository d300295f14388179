/*
 * Connects MyProjecDetailActivity's view fields and click handlers to the inflated layout, and
 * later clears those fields. bind looks up each id in source through the finder, casts the view to
 * the field's declared type and stores it on target. The extra and back views also get debouncing
 * click listeners that forward to target.preview() and target.back(). unbind only nulls the fields
 * and leaves the listeners on the views. bind has to run before any field is read, because the
 * activity uses extraTv straight after setContentView.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class MyProjecDetailActivity$$ViewBinder<T extends MyProjecDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error naming the quoted field when an id is absent from source, so
   * binding stops at the first id the layout lacks. The description strings only show up in such
   * errors.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.title, "field 'titleTv'"), R.id.title, "field 'titleTv'");
    target.projectNoTv = finder.castView(finder.findRequiredView(source, R.id.project_no, "field 'projectNoTv'"), R.id.project_no, "field 'projectNoTv'");
    target.projectNameTv = finder.castView(finder.findRequiredView(source, R.id.project_name, "field 'projectNameTv'"), R.id.project_name, "field 'projectNameTv'");
    target.projectDesTv = finder.castView(finder.findRequiredView(source, R.id.project_des, "field 'projectDesTv'"), R.id.project_des, "field 'projectDesTv'");
    target.bidTypeTv = finder.castView(finder.findRequiredView(source, R.id.tender_type, "field 'bidTypeTv'"), R.id.tender_type, "field 'bidTypeTv'");
    target.budgetTv = finder.castView(finder.findRequiredView(source, R.id.project_budget, "field 'budgetTv'"), R.id.project_budget, "field 'budgetTv'");
    target.projectTypeTv = finder.castView(finder.findRequiredView(source, R.id.project_type, "field 'projectTypeTv'"), R.id.project_type, "field 'projectTypeTv'");
    // extra is looked up once and used twice: it is cast into extraTv and also given the listener
    // that calls preview(), which is why the description names both.
    view = finder.findRequiredView(source, R.id.extra, "field 'extraTv' and method 'preview'");
    target.extraTv = finder.castView(view, R.id.extra, "field 'extraTv'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap on the link runs preview() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.preview();
      }
    });
    target.checkStadardTv = finder.castView(finder.findRequiredView(source, R.id.check_standard, "field 'checkStadardTv'"), R.id.check_standard, "field 'checkStadardTv'");
    target.contractManTv = finder.castView(finder.findRequiredView(source, R.id.contract_man, "field 'contractManTv'"), R.id.contract_man, "field 'contractManTv'");
    target.contractphoneTv = finder.castView(finder.findRequiredView(source, R.id.contract_phone, "field 'contractphoneTv'"), R.id.contract_phone, "field 'contractphoneTv'");
    target.addressTv = finder.castView(finder.findRequiredView(source, R.id.address, "field 'addressTv'"), R.id.address, "field 'addressTv'");
    target.spotTimeTv = finder.castView(finder.findRequiredView(source, R.id.chose_spot_time, "field 'spotTimeTv'"), R.id.chose_spot_time, "field 'spotTimeTv'");
    target.bidEndTimeTv = finder.castView(finder.findRequiredView(source, R.id.chose_bid_end_time, "field 'bidEndTimeTv'"), R.id.chose_bid_end_time, "field 'bidEndTimeTv'");
    target.homeTimeTv = finder.castView(finder.findRequiredView(source, R.id.chose_home_time, "field 'homeTimeTv'"), R.id.chose_home_time, "field 'homeTimeTv'");
    target.mLayout = finder.castView(finder.findRequiredView(source, R.id.engineers_layout, "field 'mLayout'"), R.id.engineers_layout, "field 'mLayout'");
    target.engineerFeedbackTv = finder.castView(finder.findRequiredView(source, R.id.engineer_feedback, "field 'engineerFeedbackTv'"), R.id.engineer_feedback, "field 'engineerFeedbackTv'");
    target.statusTv = finder.castView(finder.findRequiredView(source, R.id.status, "field 'statusTv'"), R.id.status, "field 'statusTv'");
    // engineerTitleLayout and engineerFeedbackTitleLayout are declared as plain View, so the found
    // view is stored without castView.
    target.engineerTitleLayout = finder.findRequiredView(source, R.id.engineer_title_layout, "field 'engineerTitleLayout'");
    target.engineerTitleTv = finder.castView(finder.findRequiredView(source, R.id.engineer_title_text, "field 'engineerTitleTv'"), R.id.engineer_title_text, "field 'engineerTitleTv'");
    target.engineerFeedbackTitleLayout = finder.findRequiredView(source, R.id.engineer_feedback_title, "field 'engineerFeedbackTitleLayout'");
    target.engineerFeedbackTitleTv = finder.castView(finder.findRequiredView(source, R.id.engineer_feedback_title_text, "field 'engineerFeedbackTitleTv'"), R.id.engineer_feedback_title_text, "field 'engineerFeedbackTitleTv'");
    target.btn0 = finder.castView(finder.findRequiredView(source, R.id.btn0, "field 'btn0'"), R.id.btn0, "field 'btn0'");
    target.btn1 = finder.castView(finder.findRequiredView(source, R.id.btn1, "field 'btn1'"), R.id.btn1, "field 'btn1'");
    target.btn2 = finder.castView(finder.findRequiredView(source, R.id.btn2, "field 'btn2'"), R.id.btn2, "field 'btn2'");
    target.btn3 = finder.castView(finder.findRequiredView(source, R.id.btn3, "field 'btn3'"), R.id.btn3, "field 'btn3'");
    target.btn4 = finder.castView(finder.findRequiredView(source, R.id.btn4, "field 'btn4'"), R.id.btn4, "field 'btn4'");
    // back has no field; its view is only needed here to attach the listener that calls
    // target.back().
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners attached in bind stay on their views and
   * keep their captured reference to target.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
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
    target.mLayout = null;
    target.engineerFeedbackTv = null;
    target.statusTv = null;
    target.engineerTitleLayout = null;
    target.engineerTitleTv = null;
    target.engineerFeedbackTitleLayout = null;
    target.engineerFeedbackTitleTv = null;
    target.btn0 = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
  }
}
