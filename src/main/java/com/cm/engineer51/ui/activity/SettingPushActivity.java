/*
 * Settings screen with two checkboxes that save the push and quiet-hours choices in preferences
 * and apply them to the JPush client at once. Both boxes share one listener, onCheckedChanged,
 * which tells them apart by object identity.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.PrefUtils;

public class SettingPushActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener{
    @Bind(R.id.push)
    CheckBox pushBox;
    @Bind(R.id.quiet_time)
    CheckBox quietBox;

    @OnClick(R.id.back) public void back() {
        finish();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_push_news);
        // Listeners are attached before the stored values are applied, so setChecked below calls
        // onCheckedChanged whenever a stored value differs from the box's current state, which
        // re-saves it and re-applies the JPush setting at startup.
        pushBox.setOnCheckedChangeListener(this);
        quietBox.setOnCheckedChangeListener(this);

        // Both preferences default to true when never saved, so on first launch push is enabled
        // and the quiet window is on.
        pushBox.setChecked(PrefUtils.getPrefBoolean(this,"push_enable",true));
        quietBox.setChecked(PrefUtils.getPrefBoolean(this,"push_quiet_enable",true));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
        if(buttonView==pushBox){
            PrefUtils.setPrefBoolean(this,"push_enable",b);
            if(b) {
                JPushInterface.resumePush(getApplicationContext());
            }else{
                JPushInterface.stopPush(getApplicationContext());
            }
        }else if(buttonView==quietBox){
            PrefUtils.setPrefBoolean(this,"push_quiet_enable",b);
            if(b){
                //22：00到6：00接收静默推送
                JPushInterface.setSilenceTime(getApplicationContext(), 22, 0, 6, 0);
            }else{
                // Turning quiet time off passes a window that starts and ends at 0:00.
                JPushInterface.setSilenceTime(getApplicationContext(), 0, 0, 0, 0);
            }
        }
    }
}
