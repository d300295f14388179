/*
 * Hosts the recruitment list. After inflating its layout it puts a new MyRecuitFragment into the
 * my_recruit_info container, replacing any fragment already there, in one committed transaction.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.ui.fragment.MyRecuitFragment;

public class MyRecruitActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_recruit);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.my_recruit_info, new MyRecuitFragment());
        ft.commit();

    }
}
