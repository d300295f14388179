package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.cm.engineer51.R;
import com.cm.engineer51.ui.fragment.MyEngineerFragment;

/**
 * Hosts MyEngineerFragment inside the my_engineer container.
 */
public class myEngineerAvitivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_engineer);
        // On recreation the restored fragment stays in the container, so the fragment is added
        // only on first creation.
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.my_engineer,new MyEngineerFragment());
            ft.commit();
        }
    }

}
