/*
 * Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the Alipay SDK jar is not served by
 * Maven). Billing stand-in: it never pays. pay() answers the result string of a payment the user
 * cancelled (resultStatus 6001), in the SDK's resultStatus={..};result={..};memo={..} format.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};result={};memo={用户取消}";
    }
}
