/*
 * Connects InvoiceManageActivity to its layout: bind looks up each required view by id, casts it
 * to the type of the matching field and stores it on the target, then attaches a debounced click
 * handler that calls back on the target. unbind clears the same seventeen fields, so bind must run
 * before the activity touches any of them, and the activity must not use them after unbind. The
 * quoted text passed with each lookup names the field or method, and the finder puts it in the
 * error it raises when a view is missing or has the wrong type.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class InvoiceManageActivity$$ViewBinder<T extends InvoiceManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The views of both sections are looked up here at once, so the layout must contain every id,
   * including those of the section the activity will hide; one missing id fails the whole bind
   * rather than leaving a single field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view variable is reused for each lookup; only the cast result is kept on the target.
    view = finder.findRequiredView(source, R.id.zengzhishui, "field 'zengzhishuiLayout'");
    target.zengzhishuiLayout = finder.castView(view, R.id.zengzhishui, "field 'zengzhishuiLayout'");
    view = finder.findRequiredView(source, R.id.invoice_info, "field 'invoiceInfoEt'");
    target.invoiceInfoEt = finder.castView(view, R.id.invoice_info, "field 'invoiceInfoEt'");
    view = finder.findRequiredView(source, R.id.invoice_name, "field 'invoiceNameEt'");
    target.invoiceNameEt = finder.castView(view, R.id.invoice_name, "field 'invoiceNameEt'");
    view = finder.findRequiredView(source, R.id.code, "field 'identificationEt'");
    target.identificationEt = finder.castView(view, R.id.code, "field 'identificationEt'");
    // The pic1 view is cast to an ImageView field, unlike the TextView fields around it, so the
    // layout must give this id an ImageView.
    view = finder.findRequiredView(source, R.id.pic1, "field 'picIv'");
    target.picIv = finder.castView(view, R.id.pic1, "field 'picIv'");
    view = finder.findRequiredView(source, R.id.address, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.address_detail, "field 'addressDetailEt'");
    target.addressDetailEt = finder.castView(view, R.id.address_detail, "field 'addressDetailEt'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.bank, "field 'bankEt'");
    target.bankEt = finder.castView(view, R.id.bank, "field 'bankEt'");
    view = finder.findRequiredView(source, R.id.receive_man, "field 'receiveManEt'");
    target.receiveManEt = finder.castView(view, R.id.receive_man, "field 'receiveManEt'");
    view = finder.findRequiredView(source, R.id.receive_address, "field 'receiveAddressTv'");
    target.receiveAddressTv = finder.castView(view, R.id.receive_address, "field 'receiveAddressTv'");
    view = finder.findRequiredView(source, R.id.receive_address_detail, "field 'receiveAddressDetailEt'");
    target.receiveAddressDetailEt = finder.castView(view, R.id.receive_address_detail, "field 'receiveAddressDetailEt'");
    // From here on the views belong to the second section, which the activity shows instead of the
    // first one depending on the invoice type.
    view = finder.findRequiredView(source, R.id.normal, "field 'normalLayout'");
    target.normalLayout = finder.castView(view, R.id.normal, "field 'normalLayout'");
    view = finder.findRequiredView(source, R.id.invoice_info_normal, "field 'invoiceInfoNormalEt'");
    target.invoiceInfoNormalEt = finder.castView(view, R.id.invoice_info_normal, "field 'invoiceInfoNormalEt'");
    view = finder.findRequiredView(source, R.id.receive_man_normal, "field 'receiveManNormalEt'");
    target.receiveManNormalEt = finder.castView(view, R.id.receive_man_normal, "field 'receiveManNormalEt'");
    view = finder.findRequiredView(source, R.id.receive_address_normal, "field 'receiveAddressNormalTv'");
    target.receiveAddressNormalTv = finder.castView(view, R.id.receive_address_normal, "field 'receiveAddressNormalTv'");
    view = finder.findRequiredView(source, R.id.receive_address_detail_normal, "field 'receiveAddressDetailNormalEt'");
    target.receiveAddressDetailNormalEt = finder.castView(view, R.id.receive_address_detail_normal, "field 'receiveAddressDetailNormalEt'");
    // The back view is not stored on any field; it is looked up only so that the listener can be
    // attached.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    // DebouncingOnClickListener ignores a second click that arrives before the main thread has run
    // again after the first, so a fast double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.back();
      }
    });
  }

  /**
   * Only the bound fields are set to null; the listener on the back view is left in place.
   */
  @Override public void unbind(T target) {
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
