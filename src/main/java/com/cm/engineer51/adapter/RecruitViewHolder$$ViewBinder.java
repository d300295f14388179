/*
 * Wires the six widget fields of a RecruitViewHolder to views found by id in its row, and clears
 * them again on unbind. bind must run before the holder's onBindData touches any field, and after
 * unbind every field is null.
 */
package com.cm.engineer51.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class RecruitViewHolder$$ViewBinder<T extends RecruitViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required and each cast checks the widget type. A row layout that lacks one of
    // these ids, or holds the wrong widget class under it, fails here with the quoted field name
    // in the message rather than later in onBindData.
    View view;
    view = (View) finder.findRequiredView(source, R.id.circle, "field 'circleBox'");
    target.circleBox = (android.widget.ImageView) finder.castView(view, R.id.circle, "field 'circleBox'");
    view = (View) finder.findRequiredView(source, R.id.level, "field 'levelTv'");
    target.levelTv = (android.widget.TextView) finder.castView(view, R.id.level, "field 'levelTv'");
    view = (View) finder.findRequiredView(source, R.id.state, "field 'state'");
    target.state = (android.widget.TextView) finder.castView(view, R.id.state, "field 'state'");
    view = (View) finder.findRequiredView(source, R.id.starttime, "field 'starttime'");
    target.starttime = (android.widget.TextView) finder.castView(view, R.id.starttime, "field 'starttime'");
    view = (View) finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = (android.widget.TextView) finder.castView(view, R.id.num, "field 'num'");
    view = (View) finder.findRequiredView(source, R.id.change_state, "field 'change_state'");
    target.change_state = (android.widget.Button) finder.castView(view, R.id.change_state, "field 'change_state'");
  }

  @Override
  public void unbind(T target) {
    target.circleBox = null;
    target.levelTv = null;
    target.state = null;
    target.starttime = null;
    target.num = null;
    target.change_state = null;
  }
}
