/*
 * Shows one Comment in a list row: the author's name and avatar, the star rating, the comment
 * text, its date and the related project title.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Comment;
import com.cm.engineer51.widget.CircleImageView;
import com.squareup.picasso.Picasso;

public class CommentViewHolder extends BaseViewHolder<Comment> {
    public static final int LAYOUT_RES = R.layout.item_comment;
    @Bind(R.id.name) TextView nameTv;
    @Bind(R.id.rating_bar) RatingBar ratingBar;
    @Bind(R.id.content) TextView infoTv;
    @Bind(R.id.photo) CircleImageView photoIv;
    @Bind(R.id.date) TextView dateTv;
    @Bind(R.id.project_name) TextView projectNameTv;
    public CommentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Comment bean, int position) {
        nameTv.setText(bean.from_nicename);
        // An empty avatar string skips the network load and shows the loading image directly.
        // Otherwise Picasso loads the avatar URL and shows that same image until the avatar
        // arrives. equals is called on the avatar string, so it must not be null.
        if (!bean.from_avatar.equals("")) {
            Picasso.with(itemView.getContext())
                    .load(bean.from_avatar)
                    .placeholder(R.drawable.image_loading)
                    .into(photoIv);
        } else {
            photoIv.setImageResource(R.drawable.image_loading);
        }
        ratingBar.setRating(bean.star);
        infoTv.setText(bean.content);
        dateTv.setText(bean.create_time);
        projectNameTv.setText(bean.title);
    }
}
