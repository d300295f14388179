/*
 * Connects InvoicQualificationActivity's annotated fields and click methods to the views of its
 * layout. bind looks up each view by resource id in the given source through the Finder, casts it
 * to the field's type and assigns it. For the image, the three address labels, back and save, it
 * also installs a click listener that calls the matching activity method. unbind clears the
 * eighteen view fields that bind assigned.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class InvoicQualificationActivity$$ViewBinder<T extends InvoicQualificationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused, so each castView and setOnClickListener must follow its own
   * findRequiredView before the next lookup overwrites it. findRequiredView fails, using the
   * quoted description, when an id is absent, so every id here has to exist in the layout that the
   * source holds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the failure message, so it must name the field
    // correctly for that message to point at the right member.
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
    // pic1 is both a field and a click target, so the same found view receives the cast and the
    // listener, and its description names both uses.
    view = finder.findRequiredView(source, R.id.pic1, "field 'picIv' and method 'pic'");
    target.picIv = finder.castView(view, R.id.pic1, "field 'picIv'");
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the first one, so a quick double tap opens the image dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so that the anonymous listener can capture it and forward the click to
        // the activity.
        target.pic();
      }
    });
    view = finder.findRequiredView(source, R.id.address, "field 'addressTv' and method 'address'");
    target.addressTv = finder.castView(view, R.id.address, "field 'addressTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // receiveaddress opens the province picker with request code 4, and the normal form's
    // counterpart below uses code 5, so each result updates its own label.
    view = finder.findRequiredView(source, R.id.receive_address, "field 'receiveAddressTv' and method 'receiveaddress'");
    target.receiveAddressTv = finder.castView(view, R.id.receive_address, "field 'receiveAddressTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
      @Override
      public void doClick(View p0) {
        target.receiveaddressNormal();
      }
    });
    view = finder.findRequiredView(source, R.id.receive_address_detail_normal, "field 'receiveAddressDetailNormalEt'");
    target.receiveAddressDetailNormalEt = finder.castView(view, R.id.receive_address_detail_normal, "field 'receiveAddressDetailNormalEt'");
    // back and save are bound only as click targets, so no field holds them and unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  /**
   * Nulls each view field that bind set, so the activity stops referring to the view hierarchy;
   * any later access to these fields sees null.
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
