/*
 * Hosts a MyEngineerFragment in the my_engineer container of the activity_my_engineer layout,
 * placing it with a single replace transaction committed in onCreate.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cm.engineer51.R;
import com.cm.engineer51.ui.fragment.MyEngineerFragment;

public class DevicesAvitivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_engineer);
        FragmentManager fm=getSupportFragmentManager();
        FragmentTransaction ft=fm.beginTransaction();
        // replace removes any fragment already in the container before adding the new one.
        ft.replace(R.id.my_engineer,new MyEngineerFragment());
        ft.commit();
    }

}
