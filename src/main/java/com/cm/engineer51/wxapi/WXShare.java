/*
 * Wraps the WeChat SDK for sharing web pages. The constructor creates the SDK handle. register()
 * registers the app id and subscribes the receiver to the local broadcast that WXEntryActivity
 * sends, so results only reach the listener after register() has been called. shareUrl builds and
 * sends the request, and its outcome arrives later through that receiver.
 */
package com.cm.engineer51.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares web pages to WeChat. WeChat answers through WXEntryActivity, which passes the result on
 * as a local broadcast; register() starts listening for it and the result goes to the listener.
 */
public class WXShare {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * These names are shared with WXEntryActivity, which puts the response into an intent under
     * them. Both sides must use the same strings or the receiver never matches.
     */
    public static final String ACTION_SHARE_RESPONSE = "com.cm.engineer51.wxapi.ACTION_SHARE_RESPONSE";
    public static final String EXTRA_ERR_CODE = "err_code";
    public static final String EXTRA_ERR_STR = "err_str";

    private final Context context;
    private final IWXAPI api;
    private final WXApi wxApi;
    private OnResponseListener listener;

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // With no listener set, the result is dropped.
            if (listener == null) {
                return;
            }
            // An intent without the code falls back to the SDK's common error, so it is reported
            // through onFail.
            int errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                listener.onSuccess();
            } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                listener.onCancel();
            } else {
                listener.onFail(intent.getStringExtra(EXTRA_ERR_STR));
            }
        }
    };

    public WXShare(Context context) {
        this.context = context;
        api = WXAPIFactory.createWXAPI(context, APP_ID);
        wxApi = new WXApi(api);
    }

    public WXShare register() {
        api.registerApp(APP_ID);
        // Returns this so the call can be chained right after the constructor.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(ACTION_SHARE_RESPONSE));
        return this;
    }

    /**
     * scene 1 shares to the timeline (Moments), any other value to a chat.
     */
    public void shareUrl(int scene, Context context, String url, String title, String description) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the prefix plus the current milliseconds, so requests sent in
        // different milliseconds get different ids.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    public void setListener(OnResponseListener listener) {
        this.listener = listener;
    }

    public WXApi getApi() {
        return wxApi;
    }

    /**
     * The WeChat SDK (opensdk 6.8.0) no longer has IWXAPI.isWXAppSupportAPI(); this keeps the
     * check the callers make: the installed WeChat must support sharing to the timeline.
     */
    public static class WXApi {
        private final IWXAPI api;

        /**
         * Package-private: only WXShare builds one, around its own SDK handle.
         */
        WXApi(IWXAPI api) {
            this.api = api;
        }

        public boolean isWXAppInstalled() {
            return api.isWXAppInstalled();
        }

        public boolean isWXAppSupportAPI() {
            // Compares the API level the installed app reports with the SDK's timeline constant. A
            // lower level, or an app too old to report one, gives false.
            return api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
        }
    }
}
