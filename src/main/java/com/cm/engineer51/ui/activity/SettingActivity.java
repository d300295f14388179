/*
 * Runs the settings screen. It shows the installed version name, hides logout for users who are
 * not logged in, and opens the push-settings and feedback screens. It also asks the server about a
 * new version and offers to download it through UpdateService. logout asks for confirmation, then
 * clears the login state in memory, blanks the saved password, resets the push alias and goes to
 * the login screen.
 */
package com.cm.engineer51.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Version;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.service.UpdateService;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.PrefUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;

import java.util.Set;

import rx.Subscriber;

public class SettingActivity extends BaseActivity {

    @Bind(R.id.version)
    TextView versionTv;

    @Bind(R.id.logout)
    Button logoutBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // The label text comes from Utils.getVersionName for this app.
        versionTv.setText("当前版本号：" + Utils.getVersionName(this));
        // When nobody is logged in there is nothing to log out of, so the button is removed from
        // the layout.
        if (!UserManager.getInstance().hasLogin) {
            logoutBtn.setVisibility(View.GONE);
        }
        PrefUtils.getPrefBoolean(this, "log", true);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.setting_push)
    public void settingPush() {
        ActivityUtils.startActivity(this, SettingPushActivity.class);
    }

    @OnClick(R.id.feedback)
    public void feedback() {
        ActivityUtils.startActivity(this, FeedbackActivity.class);
    }

    @OnClick(R.id.check)
    public void check() {
        // Sends "0" and the installed version code as a string. Every Version delivered to onNext
        // opens the upgrade dialog, because no version comparison is done here.
        HttpMethods.getInstance().checkNewVersion("0", String.valueOf(Utils.getVersionCode(this)),
                new Subscriber<Version>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors from the check are shown as a toast with the exception's message.
                        ToastUtils.showToast(SettingActivity.this, e.getMessage());
                    }

                    @Override
                    public void onNext(final Version version) {
                        // A screen closed while the check ran shows no dialog.
                        if (isFinishing()) {
                            return;
                        }
                        new AlertDialog.Builder(SettingActivity.this).setMessage("发现新版本" + version.version_name
                                + ",现在升级？")
                                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        // UpdateService gets the download url and a file name
                                        // built from the version name. For example, version_name
                                        // "2.1" gives "engineer51_2.1".
                                        Intent it = new Intent(SettingActivity.this, UpdateService.class);
                                        it.putExtra("url", version.version_downurl);
                                        it.putExtra("filename", "engineer51_" + version.version_name);
                                        startService(it);
                                    }
                                }).setNegativeButton("取消", null).create().show();
                    }
                });
    }

    @OnClick(R.id.logout)
    public void logout() {
        // Logout happens only after the user confirms in the dialog. Cancel closes the dialog
        // without changing anything.
        new EngineerDialog.Builder(this).message("确认要退出登录吗？").setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
            @Override
            public void onClick(EngineerDialog dialog) {
                // Clears the login held in memory and the saved password preference before leaving
                // this screen.
                UserManager.getInstance().hasLogin = false;
                UserManager.getInstance().loginData = null;
                PrefUtils.setPrefString(SettingActivity.this, "password", "");

                // Resets the JPush alias for this app. The callback only logs the result code and
                // the alias.
                JPushInterface.setAlias(getApplicationContext(), "", new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        Log.d("SettingPushActivity", "gotResult: " + code + "," + alias);
                    }
                });

                // Starts the login screen first and then closes settings, so the user lands on
                // login.
                ActivityUtils.startActivity(SettingActivity.this, LoginActivity.class);
                finish();
            }
        }).setNegativeButton(R.string.cancel, null).build().show();
    }
}
