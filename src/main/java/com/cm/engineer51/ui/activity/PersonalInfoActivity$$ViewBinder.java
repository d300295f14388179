/*
 * Connects PersonalInfoActivity's fields and click handlers to the views of its layout. bind looks
 * up each id in turn on the given source, converts the view to the matching field's type and
 * stores it on the target. For ids tied to a handler, it also attaches a debouncing click listener
 * that calls that method on the target. unbind later sets each of those fields back to null. bind
 * can only succeed once the layout holding all these ids exists, because every lookup is required.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

/**
 * Holds no state of its own: everything it finds is written onto the target, and T lets the same
 * binder serve subclasses of the activity.
 */
public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step reuses the single view local. It looks the view up, stores it in the field, and
   * optionally attaches a listener to that same view before the next lookup overwrites the local.
   * The quoted description strings only appear in error messages.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error instead of returning null when the id is absent from
    // source. A layout without R.id.edit stops binding here, with a message naming both the field
    // and the handler.
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'edit'");
    // castView returns the same view typed for the field, so the listener below is attached to the
    // very object the target now holds.
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click from any
    // such listener is still pending. A quick double tap therefore calls target.edit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edit();
      }
    });
    // Views with no handler only go through lookup and store. This is the pattern for most of the
    // ids that follow.
    view = finder.findRequiredView(source, R.id.name, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickNameEt'");
    target.nickNameEt = finder.castView(view, R.id.nickname, "field 'nickNameEt'");
    // The phone view is stored and also clickable. Its click calls phone(), which starts
    // BindPhoneActivity with 6, the code onActivityResult reads the new number under.
    view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt' and method 'phone'");
    target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phone();
      }
    });
    // The email view's click calls email(), which only shows a dialog.
    view = finder.findRequiredView(source, R.id.email, "field 'emailEt' and method 'email'");
    target.emailEt = finder.castView(view, R.id.email, "field 'emailEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.email();
      }
    });
    view = finder.findRequiredView(source, R.id.sex, "field 'sexEt'");
    target.sexEt = finder.castView(view, R.id.sex, "field 'sexEt'");
    view = finder.findRequiredView(source, R.id.invitation, "field 'invitaionEx'");
    target.invitaionEx = finder.castView(view, R.id.invitation, "field 'invitaionEx'");
    view = finder.findRequiredView(source, R.id.office_address, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.office_address, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyEt'");
    target.companyEt = finder.castView(view, R.id.company_name, "field 'companyEt'");
    view = finder.findRequiredView(source, R.id.job, "field 'jobEt'");
    target.jobEt = finder.castView(view, R.id.job, "field 'jobEt'");
    view = finder.findRequiredView(source, R.id.engineer_part, "field 'engineerPartLayout'");
    target.engineerPartLayout = finder.castView(view, R.id.engineer_part, "field 'engineerPartLayout'");
    view = finder.findRequiredView(source, R.id.company_part, "field 'company_part'");
    target.company_part = finder.castView(view, R.id.company_part, "field 'company_part'");
    view = finder.findRequiredView(source, R.id.user_part, "field 'user_part'");
    target.user_part = finder.castView(view, R.id.user_part, "field 'user_part'");
    view = finder.findRequiredView(source, R.id.service_type, "field 'serviceTypeTv'");
    target.serviceTypeTv = finder.castView(view, R.id.service_type, "field 'serviceTypeTv'");
    view = finder.findRequiredView(source, R.id.service_content, "field 'serviceContentTv'");
    target.serviceContentTv = finder.castView(view, R.id.service_content, "field 'serviceContentTv'");
    view = finder.findRequiredView(source, R.id.service_area, "field 'serviceAreaTv'");
    target.serviceAreaTv = finder.castView(view, R.id.service_area, "field 'serviceAreaTv'");
    // Both this label and the idcard image below forward to realNameCheck(), so tapping either
    // opens the same photo-source dialog. Each view gets its own listener instance.
    view = finder.findRequiredView(source, R.id.real_name_check, "field 'isRealNameCheckTv' and method 'realNameCheck'");
    target.isRealNameCheckTv = finder.castView(view, R.id.real_name_check, "field 'isRealNameCheckTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.realNameCheck();
      }
    });
    // The same handler is bound a second time, but the view is stored in a different field,
    // idcardIv, which displayImage later fills with the chosen photo.
    view = finder.findRequiredView(source, R.id.idcard, "field 'idcardIv' and method 'realNameCheck'");
    target.idcardIv = finder.castView(view, R.id.idcard, "field 'idcardIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.realNameCheck();
      }
    });
    view = finder.findRequiredView(source, R.id.idcard_image_tip, "field 'idcardTipTv'");
    target.idcardTipTv = finder.castView(view, R.id.idcard_image_tip, "field 'idcardTipTv'");
    // The skill_cer view's click calls skillCer(), which reads the engineer record, so that record
    // must be loaded before a tap.
    view = finder.findRequiredView(source, R.id.skill_cer, "field 'skillCerTv' and method 'skillCer'");
    target.skillCerTv = finder.castView(view, R.id.skill_cer, "field 'skillCerTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.skillCer();
      }
    });
    view = finder.findRequiredView(source, R.id.other_skill, "field 'otherSkillEt'");
    target.otherSkillEt = finder.castView(view, R.id.other_skill, "field 'otherSkillEt'");
    // The company_* block is plain field binding. Every one of these ids must still exist in the
    // layout, even though the activity only fills them when user_type is 4.
    view = finder.findRequiredView(source, R.id.company_contact_man, "field 'company_contact_man'");
    target.company_contact_man = finder.castView(view, R.id.company_contact_man, "field 'company_contact_man'");
    view = finder.findRequiredView(source, R.id.company_company, "field 'company_company'");
    target.company_company = finder.castView(view, R.id.company_company, "field 'company_company'");
    view = finder.findRequiredView(source, R.id.company_bank, "field 'company_bank'");
    target.company_bank = finder.castView(view, R.id.company_bank, "field 'company_bank'");
    view = finder.findRequiredView(source, R.id.company_bank_account, "field 'company_bank_account'");
    target.company_bank_account = finder.castView(view, R.id.company_bank_account, "field 'company_bank_account'");
    view = finder.findRequiredView(source, R.id.company_registration, "field 'company_registration'");
    target.company_registration = finder.castView(view, R.id.company_registration, "field 'company_registration'");
    view = finder.findRequiredView(source, R.id.company_taxpayer, "field 'company_taxpayer'");
    target.company_taxpayer = finder.castView(view, R.id.company_taxpayer, "field 'company_taxpayer'");
    view = finder.findRequiredView(source, R.id.company_registered, "field 'company_registered'");
    target.company_registered = finder.castView(view, R.id.company_registered, "field 'company_registered'");
    view = finder.findRequiredView(source, R.id.company_c_name, "field 'company_c_name'");
    target.company_c_name = finder.castView(view, R.id.company_c_name, "field 'company_c_name'");
    view = finder.findRequiredView(source, R.id.company_c_sex, "field 'company_c_sex'");
    target.company_c_sex = finder.castView(view, R.id.company_c_sex, "field 'company_c_sex'");
    view = finder.findRequiredView(source, R.id.company_c_job, "field 'company_c_job'");
    target.company_c_job = finder.castView(view, R.id.company_c_job, "field 'company_c_job'");
    view = finder.findRequiredView(source, R.id.company_c_telephone, "field 'company_c_telephone'");
    target.company_c_telephone = finder.castView(view, R.id.company_c_telephone, "field 'company_c_telephone'");
    view = finder.findRequiredView(source, R.id.company_c_phone, "field 'company_c_phone'");
    target.company_c_phone = finder.castView(view, R.id.company_c_phone, "field 'company_c_phone'");
    view = finder.findRequiredView(source, R.id.company_c_fax, "field 'company_c_fax'");
    target.company_c_fax = finder.castView(view, R.id.company_c_fax, "field 'company_c_fax'");
    view = finder.findRequiredView(source, R.id.company_c_email, "field 'company_c_email'");
    target.company_c_email = finder.castView(view, R.id.company_c_email, "field 'company_c_email'");
    view = finder.findRequiredView(source, R.id.company_c_address, "field 'company_c_address'");
    target.company_c_address = finder.castView(view, R.id.company_c_address, "field 'company_c_address'");
    view = finder.findRequiredView(source, R.id.company_c_zip_code, "field 'company_c_zip_code'");
    target.company_c_zip_code = finder.castView(view, R.id.company_c_zip_code, "field 'company_c_zip_code'");
    view = finder.findRequiredView(source, R.id.company_proxy, "field 'company_proxy'");
    target.company_proxy = finder.castView(view, R.id.company_proxy, "field 'company_proxy'");
    view = finder.findRequiredView(source, R.id.company_member, "field 'company_member'");
    target.company_member = finder.castView(view, R.id.company_member, "field 'company_member'");
    view = finder.findRequiredView(source, R.id.company_member_time, "field 'company_member_time'");
    target.company_member_time = finder.castView(view, R.id.company_member_time, "field 'company_member_time'");
    view = finder.findRequiredView(source, R.id.company_real, "field 'company_real'");
    target.company_real = finder.castView(view, R.id.company_real, "field 'company_real'");
    view = finder.findRequiredView(source, R.id.company_com_profile, "field 'company_com_profile'");
    target.company_com_profile = finder.castView(view, R.id.company_com_profile, "field 'company_com_profile'");
    // This layout is stored so that initData can hide the office address row for user_type 3.
    view = finder.findRequiredView(source, R.id.office_address_layout, "field 'office_address_layout'");
    target.office_address_layout = finder.castView(view, R.id.office_address_layout, "field 'office_address_layout'");
    // back is bound only as a click target. No field receives it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
  }

  /**
   * Clears every field assigned in bind, in the same order, so the target stops referencing the
   * views. The click listeners set in bind are not touched here. Calling bind again fills the
   * fields anew.
   */
  @Override public void unbind(T target) {
    target.edit = null;
    target.nameEt = null;
    target.nickNameEt = null;
    target.phoneEt = null;
    target.emailEt = null;
    target.sexEt = null;
    target.invitaionEx = null;
    target.addressTv = null;
    target.companyEt = null;
    target.jobEt = null;
    target.engineerPartLayout = null;
    target.company_part = null;
    target.user_part = null;
    target.serviceTypeTv = null;
    target.serviceContentTv = null;
    target.serviceAreaTv = null;
    target.isRealNameCheckTv = null;
    target.idcardIv = null;
    target.idcardTipTv = null;
    target.skillCerTv = null;
    target.otherSkillEt = null;
    target.company_contact_man = null;
    target.company_company = null;
    target.company_bank = null;
    target.company_bank_account = null;
    target.company_registration = null;
    target.company_taxpayer = null;
    target.company_registered = null;
    target.company_c_name = null;
    target.company_c_sex = null;
    target.company_c_job = null;
    target.company_c_telephone = null;
    target.company_c_phone = null;
    target.company_c_fax = null;
    target.company_c_email = null;
    target.company_c_address = null;
    target.company_c_zip_code = null;
    target.company_proxy = null;
    target.company_member = null;
    target.company_member_time = null;
    target.company_real = null;
    target.company_com_profile = null;
    target.office_address_layout = null;
  }
}
