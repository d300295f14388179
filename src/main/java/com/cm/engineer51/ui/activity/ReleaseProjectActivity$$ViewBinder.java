/*
 * Connects the ReleaseProjectActivity screen's layout to its fields and click handlers. bind looks
 * up each required view by id through the finder, casts it to the field's type and stores it on
 * the target. Where a view also has a handler, bind attaches a debouncing click listener that
 * calls the matching target method. unbind clears only the stored field references, so the
 * activity stops holding its views. bind must run after the layout is set; both
 * ReleaseProjectActivity and this class depend on the ids and field names matching exactly.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

/**
 * The type parameter accepts ReleaseProjectActivity or any subclass, so a subclass's inherited
 * fields are bound by this same class.
 */
public class ReleaseProjectActivity$$ViewBinder<T extends com.cm.engineer51.ui.activity.ReleaseProjectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root searched for views; the quoted description passed with each lookup names
   * the field or method in the error raised when a required id is absent.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until its field is
    // set and its listener is attached.
    View view;
    view = finder.findRequiredView(source, R.id.project_name, "field 'projectNameEt'");
    target.projectNameEt = finder.castView(view, R.id.project_name, "field 'projectNameEt'");
    view = finder.findRequiredView(source, R.id.project_des, "field 'projectDesEt'");
    target.projectDesEt = finder.castView(view, R.id.project_des, "field 'projectDesEt'");
    view = finder.findRequiredView(source, R.id.bid_type, "field 'bidTypeGroup'");
    target.bidTypeGroup = finder.castView(view, R.id.bid_type, "field 'bidTypeGroup'");
    // This id feeds both a field and a click handler, which is why its description names both and
    // why the listener is attached to the same view that was just stored.
    view = finder.findRequiredView(source, R.id.service_type, "field 'serviceTypeTv' and method 'serviceType'");
    target.serviceTypeTv = finder.castView(view, R.id.service_type, "field 'serviceTypeTv'");
    // DebouncingOnClickListener ignores a second click that arrives before it re-enables, so a
    // fast double tap opens the picker screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.serviceType();
      }
    });
    view = finder.findRequiredView(source, R.id.service_content, "field 'serviceContentTv' and method 'serviceContent'");
    target.serviceContentTv = finder.castView(view, R.id.service_content, "field 'serviceContentTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.serviceContent();
      }
    });
    // A click on the extra-condition label starts image selection through selectPic; the label
    // shows the selection state and the thumbnails go elsewhere.
    view = finder.findRequiredView(source, R.id.extra_condition, "field 'extraConditionTv' and method 'selectPic'");
    target.extraConditionTv = finder.castView(view, R.id.extra_condition, "field 'extraConditionTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectPic();
      }
    });
    view = finder.findRequiredView(source, R.id.check_standard, "field 'checkStadardEt'");
    target.checkStadardEt = finder.castView(view, R.id.check_standard, "field 'checkStadardEt'");
    view = finder.findRequiredView(source, R.id.contract_man, "field 'contractManEt'");
    target.contractManEt = finder.castView(view, R.id.contract_man, "field 'contractManEt'");
    view = finder.findRequiredView(source, R.id.contract_phone, "field 'contractphoneEt'");
    target.contractphoneEt = finder.castView(view, R.id.contract_phone, "field 'contractphoneEt'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressTv' and method 'address'");
    target.addressTv = finder.castView(view, R.id.address, "field 'addressTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.address();
      }
    });
    view = finder.findRequiredView(source, R.id.address_detail, "field 'addressDetailEt'");
    target.addressDetailEt = finder.castView(view, R.id.address_detail, "field 'addressDetailEt'");
    view = finder.findRequiredView(source, R.id.chose_spot_time, "field 'spotTimeTv' and method 'choose_spot_time'");
    target.spotTimeTv = finder.castView(view, R.id.chose_spot_time, "field 'spotTimeTv'");
    // castParam casts the clicked view to TextView so it can be passed as choose_spot_time's
    // parameter; the method writes the chosen time back into that same view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.choose_spot_time(
          finder.<TextView>castParam(view, "doClick", 0, "choose_spot_time", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.chose_bid_end_time, "field 'bidEndTimeTv' and method 'choseTime'");
    target.bidEndTimeTv = finder.castView(view, R.id.chose_bid_end_time, "field 'bidEndTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.choseTime(
          finder.<TextView>castParam(view, "doClick", 0, "choseTime", 0));
      }
    });
    // The home-service time shares choseTime with the bid end time; each listener passes its own
    // clicked view, so the result lands in whichever field was tapped.
    view = finder.findRequiredView(source, R.id.chose_home_time, "field 'homeTimeTv' and method 'choseTime'");
    target.homeTimeTv = finder.castView(view, R.id.chose_home_time, "field 'homeTimeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.choseTime(
          finder.<TextView>castParam(view, "doClick", 0, "choseTime", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.budget, "field 'budgetEt'");
    target.budgetEt = finder.castView(view, R.id.budget, "field 'budgetEt'");
    view = finder.findRequiredView(source, R.id.cash_deposit, "field 'cashDepositTv'");
    target.cashDepositTv = finder.castView(view, R.id.cash_deposit, "field 'cashDepositTv'");
    // No cast is needed here or for budgetRatioLayout, because both fields are declared as plain
    // View and are only shown or hidden.
    view = finder.findRequiredView(source, R.id.budget_layout, "field 'cashDepositLayout'");
    target.cashDepositLayout = view;
    view = finder.findRequiredView(source, R.id.budget_ratio_layout, "field 'budgetRatioLayout'");
    target.budgetRatioLayout = view;
    // The ratio label opens the bond-percentage chooser through cashDeposit, which also fills
    // cashDepositTv.
    view = finder.findRequiredView(source, R.id.budget_ratio, "field 'budgetRatioTv' and method 'cashDeposit'");
    target.budgetRatioTv = finder.castView(view, R.id.budget_ratio, "field 'budgetRatioTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cashDeposit();
      }
    });
    view = finder.findRequiredView(source, R.id.make_top, "field 'makeTopTv' and method 'topday'");
    target.makeTopTv = finder.castView(view, R.id.make_top, "field 'makeTopTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.topday();
      }
    });
    view = finder.findRequiredView(source, R.id.cash_ruler, "field 'cashRulerTv' and method 'cashRuler'");
    target.cashRulerTv = finder.castView(view, R.id.cash_ruler, "field 'cashRulerTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cashRuler();
      }
    });
    view = finder.findRequiredView(source, R.id.extra_image_layout, "field 'extraLayout'");
    target.extraLayout = finder.castView(view, R.id.extra_image_layout, "field 'extraLayout'");
    // back and release are bound for clicks only; they have no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.release, "method 'release'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.release();
      }
    });
  }

  /**
   * Each field assigned in bind is set to null here; the listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.projectNameEt = null;
    target.projectDesEt = null;
    target.bidTypeGroup = null;
    target.serviceTypeTv = null;
    target.serviceContentTv = null;
    target.extraConditionTv = null;
    target.checkStadardEt = null;
    target.contractManEt = null;
    target.contractphoneEt = null;
    target.addressTv = null;
    target.addressDetailEt = null;
    target.spotTimeTv = null;
    target.bidEndTimeTv = null;
    target.homeTimeTv = null;
    target.budgetEt = null;
    target.cashDepositTv = null;
    target.cashDepositLayout = null;
    target.budgetRatioLayout = null;
    target.budgetRatioTv = null;
    target.makeTopTv = null;
    target.cashRulerTv = null;
    target.extraLayout = null;
  }
}
