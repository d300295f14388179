package com.cm.engineer51.wxapi;

/**
 * Result of a WeChat share started by WXShare.
 */
public interface OnResponseListener {
    void onSuccess();

    void onCancel();

    void onFail(String message);
}
