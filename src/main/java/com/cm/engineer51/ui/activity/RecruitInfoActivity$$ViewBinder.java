/*
 * Binds RecruitInfoActivity's views and click handlers to the views of a source found through
 * ButterKnife's Finder. bind looks up fourteen views by id, casts each to its field's type and
 * stores it on the target, then attaches click listeners that call the target's serviceAddress and
 * back methods. unbind clears the same fourteen fields.
 */
package com.cm.engineer51.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cm.engineer51.R;

public class RecruitInfoActivity$$ViewBinder<T extends RecruitInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is followed at once by its cast or listener, because the local view is reused and
   * is overwritten by the next lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted description is
    // used in that error message, so a layout lacking any of these ids fails here instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.name, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.name, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.recruitname, "field 'recruitname'");
    target.recruitname = finder.castView(view, R.id.recruitname, "field 'recruitname'");
    view = finder.findRequiredView(source, R.id.recruit_position, "field 'recruit_position'");
    target.recruit_position = finder.castView(view, R.id.recruit_position, "field 'recruit_position'");
    view = finder.findRequiredView(source, R.id.recruit_name, "field 'recruit_name'");
    target.recruit_name = finder.castView(view, R.id.recruit_name, "field 'recruit_name'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.record, "field 'record'");
    target.record = finder.castView(view, R.id.record, "field 'record'");
    view = finder.findRequiredView(source, R.id.year, "field 'year'");
    target.year = finder.castView(view, R.id.year, "field 'year'");
    view = finder.findRequiredView(source, R.id.require, "field 'require'");
    target.require = finder.castView(view, R.id.require, "field 'require'");
    view = finder.findRequiredView(source, R.id.site, "field 'site'");
    target.site = finder.castView(view, R.id.site, "field 'site'");
    view = finder.findRequiredView(source, R.id.treatment, "field 'treatment'");
    target.treatment = finder.castView(view, R.id.treatment, "field 'treatment'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.end_time, "field 'end_time'");
    target.end_time = finder.castView(view, R.id.end_time, "field 'end_time'");
    // The description names both the field and the method, because this one view is stored as
    // serviceAreaTv and also receives a click handler.
    view = finder.findRequiredView(source, R.id.service_area, "field 'serviceAreaTv' and method 'serviceAddress'");
    target.serviceAreaTv = finder.castView(view, R.id.service_area, "field 'serviceAreaTv'");
    // The listener must be attached before the view variable is reassigned at the state lookup.
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.serviceAddress();
      }
    });
    view = finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = finder.castView(view, R.id.state, "field 'state'");
    // The back view is only looked up to attach its listener. No field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.back();
      }
    });
  }

  /**
   * Only fields are nulled here. Listeners stay on their views and still hold the target.
   */
  @Override public void unbind(T target) {
    target.nameEt = null;
    target.recruitname = null;
    target.recruit_position = null;
    target.recruit_name = null;
    target.number = null;
    target.record = null;
    target.year = null;
    target.require = null;
    target.site = null;
    target.treatment = null;
    target.time = null;
    target.end_time = null;
    target.serviceAreaTv = null;
    target.state = null;
  }
}
