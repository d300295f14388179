/*
 * Fills a talent card row from a Talent bean with the name, avatar, verification status, level,
 * praise rate, services and area. Picasso fetches the avatar when a URL is present, a default
 * drawable is shown otherwise, and the description view is always hidden.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Talent;
import com.cm.engineer51.widget.CircleImageView;
import com.squareup.picasso.Picasso;

public class TalentViewHolder extends BaseViewHolder<Talent> {
    public static final int LAYOUT_RES= R.layout.item_talent;
    @Bind(R.id.circle)
    public ImageView circleBox;
    @Bind(R.id.photo)
    CircleImageView photoIv;
    @Bind(R.id.name)
    TextView nameTv;
    @Bind(R.id.is_realname)
    TextView isRealNameTv;
    @Bind(R.id.level)
    TextView levelTv;
    @Bind(R.id.praise_rate)
    TextView praiseRateTv;
    @Bind(R.id.service_content)
    TextView serviceContentTv;
    @Bind(R.id.service_area)
    TextView serviceAreaTv;
    @Bind(R.id.des)
    TextView desTv;

    public TalentViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Talent bean, int position) {
        nameTv.setText(bean.username);
        // An empty avatar string skips loading and sets the default image directly. For a
        // non-empty URL, the same drawable serves as the placeholder while Picasso loads.
        if(!"".equals(bean.avatar)) {
            Picasso.with(itemView.getContext()).load(bean.avatar).placeholder(R.drawable.user_default_photo).into(photoIv);
        }else {
            photoIv.setImageResource(R.drawable.user_default_photo);
        }
        // A status of 0 maps to the not-verified label, and any other value, not only 1, shows the
        // verified label.
        isRealNameTv.setText(bean.status==0?"未实名认证":"已实名认证");
        levelTv.setText(bean.level);
        praiseRateTv.setText("好评率:"+bean.praise+"%");
        serviceContentTv.setText("服务内容："+bean.service_one+","+bean.service_two);
        serviceAreaTv.setText("服务区域："+bean.province_name+bean.city_name+bean.district_name);
        desTv.setVisibility(View.GONE);

    }
}
