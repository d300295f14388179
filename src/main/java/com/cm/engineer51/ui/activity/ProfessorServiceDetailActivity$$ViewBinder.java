/*
 * Wires the detail screen's layout to its activity. bind looks up each view id in the given
 * source, casts the view to the type of the matching field and stores it on the target. It also
 * attaches debounced click handlers that call the target's onClick and back methods.
 * ButterKnife.bind(this) in the activity reaches this class, so it must run after setContentView,
 * or the lookups find nothing. unbind clears the same fields in the same order so the activity no
 * longer holds its views, but it leaves the click listeners in place.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

/**
 * The type parameter lets the binder write directly to the package-private fields of
 * ProfessorServiceDetailActivity or a subclass, so those fields cannot be made private without
 * breaking these assignments.
 */
public class ProfessorServiceDetailActivity$$ViewBinder<T extends ProfessorServiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first calls findRequiredView, which throws when the id is absent from
   * source and puts the quoted field description in the message. It then calls castView, which
   * casts to the assigned field's type. A layout where, for example, project_pn_layout is not a
   * FrameLayout therefore fails here with that field named, rather than later when the field is
   * used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local variable view is reused for every lookup; only the field assignment keeps each
    // result.
    view = finder.findRequiredView(source, R.id.party_username, "field 'partyUsernameTv'");
    target.partyUsernameTv = finder.castView(view, R.id.party_username, "field 'partyUsernameTv'");
    view = finder.findRequiredView(source, R.id.party_company, "field 'partyCompanyTv'");
    target.partyCompanyTv = finder.castView(view, R.id.party_company, "field 'partyCompanyTv'");
    view = finder.findRequiredView(source, R.id.party_phone, "field 'partyPhoneTv'");
    target.partyPhoneTv = finder.castView(view, R.id.party_phone, "field 'partyPhoneTv'");
    view = finder.findRequiredView(source, R.id.complete_reason, "field 'completeReasonTv'");
    target.completeReasonTv = finder.castView(view, R.id.complete_reason, "field 'completeReasonTv'");
    view = finder.findRequiredView(source, R.id.complete_decide, "field 'completeDecideTv'");
    target.completeDecideTv = finder.castView(view, R.id.complete_decide, "field 'completeDecideTv'");
    view = finder.findRequiredView(source, R.id.complete_time, "field 'completeTimeTv'");
    target.completeTimeTv = finder.castView(view, R.id.complete_time, "field 'completeTimeTv'");
    view = finder.findRequiredView(source, R.id.is_rcc_free, "field 'isRccFreeTv'");
    target.isRccFreeTv = finder.castView(view, R.id.is_rcc_free, "field 'isRccFreeTv'");
    // project_pn_layout is the first of four FrameLayout fields, with through_time_layout,
    // not_through_time_layout and comment_layout; every other field bound here is a TextView.
    view = finder.findRequiredView(source, R.id.project_pn_layout, "field 'projectPnLayout'");
    target.projectPnLayout = finder.castView(view, R.id.project_pn_layout, "field 'projectPnLayout'");
    view = finder.findRequiredView(source, R.id.service_center_name, "field 'service_center_nameTv'");
    target.service_center_nameTv = finder.castView(view, R.id.service_center_name, "field 'service_center_nameTv'");
    view = finder.findRequiredView(source, R.id.project_no, "field 'projectNoTv'");
    target.projectNoTv = finder.castView(view, R.id.project_no, "field 'projectNoTv'");
    view = finder.findRequiredView(source, R.id.project_pn, "field 'projectPNTv'");
    target.projectPNTv = finder.castView(view, R.id.project_pn, "field 'projectPNTv'");
    view = finder.findRequiredView(source, R.id.leixing, "field 'leixing'");
    target.leixing = finder.castView(view, R.id.leixing, "field 'leixing'");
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
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.through_time_layout, "field 'through_time_layout'");
    target.through_time_layout = finder.castView(view, R.id.through_time_layout, "field 'through_time_layout'");
    view = finder.findRequiredView(source, R.id.not_through_time_layout, "field 'not_through_time_layout'");
    target.not_through_time_layout = finder.castView(view, R.id.not_through_time_layout, "field 'not_through_time_layout'");
    view = finder.findRequiredView(source, R.id.comment_layout, "field 'comment_layout'");
    target.comment_layout = finder.castView(view, R.id.comment_layout, "field 'comment_layout'");
    // play_log is bound both to the field play_loglv and to a click handler, which is why its
    // lookup description names both the field and the method.
    view = finder.findRequiredView(source, R.id.play_log, "field 'play_loglv' and method 'onClick'");
    target.play_loglv = finder.castView(view, R.id.play_log, "field 'play_loglv'");
    // DebouncingOnClickListener drops further clicks until the main thread has handled the
    // previous one, so a quick double tap runs onClick once. The clicked view p0 is not passed on
    // because onClick takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // back has only a method binding and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Sets to null every field that bind assigned, 30 in all, so the activity stops holding its
   * views once unbound. Code that reads one of these fields after this runs gets null.
   */
  @Override public void unbind(T target) {
    target.partyUsernameTv = null;
    target.partyCompanyTv = null;
    target.partyPhoneTv = null;
    target.completeReasonTv = null;
    target.completeDecideTv = null;
    target.completeTimeTv = null;
    target.isRccFreeTv = null;
    target.projectPnLayout = null;
    target.service_center_nameTv = null;
    target.projectNoTv = null;
    target.projectPNTv = null;
    target.leixing = null;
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
    target.title = null;
    target.through_time_layout = null;
    target.not_through_time_layout = null;
    target.comment_layout = null;
    target.play_loglv = null;
  }
}
