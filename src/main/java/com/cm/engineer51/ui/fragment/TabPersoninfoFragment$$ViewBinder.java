/*
 * Wires TabPersoninfoFragment to its inflated layout: bind looks up each view by resource id,
 * stores most of them in the fragment's fields and attaches click listeners that forward to the
 * fragment's handler methods, and unbind clears those fields again. Each lookup goes through the
 * Finder with a description string naming the field and method, and that string ends up in the
 * error raised when a required view is absent. bind must run once the layout exists and before any
 * bound field is read; unbind is the matching step once those views are gone.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

/**
 * The fields this class writes are package-private in the fragment, so this binder has to stay in
 * the same package; T lets a subclass of the fragment reuse the same wiring.
 */
public class TabPersoninfoFragment$$ViewBinder<T extends TabPersoninfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because every anonymous listener below captures it and calls it on each click,
   * long after bind has returned; source is whatever the Finder searches for the ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener must follow directly after
    // its own findRequiredView; moving a listener below the next lookup would attach it to the
    // wrong view.
    View view;
    // findRequiredView throws with this description when the id is missing from the layout, so
    // dropping photo from the layout fails here at bind time rather than leaving a null field to
    // crash later.
    view = finder.findRequiredView(source, R.id.photo, "field 'photoIv' and method 'photo'");
    // castView converts the found View to the field's declared type, CircleImageView here; a
    // layout that uses another widget class for this id fails at this step.
    target.photoIv = finder.castView(view, R.id.photo, "field 'photoIv'");
    // DebouncingOnClickListener lets one click through and ignores further clicks until it
    // re-enables itself, so a quick double tap calls photo once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.photo();
        }
      });
    view = finder.findRequiredView(source, R.id.nickname, "field 'nicknameTv'");
    target.nicknameTv = finder.castView(view, R.id.nickname, "field 'nicknameTv'");
    view = finder.findRequiredView(source, R.id.rating_bar, "field 'mRatingBar'");
    target.mRatingBar = finder.castView(view, R.id.rating_bar, "field 'mRatingBar'");
    // Like photo, this view is both stored in a field and clickable; clickheretologin itself
    // checks the login state before acting.
    view = finder.findRequiredView(source, R.id.click_here_to_login, "field 'mClickHereToLogin' and method 'clickheretologin'");
    target.mClickHereToLogin = finder.castView(view, R.id.click_here_to_login, "field 'mClickHereToLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clickheretologin();
        }
      });
    view = finder.findRequiredView(source, R.id.user_type, "field 'userTypeTv'");
    target.userTypeTv = finder.castView(view, R.id.user_type, "field 'userTypeTv'");
    view = finder.findRequiredView(source, R.id.praise_rate, "field 'praiseRateTv'");
    target.praiseRateTv = finder.castView(view, R.id.praise_rate, "field 'praiseRateTv'");
    view = finder.findRequiredView(source, R.id.apply_engineer, "field 'applyEngineerTv' and method 'applyEnginner'");
    target.applyEngineerTv = finder.castView(view, R.id.apply_engineer, "field 'applyEngineerTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.applyEnginner();
        }
      });
    view = finder.findRequiredView(source, R.id.money, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money, "field 'moneyTv'");
    view = finder.findRequiredView(source, R.id.score, "field 'scoreTv'");
    target.scoreTv = finder.castView(view, R.id.score, "field 'scoreTv'");
    view = finder.findRequiredView(source, R.id.my_project, "field 'myProjectTv' and method 'myProject'");
    target.myProjectTv = finder.castView(view, R.id.my_project, "field 'myProjectTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.myProject();
        }
      });
    view = finder.findRequiredView(source, R.id.my_order, "field 'myOrderTv' and method 'myOrder'");
    target.myOrderTv = finder.castView(view, R.id.my_order, "field 'myOrderTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.myOrder();
        }
      });
    // Field and handler are both called fast_service; Java keeps field and method names apart, so
    // target.fast_service and target.fast_service() are different members.
    view = finder.findRequiredView(source, R.id.fast_service, "field 'fast_service' and method 'fast_service'");
    target.fast_service = finder.castView(view, R.id.fast_service, "field 'fast_service'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.fast_service();
        }
      });
    // The handler is spelled tickeyManage while the field is ticket_manage; both must match the
    // fragment's members exactly as written there.
    view = finder.findRequiredView(source, R.id.ticket_manage, "field 'ticket_manage' and method 'tickeyManage'");
    target.ticket_manage = finder.castView(view, R.id.ticket_manage, "field 'ticket_manage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.tickeyManage();
        }
      });
    view = finder.findRequiredView(source, R.id.myfriend, "field 'myfriend' and method 'myfriend'");
    target.myfriend = finder.castView(view, R.id.myfriend, "field 'myfriend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.myfriend();
        }
      });
    view = finder.findRequiredView(source, R.id.member_info, "field 'member_info' and method 'member_info'");
    target.member_info = finder.castView(view, R.id.member_info, "field 'member_info'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.member_info();
        }
      });
    view = finder.findRequiredView(source, R.id.star, "field 'starLy'");
    target.starLy = finder.castView(view, R.id.star, "field 'starLy'");
    view = finder.findRequiredView(source, R.id.speed_line, "field 'speed_line'");
    // speed_line is declared as a plain View, so no castView step is needed and the found view is
    // assigned directly.
    target.speed_line = view;
    // From here on each view is only made clickable and is not kept in any field, so unbind has
    // nothing to clear for these ids; every one of them still goes through findRequiredView and
    // must be present in the layout.
    view = finder.findRequiredView(source, R.id.setting, "method 'setting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setting();
        }
      });
    view = finder.findRequiredView(source, R.id.primary_person, "method 'primaryPerson'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.primaryPerson();
        }
      });
    view = finder.findRequiredView(source, R.id.score_person, "method 'scorePerson'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.scorePerson();
        }
      });
    view = finder.findRequiredView(source, R.id.persontext, "method 'personalInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.personalInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.idcard, "method 'idcard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.idcard();
        }
      });
    view = finder.findRequiredView(source, R.id.my_news, "method 'myNews'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.myNews();
        }
      });
    view = finder.findRequiredView(source, R.id.devices, "method 'devices'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.devices();
        }
      });
    view = finder.findRequiredView(source, R.id.my_comment, "method 'myComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.myComment();
        }
      });
    view = finder.findRequiredView(source, R.id.account_security, "method 'accountSecurity'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.accountSecurity();
        }
      });
    view = finder.findRequiredView(source, R.id.my_wallet, "method 'myWallet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.myWallet();
        }
      });
    view = finder.findRequiredView(source, R.id.help, "method 'help'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.help();
        }
      });
  }

  /**
   * Nulls the same seventeen fields that bind assigned, so the fragment holds no references to the
   * views of a destroyed layout; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.photoIv = null;
    target.nicknameTv = null;
    target.mRatingBar = null;
    target.mClickHereToLogin = null;
    target.userTypeTv = null;
    target.praiseRateTv = null;
    target.applyEngineerTv = null;
    target.moneyTv = null;
    target.scoreTv = null;
    target.myProjectTv = null;
    target.myOrderTv = null;
    target.fast_service = null;
    target.ticket_manage = null;
    target.myfriend = null;
    target.member_info = null;
    target.starLy = null;
    target.speed_line = null;
  }
}
