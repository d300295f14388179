package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseActivity;

/**
 * 帮助. TabPersoninfoFragment opens it for result with request code 10 and only logs an OK
 * result, which this screen gives when its back button is tapped.
 */
public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    public void back() {
        setResult(RESULT_OK);
        finish();
    }
}
