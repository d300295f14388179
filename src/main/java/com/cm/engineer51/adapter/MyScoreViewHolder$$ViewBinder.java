/*
 * Wires the four views of the score item layout into a MyScoreViewHolder. bind looks up the image
 * view and the three text views by id with findRequiredView and casts each to its field's type
 * with castView. unbind clears the same four fields.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class MyScoreViewHolder$$ViewBinder<T extends MyScoreViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only labels the field in the exception thrown when this id is missing
    // or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.my_score_top_image, "field 'myScoreTopIv'");
    target.myScoreTopIv = finder.castView(view, R.id.my_score_top_image, "field 'myScoreTopIv'");
    view = finder.findRequiredView(source, R.id.my_score_top_content, "field 'myScoreTopContentTv'");
    target.myScoreTopContentTv = finder.castView(view, R.id.my_score_top_content, "field 'myScoreTopContentTv'");
    view = finder.findRequiredView(source, R.id.my_score_date, "field 'myScoreDateTv'");
    target.myScoreDateTv = finder.castView(view, R.id.my_score_date, "field 'myScoreDateTv'");
    view = finder.findRequiredView(source, R.id.score, "field 'scoreTv'");
    target.scoreTv = finder.castView(view, R.id.score, "field 'scoreTv'");
  }

  @Override public void unbind(T target) {
    target.myScoreTopIv = null;
    target.myScoreTopContentTv = null;
    target.myScoreDateTv = null;
    target.scoreTv = null;
  }
}
