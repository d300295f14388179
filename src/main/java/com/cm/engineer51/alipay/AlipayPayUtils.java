package com.cm.engineer51.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Builds the Alipay order string from the order the server created (ChargeResp fields) and runs
 * PayTask on a worker thread, because pay() blocks until the payment ends. The result string is
 * posted to the handler as Message what = 1. No signing keys are kept in the app, so the order
 * string is not signed.
 */
public class AlipayPayUtils {
    private static final int SDK_PAY_FLAG = 1;

    private Activity activity;

    public AlipayPayUtils(Activity activity) {
        this.activity = activity;
    }

    public void pay(String outTradeNo, String subject, String price, String notifyUrl, final Handler handler) {
        final String orderInfo = getOrderInfo(outTradeNo, subject, price, notifyUrl);

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    private String getOrderInfo(String outTradeNo, String subject, String price, String notifyUrl) {
        String orderInfo = "out_trade_no=" + "\"" + outTradeNo + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + subject + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        orderInfo += "&it_b_pay=\"30m\"";
        return orderInfo;
    }
}
