/*
 * Connects each view field of RegistActivity to its widget in the inflated layout, routes clicks
 * to the activity's handler methods, and clears those fields again on unbind. bind looks up every
 * id with findRequiredView, so a layout missing any of these ids fails at bind time, and the
 * quoted field or method name appears in the error. castView converts the found View to the type
 * the field is declared with. Click targets get a DebouncingOnClickListener, which ignores a
 * repeat tap that arrives before the previous one has been handled. unbind should follow bind, and
 * it only nulls fields: the listeners set in bind stay on the views.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class RegistActivity$$ViewBinder<T extends RegistActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each setOnClickListener attaches to the
   * view found just before it, and a lookup must not be moved away from its listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.auth_code, "field 'codeEt'");
    target.codeEt = finder.castView(view, R.id.auth_code, "field 'codeEt'");
    view = finder.findRequiredView(source, R.id.password_new, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_new, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.password_again, "field 'passwordEt2'");
    target.passwordEt2 = finder.castView(view, R.id.password_again, "field 'passwordEt2'");
    view = finder.findRequiredView(source, R.id.invitation, "field 'invitationEx'");
    target.invitationEx = finder.castView(view, R.id.invitation, "field 'invitationEx'");
    // The same get_auth_code view is both the getCodeTv field and the click target for
    // getAuthCode, so the activity can change its text and clickability while clicks still reach
    // that handler.
    view = finder.findRequiredView(source, R.id.get_auth_code, "field 'getCodeTv' and method 'getAuthCode'");
    target.getCodeTv = finder.castView(view, R.id.get_auth_code, "field 'getCodeTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.getAuthCode();
      }
    });
    view = finder.findRequiredView(source, R.id.agreement, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.agreement, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.layout_engineer, "field 'layout_engineer'");
    target.layout_engineer = finder.castView(view, R.id.layout_engineer, "field 'layout_engineer'");
    view = finder.findRequiredView(source, R.id.layout_company, "field 'layout_company'");
    target.layout_company = finder.castView(view, R.id.layout_company, "field 'layout_company'");
    // Service type, content and area each get a field, which later shows the chosen label, and a
    // click that calls the matching picker method on the activity.
    view = finder.findRequiredView(source, R.id.service_type, "field 'service_type' and method 'serviceType'");
    target.service_type = finder.castView(view, R.id.service_type, "field 'service_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.serviceType();
      }
    });
    view = finder.findRequiredView(source, R.id.service_content, "field 'service_content' and method 'serviceContent'");
    target.service_content = finder.castView(view, R.id.service_content, "field 'service_content'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.serviceContent();
      }
    });
    view = finder.findRequiredView(source, R.id.service_area, "field 'service_area' and method 'serviceArea'");
    target.service_area = finder.castView(view, R.id.service_area, "field 'service_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.serviceArea();
      }
    });
    view = finder.findRequiredView(source, R.id.user_login, "field 'user_login'");
    target.user_login = finder.castView(view, R.id.user_login, "field 'user_login'");
    view = finder.findRequiredView(source, R.id.company_contactman, "field 'company_contactman'");
    target.company_contactman = finder.castView(view, R.id.company_contactman, "field 'company_contactman'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'company_name'");
    target.company_name = finder.castView(view, R.id.company_name, "field 'company_name'");
    // The field and the handler method share the name business_area. The assignment sets the
    // field, and the listener calls the method.
    view = finder.findRequiredView(source, R.id.business_area, "field 'business_area' and method 'business_area'");
    target.business_area = finder.castView(view, R.id.business_area, "field 'business_area'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.business_area();
      }
    });
    // back and regist are bound only as click targets and have no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.regist, "method 'regist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.regist();
      }
    });
  }

  /**
   * Nulls the same seventeen fields that bind assigned. A click handler that runs after this would
   * read null views.
   */
  @Override public void unbind(T target) {
    target.mRadioGroup = null;
    target.phoneEt = null;
    target.codeEt = null;
    target.passwordEt = null;
    target.passwordEt2 = null;
    target.invitationEx = null;
    target.getCodeTv = null;
    target.mCheckBox = null;
    target.layout_engineer = null;
    target.layout_company = null;
    target.service_type = null;
    target.service_content = null;
    target.service_area = null;
    target.user_login = null;
    target.company_contactman = null;
    target.company_name = null;
    target.business_area = null;
  }
}
