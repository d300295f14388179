/*
 * Shows a web page with the title taken from the "flag" extra and the address from the "flag1"
 * extra. JavaScript is enabled and a WebChromeClient is attached. The back view closes the screen.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseActivity;

public class WebviewActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView titleTv;
    @Bind(R.id.webview)
    WebView mWebView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        titleTv.setText(getIntent().getStringExtra("flag"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // The caller supplies the address in "flag1". It is loaded as given, with no check.
        String url= getIntent().getStringExtra("flag1");
        Log.d("WebviewActivity", "onCreate: "+url);
        mWebView.loadUrl(url);
    }

    @OnClick(R.id.back)
    public void back()
    {
        finish();
    }
}
