/*
 * Hosts TabReleaseRequirementFragment in the member_info container of its layout. replace removes
 * whatever fragment the container already holds, so a recreated activity ends up with one fresh
 * instance rather than a stacked duplicate.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cm.engineer51.R;
import com.cm.engineer51.ui.fragment.TabReleaseRequirementFragment;

public class MemberInfoAvitivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_member);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.member_info, new TabReleaseRequirementFragment());
        transaction.commit();
    }
}
