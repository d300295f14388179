/*
 * Receives WeChat SDK callbacks. The intent of the first launch and of each new intent goes to the
 * SDK, which calls onResp. onResp resends the response code and text as a local broadcast under
 * WXShare's action and extra names, where WXShare's receiver turns them into listener calls, and
 * then finishes the screen.
 */
package com.cm.engineer51.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the result of a share. The result is handed to WXShare's
 * listener as a local broadcast and the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXShare.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent, so later getIntent calls return it rather than the intent the
        // screen was created with.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent(WXShare.ACTION_SHARE_RESPONSE);
        intent.putExtra(WXShare.EXTRA_ERR_CODE, resp.errCode);
        intent.putExtra(WXShare.EXTRA_ERR_STR, resp.errStr);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Finishing after each response means the screen does not stay on the back stack once
        // WeChat returns.
        finish();
    }
}
