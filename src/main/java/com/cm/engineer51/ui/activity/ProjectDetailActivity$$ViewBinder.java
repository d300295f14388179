/*
 * Connects ProjectDetailActivity to its inflated layout: bind looks up each required view by
 * resource id, casts it to the declared field type and stores it on the target, and attaches
 * debounced click listeners that forward taps to the activity's preview, cashRuler, bid and back
 * methods. unbind later clears the view fields so the activity stops holding views. Every lookup
 * is required, so bind fails if any listed id is absent from source.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;
import com.cm.engineer51.widget.ExapndableTextView;

/**
 * Generic over ProjectDetailActivity and its subclasses, writing straight into their
 * package-visible fields.
 */
public class ProjectDetailActivity$$ViewBinder<T extends ProjectDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners below capture it and call back into it
   * long after bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair first finds the view, failing with the quoted description when the id is missing,
    // then casts it to the field's type, so a layout widget of a different type fails here rather
    // than at first use.
    view = finder.findRequiredView(source, R.id.project_no, "field 'projectNoTv'");
    target.projectNoTv = finder.castView(view, R.id.project_no, "field 'projectNoTv'");
    view = finder.findRequiredView(source, R.id.project_name, "field 'projectNameTv'");
    target.projectNameTv = finder.castView(view, R.id.project_name, "field 'projectNameTv'");
    view = finder.findRequiredView(source, R.id.project_des, "field 'projectDesTv'");
    target.projectDesTv = finder.castView(view, R.id.project_des, "field 'projectDesTv'");
    view = finder.findRequiredView(source, R.id.bid_type, "field 'bidTypeTv'");
    target.bidTypeTv = finder.castView(view, R.id.bid_type, "field 'bidTypeTv'");
    view = finder.findRequiredView(source, R.id.project_type, "field 'projectTypeTv'");
    target.projectTypeTv = finder.castView(view, R.id.project_type, "field 'projectTypeTv'");
    // The extra view is both a field and a click target, so its description names both, and the
    // listener goes on the same view object that was just cast.
    view = finder.findRequiredView(source, R.id.extra, "field 'extraTv' and method 'preview'");
    target.extraTv = finder.castView(view, R.id.extra, "field 'extraTv'");
    // DebouncingOnClickListener ignores a repeat tap that arrives before the first one has been
    // handled, so a quick double tap opens the preview once.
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
    view = finder.findRequiredView(source, R.id.address_detail, "field 'addressDetailTv'");
    target.addressDetailTv = finder.castView(view, R.id.address_detail, "field 'addressDetailTv'");
    view = finder.findRequiredView(source, R.id.chose_spot_time, "field 'spotTimeTv'");
    target.spotTimeTv = finder.castView(view, R.id.chose_spot_time, "field 'spotTimeTv'");
    view = finder.findRequiredView(source, R.id.chose_bid_end_time, "field 'bidEndTimeTv'");
    target.bidEndTimeTv = finder.castView(view, R.id.chose_bid_end_time, "field 'bidEndTimeTv'");
    view = finder.findRequiredView(source, R.id.chose_home_time, "field 'homeTimeTv'");
    target.homeTimeTv = finder.castView(view, R.id.chose_home_time, "field 'homeTimeTv'");
    view = finder.findRequiredView(source, R.id.budget, "field 'budgetTv'");
    target.budgetTv = finder.castView(view, R.id.budget, "field 'budgetTv'");
    view = finder.findRequiredView(source, R.id.cash_deposit, "field 'cashDepositTv'");
    target.cashDepositTv = finder.castView(view, R.id.cash_deposit, "field 'cashDepositTv'");
    view = finder.findRequiredView(source, R.id.status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.cash1, "field 'cash1Tv'");
    target.cash1Tv = finder.castView(view, R.id.cash1, "field 'cash1Tv'");
    view = finder.findRequiredView(source, R.id.cash2, "field 'cash2Tv'");
    target.cash2Tv = finder.castView(view, R.id.cash2, "field 'cash2Tv'");
    view = finder.findRequiredView(source, R.id.cash1_label, "field 'cash1LabelTv'");
    target.cash1LabelTv = finder.castView(view, R.id.cash1_label, "field 'cash1LabelTv'");
    view = finder.findRequiredView(source, R.id.cash2_label, "field 'cash2LabelTv'");
    target.cash2LabelTv = finder.castView(view, R.id.cash2_label, "field 'cash2LabelTv'");
    view = finder.findRequiredView(source, R.id.cash_ruler, "field 'cashRulerTv' and method 'cashRuler'");
    target.cashRulerTv = finder.castView(view, R.id.cash_ruler, "field 'cashRulerTv'");
    // Same field-plus-listener pattern as the extra view, routing to cashRuler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cashRuler();
      }
    });
    // Cast to LinearLayout because the activity removes and adds the engineer row as children of
    // this container.
    view = finder.findRequiredView(source, R.id.engineers_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.engineers_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.engineers_layout_title, "field 'engineerTitleLayout'");
    // No cast is needed since engineerTitleLayout is declared as a plain View, so any widget type
    // under this id is accepted.
    target.engineerTitleLayout = view;
    view = finder.findRequiredView(source, R.id.engineers_layout_title_text, "field 'engineerTitleTv'");
    target.engineerTitleTv = finder.castView(view, R.id.engineers_layout_title_text, "field 'engineerTitleTv'");
    view = finder.findRequiredView(source, R.id.handle, "field 'handleTv' and method 'bid'");
    target.handleTv = finder.castView(view, R.id.handle, "field 'handleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bid();
      }
    });
    // back is bound only as a click target with no field, which is why unbind has no matching
    // line.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Nulls every field that bind assigned; the click listeners remain on the views themselves.
   */
  @Override public void unbind(T target) {
    target.projectNoTv = null;
    target.projectNameTv = null;
    target.projectDesTv = null;
    target.bidTypeTv = null;
    target.projectTypeTv = null;
    target.extraTv = null;
    target.checkStadardTv = null;
    target.contractManTv = null;
    target.contractphoneTv = null;
    target.addressTv = null;
    target.addressDetailTv = null;
    target.spotTimeTv = null;
    target.bidEndTimeTv = null;
    target.homeTimeTv = null;
    target.budgetTv = null;
    target.cashDepositTv = null;
    target.statusTv = null;
    target.cash1Tv = null;
    target.cash2Tv = null;
    target.cash1LabelTv = null;
    target.cash2LabelTv = null;
    target.cashRulerTv = null;
    target.mLayout = null;
    target.engineerTitleLayout = null;
    target.engineerTitleTv = null;
    target.handleTv = null;
  }
}
