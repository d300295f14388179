package com.cm.engineer51.knife;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the tunnel (frp) client running on the device.
 */
public class HttpUtil {
    /**
     * The reload address of the client's local admin interface.
     */
    private static final String FRP_RELOAD_URL = "http://127.0.0.1:7400/api/reload";

    /**
     * Asks the tunnel client to reload config.ini, off the main thread. A client that is not
     * running is ignored.
     */
    public static void frpreload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(FRP_RELOAD_URL).openConnection();
                    conn.setConnectTimeout(3000);
                    conn.setReadTimeout(3000);
                    Log.d("HttpUtil", "frpreload: " + conn.getResponseCode());
                } catch (IOException e) {
                    Log.d("HttpUtil", "frpreload: " + e.getMessage());
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }
}
