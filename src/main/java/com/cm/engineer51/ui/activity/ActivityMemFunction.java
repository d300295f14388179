/*
 * Shows member-only functions and gates each one on isMember. onCreate asks the server once
 * whether the user is a member and sets the flag in onNext. Each click handler then reads that
 * flag: huiyuan opens MemberActivity only for non-members, MyEngineer and recruitment open their
 * screens only for members, and every other case shows a toast.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.IsMember;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;

import rx.Subscriber;

public class ActivityMemFunction extends BaseActivity {
    /**
     * Starts false and stays false until onNext arrives. Taps before the reply, or after a failed
     * request, are therefore handled as a non-member.
     */
    private boolean isMember;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_mem_function);
        //是否会员
        HttpMethods.getInstance().isMember(new Subscriber<IsMember>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(IsMember s) {

                // Any is_member value other than 0 counts as a member.
                if (s.is_member == 0) {
                    isMember = false;
                }else {

                    isMember = true;
                }
            }
        });
    }
    @OnClick(R.id.huiyuan)
    public void  setHuiyuanClick(){
        if (!isMember){
            ActivityUtils.startActivity(this,MemberActivity.class);
        }else
        ToastUtils.showToast(this,"您已经是会员！");
    }
    @OnClick(R.id.MyEngineer)
    public void MyEngineer(){
        if (isMember){
            ActivityUtils.startActivity(this,myEngineerAvitivity.class);
        }else{
            ToastUtils.showToast(this,"您还不是会员，请开通会员！");
        }
    }
    @OnClick(R.id.recruitment)
    public void recruitmentClick(){
        if (isMember){
            ActivityUtils.startActivity(this,MyRecruitActivity.class);
        }else{
            ToastUtils.showToast(this,"您还不是会员，请开通会员！");
        }

    }
    /**
     * Members and non-members both get only a toast here; membership just picks the message.
     */
    @OnClick(R.id.advertising)
    public void advertising(){
        if (isMember){
            ToastUtils.showToast(this,"此功能暂不开放");
        }else{
            ToastUtils.showToast(this,"您还不是会员，请开通会员！");
        }
    }
    @OnClick(R.id.jianli)
    public void jianli(){
        if (isMember){
            ToastUtils.showToast(this,"暂不支持，请到PC端查看！");
        }else{
            ToastUtils.showToast(this,"您还不是会员，请开通会员！");
        }
    }
    @OnClick(R.id.back)
    public void back() {
        finish();
    }
}
