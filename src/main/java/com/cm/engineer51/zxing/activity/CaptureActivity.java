package com.cm.engineer51.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cm.engineer51.R;

/**
 * Stand-in for the camera QR-code scan screen (the camera is a device outside the app): the code
 * text is typed in, and OK returns it as RESULT_OK with extra "result1", as a scan does.
 */
public class CaptureActivity extends Activity {
    private EditText resultEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        resultEt = (EditText) findViewById(R.id.capture_result);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("result1", resultEt.getText().toString());
                resultIntent.putExtras(bundle);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
    }
}
