/*
 * Connects MyPersonalInfoActivity to its layout. bind looks up each required view by id in source
 * through the Finder and stores it in the matching package-visible field of target. For the
 * tappable views it also attaches a listener that forwards a click to one of target's no-argument
 * methods. unbind clears the same eighteen fields but leaves the listeners on the views. Every
 * lookup is required, so bind can only succeed once the layout that holds all these ids exists.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

/**
 * Typed on T, so one binder serves MyPersonalInfoActivity or any subclass. It only touches fields
 * and methods that are visible within the package.
 */
public class MyPersonalInfoActivity$$ViewBinder<T extends MyPersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object whose view tree is searched, finder performs the search, and target
     * receives the fields and the click callbacks.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One variable is reused for every lookup. Each listener below is attached right after its
        // own lookup, before view is overwritten by the next one.
        View view;
        // findRequiredView fails with the quoted description in its message when the id is absent.
        // A layout missing any of these views therefore stops binding at that point instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.name, "field 'nameEt'");
        // castView converts the found View to the field's declared type, EditText here. If the
        // layout has a view of another type at this id, binding fails here with the same
        // description.
        target.nameEt = finder.castView(view, R.id.name, "field 'nameEt'");
        view = finder.findRequiredView(source, R.id.nickname, "field 'nickNameEt'");
        target.nickNameEt = finder.castView(view, R.id.nickname, "field 'nickNameEt'");
        view = finder.findRequiredView(source, R.id.phone, "field 'phoneEt' and method 'phone'");
        target.phoneEt = finder.castView(view, R.id.phone, "field 'phoneEt'");
        // DebouncingOnClickListener drops clicks that arrive while a debounced click is still
        // being dispatched. A quick double tap therefore reaches phone once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.phone();
            }
        });
        view = finder.findRequiredView(source, R.id.email, "field 'emailEt' and method 'email'");
        target.emailEt = finder.castView(view, R.id.email, "field 'emailEt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.email();
            }
        });
        view = finder.findRequiredView(source, R.id.sex_radio_group, "field 'sexGroup'");
        target.sexGroup = finder.castView(view, R.id.sex_radio_group, "field 'sexGroup'");
        view = finder.findRequiredView(source, R.id.office_address, "field 'addressTv' and method 'officeAddress'");
        target.addressTv = finder.castView(view, R.id.office_address, "field 'addressTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.officeAddress();
            }
        });
        view = finder.findRequiredView(source, R.id.company_name, "field 'companyEt'");
        target.companyEt = finder.castView(view, R.id.company_name, "field 'companyEt'");
        view = finder.findRequiredView(source, R.id.job, "field 'jobEt'");
        target.jobEt = finder.castView(view, R.id.job, "field 'jobEt'");
        view = finder.findRequiredView(source, R.id.engineer_part, "field 'engineerPartLayout'");
        target.engineerPartLayout = finder.castView(view, R.id.engineer_part, "field 'engineerPartLayout'");
        view = finder.findRequiredView(source, R.id.service_type, "field 'serviceTypeTv' and method 'serviceType'");
        target.serviceTypeTv = finder.castView(view, R.id.service_type, "field 'serviceTypeTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.serviceType();
            }
        });
        view = finder.findRequiredView(source, R.id.service_content, "field 'serviceContentTv' and method 'serviceContent'");
        target.serviceContentTv = finder.castView(view, R.id.service_content, "field 'serviceContentTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.serviceContent();
            }
        });
        view = finder.findRequiredView(source, R.id.service_area, "field 'serviceAreaTv' and method 'serviceAddress'");
        target.serviceAreaTv = finder.castView(view, R.id.service_area, "field 'serviceAreaTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.serviceAddress();
            }
        });
        view = finder.findRequiredView(source, R.id.real_name_check, "field 'isRealNameCheckTv' and method 'realNameCheck'");
        target.isRealNameCheckTv = finder.castView(view, R.id.real_name_check, "field 'isRealNameCheckTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.realNameCheck();
            }
        });
        // The ID card image and the real-name label both route to realNameCheck, so tapping either
        // opens the same image-source chooser.
        view = finder.findRequiredView(source, R.id.idcard, "field 'idcardIv' and method 'realNameCheck'");
        target.idcardIv = finder.castView(view, R.id.idcard, "field 'idcardIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.realNameCheck();
            }
        });
        view = finder.findRequiredView(source, R.id.idcard_image_tip, "field 'idcardTipTv'");
        target.idcardTipTv = finder.castView(view, R.id.idcard_image_tip, "field 'idcardTipTv'");
        view = finder.findRequiredView(source, R.id.skill_cer, "field 'skillCerTv' and method 'skillCer'");
        target.skillCerTv = finder.castView(view, R.id.skill_cer, "field 'skillCerTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skillCer();
            }
        });
        view = finder.findRequiredView(source, R.id.other_skill, "field 'otherSkillEt'");
        target.otherSkillEt = finder.castView(view, R.id.other_skill, "field 'otherSkillEt'");
        // Field only, with no listener. The activity hides this row in one user-type branch of
        // initData.
        view = finder.findRequiredView(source, R.id.office_address_layout, "field 'office_address_layout'");
        target.office_address_layout = finder.castView(view, R.id.office_address_layout, "field 'office_address_layout'");
        // back and save get click handlers but no fields, which is why unbind has nothing to clear
        // for them.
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
     * Drops the activity's references to its views. The listeners set in bind stay on those views
     * and still hold target.
     */
    @Override
    public void unbind(T target) {
        target.nameEt = null;
        target.nickNameEt = null;
        target.phoneEt = null;
        target.emailEt = null;
        target.sexGroup = null;
        target.addressTv = null;
        target.companyEt = null;
        target.jobEt = null;
        target.engineerPartLayout = null;
        target.serviceTypeTv = null;
        target.serviceContentTv = null;
        target.serviceAreaTv = null;
        target.isRealNameCheckTv = null;
        target.idcardIv = null;
        target.idcardTipTv = null;
        target.skillCerTv = null;
        target.otherSkillEt = null;
        target.office_address_layout = null;
    }
}
