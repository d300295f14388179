/*
 * Connects ApplyInvoiceActivity to an inflated layout. bind looks up each view by id in source,
 * stores it in the matching field of the activity and attaches click handlers that call the
 * activity's methods. unbind clears those fields again. Every lookup is required, so the layout
 * must already contain each id. The description string passed with each lookup names the field or
 * method involved, and it appears in the failure message if a view is missing or has the wrong
 * class.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class ApplyInvoiceActivity$$ViewBinder<T extends ApplyInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup. findRequiredView finds the view by id in
   * source, and castView assigns it as the field's declared type, so a layout view of a different
   * class fails here rather than later inside the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.group, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.zengzhishui, "field 'zengzhishuiLayout'");
    target.zengzhishuiLayout = finder.castView(view, R.id.zengzhishui, "field 'zengzhishuiLayout'");
    view = finder.findRequiredView(source, R.id.invoice_info, "field 'invoiceInfoEt'");
    target.invoiceInfoEt = finder.castView(view, R.id.invoice_info, "field 'invoiceInfoEt'");
    view = finder.findRequiredView(source, R.id.invoice_name, "field 'invoiceNameEt'");
    target.invoiceNameEt = finder.castView(view, R.id.invoice_name, "field 'invoiceNameEt'");
    view = finder.findRequiredView(source, R.id.code, "field 'identificationEt'");
    target.identificationEt = finder.castView(view, R.id.code, "field 'identificationEt'");
    // pic1 is both a bound field and a click target, so the same found view first gets the field
    // assignment and then a listener.
    view = finder.findRequiredView(source, R.id.pic1, "field 'picIv' and method 'pic'");
    target.picIv = finder.castView(view, R.id.pic1, "field 'picIv'");
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap does not open the
    // image chooser dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pic();
      }
    });
    // Each of the three address text views routes to its own activity method, and each method
    // starts the region picker with a distinct request code so the results can be told apart.
    view = finder.findRequiredView(source, R.id.address, "field 'addressTv' and method 'address'");
    target.addressTv = finder.castView(view, R.id.address, "field 'addressTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.address();
      }
    });
    view = finder.findRequiredView(source, R.id.address_detail, "field 'addressDetailEt'");
    target.addressDetailEt = finder.castView(view, R.id.address_detail, "field 'addressDetailEt'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.bank, "field 'bankEt'");
    target.bankEt = finder.castView(view, R.id.bank, "field 'bankEt'");
    view = finder.findRequiredView(source, R.id.receive_man, "field 'receiveManEt'");
    target.receiveManEt = finder.castView(view, R.id.receive_man, "field 'receiveManEt'");
    view = finder.findRequiredView(source, R.id.receive_address, "field 'receiveAddressTv' and method 'receiveaddress'");
    target.receiveAddressTv = finder.castView(view, R.id.receive_address, "field 'receiveAddressTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.receiveaddress();
      }
    });
    view = finder.findRequiredView(source, R.id.receive_address_detail, "field 'receiveAddressDetailEt'");
    target.receiveAddressDetailEt = finder.castView(view, R.id.receive_address_detail, "field 'receiveAddressDetailEt'");
    view = finder.findRequiredView(source, R.id.normal, "field 'normalLayout'");
    target.normalLayout = finder.castView(view, R.id.normal, "field 'normalLayout'");
    view = finder.findRequiredView(source, R.id.invoice_info_normal, "field 'invoiceInfoNormalEt'");
    target.invoiceInfoNormalEt = finder.castView(view, R.id.invoice_info_normal, "field 'invoiceInfoNormalEt'");
    view = finder.findRequiredView(source, R.id.receive_man_normal, "field 'receiveManNormalEt'");
    target.receiveManNormalEt = finder.castView(view, R.id.receive_man_normal, "field 'receiveManNormalEt'");
    view = finder.findRequiredView(source, R.id.receive_address_normal, "field 'receiveAddressNormalTv' and method 'receiveaddressNormal'");
    target.receiveAddressNormalTv = finder.castView(view, R.id.receive_address_normal, "field 'receiveAddressNormalTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.receiveaddressNormal();
      }
    });
    view = finder.findRequiredView(source, R.id.receive_address_detail_normal, "field 'receiveAddressDetailNormalEt'");
    target.receiveAddressDetailNormalEt = finder.castView(view, R.id.receive_address_detail_normal, "field 'receiveAddressDetailNormalEt'");
    // back and submit have no field. Their views are found only to attach listeners, which is why
    // unbind has no entries for them.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the activity stops holding the views. Click listeners
   * stay attached to the views themselves and still reference target.
   */
  @Override public void unbind(T target) {
    target.mRadioGroup = null;
    target.zengzhishuiLayout = null;
    target.invoiceInfoEt = null;
    target.invoiceNameEt = null;
    target.identificationEt = null;
    target.picIv = null;
    target.addressTv = null;
    target.addressDetailEt = null;
    target.phoneEt = null;
    target.bankEt = null;
    target.receiveManEt = null;
    target.receiveAddressTv = null;
    target.receiveAddressDetailEt = null;
    target.normalLayout = null;
    target.invoiceInfoNormalEt = null;
    target.receiveManNormalEt = null;
    target.receiveAddressNormalTv = null;
    target.receiveAddressDetailNormalEt = null;
  }
}
