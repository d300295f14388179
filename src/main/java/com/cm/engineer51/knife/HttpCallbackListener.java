/*
 * Callback that reports a finished request's response string, or the exception that ended it.
 */
package com.cm.engineer51.knife;

public interface HttpCallbackListener {
    void onFinish(String response);
    void onError(Exception e);
}
