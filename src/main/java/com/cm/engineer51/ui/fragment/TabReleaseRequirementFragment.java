/*
 * A menu tab whose seven buttons each open another screen, but only for a logged-in user. Clicks
 * arrive through the @OnClick methods, which the matching ViewBinder calls. Each method reads
 * UserManager's hasLogin flag at tap time and opens either its own target activity or
 * LoginActivity. The s_fast, bluetooth and wlan entries also forward the fact_id string saved in
 * preferences, while the other entries open their screen with no extra. The lifecycle overrides
 * only defer to BaseFragment.
 */
package com.cm.engineer51.ui.fragment;

import android.view.View;

import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.bluetooth.BluetoothActivity;
import com.cm.engineer51.knife.J2xxHyperTerm;
import com.cm.engineer51.knife_net.knife_net_list;
import com.cm.engineer51.lib.BaseFragment;
import com.cm.engineer51.lib.MyApplication;
import com.cm.engineer51.ui.activity.FreeDebugActivity;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.ui.activity.MyPerfessorServiceActivity;
import com.cm.engineer51.ui.activity.ProfessorServiceActivity;
import com.cm.engineer51.ui.activity.bangding;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.PrefUtils;
import com.cm.engineer51.utils.UserManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class TabReleaseRequirementFragment extends BaseFragment {
    private IWXAPI iwxapi;

    @Override
    protected int getLayoutResId() {
        // The layout must provide every id the binder looks up, from zhuanjiafuwu through my_free,
        // otherwise binding fails.
        return R.layout.fragment_release_requirement;
    }

    @Override
    protected void initView(View v) {


    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @OnClick(R.id.zhuanjiafuwu)
    public void zhuanjiafuwu() {
        // The flag is read on every tap rather than cached, so a change to it takes effect on the
        // next tap without recreating this fragment.
        if (UserManager.getInstance().hasLogin)
            ActivityUtils.startActivity(getActivity(), ProfessorServiceActivity.class);
        else
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
    }

    @OnClick(R.id.my_peofessor_service)
    public void my_peofessor_service() {
        if (UserManager.getInstance().hasLogin)
            ActivityUtils.startActivity(getActivity(), MyPerfessorServiceActivity.class);
        else
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
    }

    @OnClick(R.id.bangding)
    public void bangding() {
        if (UserManager.getInstance().hasLogin)
            ActivityUtils.startActivity(getActivity(), bangding.class);
        else
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
    }

    @OnClick(R.id.s_fast)
    public void s_fast() {
        if (UserManager.getInstance().hasLogin) {
            // fact_id falls back to the empty string, so with no saved value the activity still
            // opens and receives "" rather than null.
            ActivityUtils.startActivity(getActivity(), J2xxHyperTerm.class, PrefUtils.getPrefString
                    (MyApplication.mContext, "fact_id", ""));
        } else
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
    }

    @OnClick(R.id.bluetooth)
    public void bluetooth() {
        if (UserManager.getInstance().hasLogin) {
            ActivityUtils.startActivity(getActivity(), BluetoothActivity.class, PrefUtils.getPrefString
                    (MyApplication.mContext, "fact_id", ""));
        } else
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
    }

    @OnClick(R.id.wlan)
    public void wlan() {
        if (UserManager.getInstance().hasLogin) {
            // Same login gate and fact_id forwarding as s_fast and bluetooth; only the target
            // activity differs.
            ActivityUtils.startActivity(getActivity(), knife_net_list.class, PrefUtils.getPrefString
                    (MyApplication.mContext, "fact_id", ""));
        } else
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Like the first three entries, this one forwards no extra and only needs the login check.
     */
    @OnClick(R.id.my_free)
    public void my_free() {
        if (UserManager.getInstance().hasLogin)
            ActivityUtils.startActivity(getActivity(), FreeDebugActivity.class);
        else
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
    }

}
