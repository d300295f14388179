/*
 * Shows one CompanyBean in a list row with its name, avatar, verification status, province, city
 * and company introduction. Fallback text fills in where the name or the province is null.
 */
package com.cm.engineer51.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.CompanyBean;
import com.cm.engineer51.widget.CircleImageView;
import com.squareup.picasso.Picasso;

public class CompanyViewHolder extends BaseViewHolder<CompanyBean> {
    public static final int LAYOUT_RES = R.layout.item_company;
    @Bind(R.id.circle) public ImageView circleBox;
    @Bind(R.id.photo) CircleImageView photoIv;
    @Bind(R.id.name) TextView nameTv;
    @Bind(R.id.is_realname) TextView isRealNameTv;
    @Bind(R.id.provice_name) TextView provice_name;
    @Bind(R.id.city_name) TextView city_name;
    @Bind(R.id.speciality) TextView speciality;

    public CompanyViewHolder(View itemView) {
        super(itemView);
    }
    @Override
    public void onBindData(CompanyBean bean, int position) {
        if(bean.username!=null)nameTv.setText(bean.username);
            else nameTv.setText("未填写");
        // Comparing from the literal side tolerates a null avatar; only an empty string shows the
        // default photo without a Picasso load.
        if(!"".equals(bean.avatar)) {
            Picasso.with(itemView.getContext())
                    .load(bean.avatar)
                    .placeholder(R.drawable.user_default_photo)
                    .into(photoIv);
        } else {
            photoIv.setImageResource(R.drawable.user_default_photo);
        }
        // A status of 0 shows the unverified text; any other value, such as 1 or 2, shows the
        // verified text.
        isRealNameTv.setText(bean.status==0?"未实名认证":"已实名认证");
        if(bean.province_name!=null)provice_name.setText("所在地区："+bean.province_name);
        else provice_name.setText("所在地区：未填写");
        // The city and the company introduction are prefixed with their labels and have no
        // fallback text.
        city_name.setText("所在城市："+bean.city_name);
        speciality.setText("公司简介："+bean.speciality);
    }
}
