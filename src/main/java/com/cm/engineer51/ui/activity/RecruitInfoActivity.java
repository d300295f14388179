/*
 * Shows the details of one recruitment entry, chosen by a "recid" string from the launching
 * intent. onCreate requests the entry through HttpMethods and, on success, copies its fields into
 * the bound TextViews. The back view finishes the screen, and the service area view opens province
 * selection for a result.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.RecruitDetailInfo;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;

import rx.Subscriber;

public class RecruitInfoActivity extends BaseActivity{

    @Bind(R.id.name) TextView nameEt;
    @Bind(R.id.recruitname) TextView recruitname;
    @Bind(R.id.recruit_position) TextView recruit_position;
    @Bind(R.id.recruit_name) TextView recruit_name;
    @Bind(R.id.number) TextView number;
    @Bind(R.id.record) TextView record;
    @Bind(R.id.year) TextView year;
    @Bind(R.id.require) TextView require;
    @Bind(R.id.site) TextView site;
    @Bind(R.id.treatment) TextView treatment;
    @Bind(R.id.time) TextView time;
    @Bind(R.id.end_time) TextView end_time;
    @Bind(R.id.service_area) TextView serviceAreaTv;
    @Bind(R.id.state) TextView state;
    /**
     * Set once in onCreate and used only for the detail request.
     */
    private String recid;
    public RecruitInfoActivity(){
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recruit_info);
        // getStringExtra returns null when the intent has no "recid" extra, and that null is
        // passed on to getrecinfo.
        recid = getIntent().getStringExtra("recid");

        // Views are written only in onNext, so they keep their layout text until a
        // RecruitDetailInfo arrives. onCompleted leaves the screen as it is; onError shows a toast.
        HttpMethods.getInstance().getrecinfo(recid, new Subscriber<RecruitDetailInfo>() {
            @Override
            public void onCompleted(){

            }

            @Override
            public void onError(Throwable e){
                // On failure, the screen keeps its layout text and only a toast is shown.
                ToastUtils.showToast(getApplicationContext(), "获取招聘信息失败");
            }

            @Override
            public void onNext(RecruitDetailInfo recruitDetailInfo){
                nameEt.setText(recruitDetailInfo.name);
                recruitname.setText(recruitDetailInfo.rec_name);
                recruit_position.setText(recruitDetailInfo.position);
                // The Company field goes into the recruit_name view. recruitname shows rec_name
                // instead.
                recruit_name.setText(recruitDetailInfo.Company);

                number.setText(recruitDetailInfo.number);
                record.setText(recruitDetailInfo.record);
                year.setText(recruitDetailInfo.years);
                require.setText(recruitDetailInfo.require);
                site.setText(recruitDetailInfo.site);
                treatment.setText(recruitDetailInfo.treatment);
                time.setText(recruitDetailInfo.time);
                end_time.setText(recruitDetailInfo.end_time);
                // Only the exact string "0" picks the first label. Any other type value, such as
                // "1" or "", shows the second.
                state.setText(recruitDetailInfo.type.equals("0") ? "男性" : "女性");
                // This toast appears after every successful load, since it sits at the end of
                // onNext.
                ToastUtils.showToast(getApplicationContext(), "所在地信息暂不显示");

            }
        });
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }
    @OnClick(R.id.service_area)
    public void serviceAddress() {
        // Request code 2 is what marks the result that SelectProvinceActivity returns to this
        // activity.
        ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 2);
    }
}
