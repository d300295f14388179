/*
 * Hosts a single MyGodEyeInfoFragment in the my_engineer container of a shared layout.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cm.engineer51.R;
import com.cm.engineer51.ui.fragment.MyGodEyeInfoFragment;

/**
 * "天眼"功能主界面
 */
public class GodEyeInfoAvitivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_engineer);

		// 加载天眼信息fragment
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// savedInstanceState is not checked, so each onCreate, including a recreation, replaces
		// whatever fragment the container holds with a new instance.
		ft.replace(R.id.my_engineer, new MyGodEyeInfoFragment());
		ft.commit();
	}
}
