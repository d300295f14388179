package com.cm.engineer51.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for messages to the user. Called on the main thread.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
