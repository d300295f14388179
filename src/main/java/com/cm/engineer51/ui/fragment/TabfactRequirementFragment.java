/*
 * A menu tab whose buttons each check UserManager's login flag and send logged-out users to
 * LoginActivity. It binds and unbinds itself in onCreateView and onDestroyView. Users whose
 * loginData.user_type is 3 are handled separately: fabuxiangmu shows a toast saying engineers
 * cannot publish projects, and jisuxiangying hides its own button instead of opening
 * FastServiceActivity.
 */
package com.cm.engineer51.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseFragment;
import com.cm.engineer51.ui.activity.FastServiceActivity;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.ui.activity.NIServiceActivity;
import com.cm.engineer51.ui.activity.ReleaseProjectActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

public class TabfactRequirementFragment extends BaseFragment {

    @Bind(R.id.jisuxiangying)
     TextView jisuxiangying;

    private String username = "";

    private String url = "";
    private String id = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_fact;
    }

    @Override
    protected void initView(View v) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView means the inflated layout already exists; the binder
        // requires jisuxiangying, nifuwu, fabuxiangmu and chatroom to be in it.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the jisuxiangying field, so the fragment does not keep the destroyed
        // view.
        ButterKnife.unbind(this);
    }


    @OnClick(R.id.nifuwu)
    public void nifuwu() {
        if (UserManager.getInstance().hasLogin)
            ActivityUtils.startActivity(getActivity(), NIServiceActivity.class);
        else
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
    }


    @OnClick(R.id.fabuxiangmu)
    public void fabuxiangmu() {

        if (UserManager.getInstance().hasLogin) {
            // loginData is dereferenced without a null check, so it must be set whenever hasLogin
            // is true.
            if (UserManager.getInstance().loginData.user_type == 3)
                ToastUtils.showToast(getActivity(), "工程师不能发布项目");
            else
                ActivityUtils.startActivity(getActivity(), ReleaseProjectActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }


    @OnClick(R.id.jisuxiangying)
    public void jisuxiangying() {
        if (UserManager.getInstance().hasLogin) {
            if (UserManager.getInstance().loginData.user_type != 3) {
                ActivityUtils.startActivity(getActivity(), FastServiceActivity.class);
            }else{
                // For user_type 3 the first tap hides the button instead of navigating, and
                // nothing in this class makes it visible again.
                jisuxiangying.setVisibility(View.GONE);
            }
        } else
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
    }


    @OnClick(R.id.chatroom)
    public void onClick() {
        if (UserManager.getInstance().hasLogin) {
        }
    }
}
