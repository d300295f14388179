/*
 * Generated ButterKnife binder that wires the views of the professor service screen into the
 * activity's annotated fields and attaches debounced click listeners that call the activity's
 * handler methods. bind must run after the activity's layout is inflated, since every lookup goes
 * through the finder against the given source. unbind clears the view fields afterwards so the
 * activity no longer holds them.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class ProfessorServiceActivity$$ViewBinder<T extends ProfessorServiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view id in the source, casts it to the declared field type and stores it on the
   * target; five of the ids also get click listeners that call the matching target method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the exception message that findRequiredView throws when
    // the id is missing from the layout, so a removed view fails here at bind time rather than
    // later.
    view = finder.findRequiredView(source, R.id.service_content, "field 'serviceContentTv' and method 'serviceContent'");
    // castView checks the found view against the field's declared type, so changing the widget
    // type in the layout without changing the field fails during binding.
    target.serviceContentTv = finder.castView(view, R.id.service_content, "field 'serviceContentTv'");
    // DebouncingOnClickListener drops further clicks that arrive while one is still being handled,
    // so a rapid double tap opens the picker screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.serviceContent();
      }
    });
    view = finder.findRequiredView(source, R.id.service_area, "field 'serviceAreaTv' and method 'serviceAddress'");
    target.serviceAreaTv = finder.castView(view, R.id.service_area, "field 'serviceAreaTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.serviceAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.service_center, "field 'service_centerTv' and method 'service_center'");
    target.service_centerTv = finder.castView(view, R.id.service_center, "field 'service_centerTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.service_center();
      }
    });
    // From here to the party phone field the views are bound as fields only, with no listeners;
    // their input is read by the activity itself.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.service_address, "field 'serviceAddressTv'");
    target.serviceAddressTv = finder.castView(view, R.id.service_address, "field 'serviceAddressTv'");
    view = finder.findRequiredView(source, R.id.describe, "field 'describe'");
    target.describe = finder.castView(view, R.id.describe, "field 'describe'");
    view = finder.findRequiredView(source, R.id.contactman, "field 'contactman'");
    target.contactman = finder.castView(view, R.id.contactman, "field 'contactman'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.serial, "field 'serial'");
    target.serial = finder.castView(view, R.id.serial, "field 'serial'");
    view = finder.findRequiredView(source, R.id.save, "field 'saveBt'");
    target.saveBt = finder.castView(view, R.id.save, "field 'saveBt'");
    view = finder.findRequiredView(source, R.id.switch1, "field 'switch1'");
    target.switch1 = finder.castView(view, R.id.switch1, "field 'switch1'");
    view = finder.findRequiredView(source, R.id.jundao, "field 'jundao'");
    target.jundao = finder.castView(view, R.id.jundao, "field 'jundao'");
    view = finder.findRequiredView(source, R.id.party_username, "field 'partyUsernameEv'");
    target.partyUsernameEv = finder.castView(view, R.id.party_username, "field 'partyUsernameEv'");
    view = finder.findRequiredView(source, R.id.party_company, "field 'partyCompanyEv'");
    target.partyCompanyEv = finder.castView(view, R.id.party_company, "field 'partyCompanyEv'");
    view = finder.findRequiredView(source, R.id.party_phone, "field 'partyPhoneEv'");
    target.partyPhoneEv = finder.castView(view, R.id.party_phone, "field 'partyPhoneEv'");
    // Method-only bindings: the back and scan views are not stored on the target, so they have no
    // counterpart in unbind.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.erweima, "method 'erweima'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.erweima();
      }
    });
  }

  /**
   * Nulls exactly the fifteen fields set in bind; the listeners attached in bind stay on their
   * views.
   */
  @Override public void unbind(T target) {
    target.serviceContentTv = null;
    target.serviceAreaTv = null;
    target.service_centerTv = null;
    target.title = null;
    target.serviceAddressTv = null;
    target.describe = null;
    target.contactman = null;
    target.phoneEt = null;
    target.serial = null;
    target.saveBt = null;
    target.switch1 = null;
    target.jundao = null;
    target.partyUsernameEv = null;
    target.partyCompanyEv = null;
    target.partyPhoneEv = null;
  }
}
