/*
 * Binds nine views of the project item layout to the matching fields of a ProjectViewHolder: seven
 * text views and two badge images. Each id is located with findRequiredView and typed with
 * castView. unbind clears all nine fields, and a missing id makes bind throw with the quoted field
 * description.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cm.engineer51.R;

public class ProjectViewHolder$$ViewBinder<T extends ProjectViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.status, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.date, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.date, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.bid_num, "field 'bidNumTv'");
    target.bidNumTv = finder.castView(view, R.id.bid_num, "field 'bidNumTv'");
    // The id extra feeds bidTypeTv, so the layout's extra view is where the tender type text
    // appears.
    view = finder.findRequiredView(source, R.id.extra, "field 'bidTypeTv'");
    target.bidTypeTv = finder.castView(view, R.id.extra, "field 'bidTypeTv'");
    view = finder.findRequiredView(source, R.id.price, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.price, "field 'priceTv'");
    // badge2 goes to isboundIv and badge1 goes to istopIv. Swapping the two badges in the layout
    // would swap which flag each one shows.
    view = finder.findRequiredView(source, R.id.badge2, "field 'isboundIv'");
    target.isboundIv = finder.castView(view, R.id.badge2, "field 'isboundIv'");
    view = finder.findRequiredView(source, R.id.badge1, "field 'istopIv'");
    target.istopIv = finder.castView(view, R.id.badge1, "field 'istopIv'");
    view = finder.findRequiredView(source, R.id.city, "field 'cityTv'");
    target.cityTv = finder.castView(view, R.id.city, "field 'cityTv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.statusTv = null;
    target.dateTv = null;
    target.bidNumTv = null;
    target.bidTypeTv = null;
    target.priceTv = null;
    target.isboundIv = null;
    target.istopIv = null;
    target.cityTv = null;
  }
}
