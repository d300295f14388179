package com.cm.engineer51.lib;

import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. Binding the @Bind fields and @OnClick methods happens here, right
 * after the layout is set, so a screen can use its views straight after setContentView.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }
}
