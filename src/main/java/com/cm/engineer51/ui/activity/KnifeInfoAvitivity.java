/*
 * Hosts a MyKnifeInfoFragment in the my_engineer container of the activity_my_engineer layout.
 * Every onCreate commits a replace, so after the activity is recreated a new fragment takes the
 * place of any restored one.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cm.engineer51.R;
import com.cm.engineer51.ui.fragment.MyKnifeInfoFragment;

public class KnifeInfoAvitivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_engineer);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.my_engineer, new MyKnifeInfoFragment()).commit();

    }

}
