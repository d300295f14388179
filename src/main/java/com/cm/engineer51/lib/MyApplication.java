package com.cm.engineer51.lib;

import android.app.Application;
import android.content.Context;

import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.utils.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {

    /**
     * The application context, set in onCreate. Used where no activity is at hand (toasts,
     * preferences, the database).
     */
    public static Context mContext;

    /**
     * Process-wide values, e.g. the user name the local login handler received.
     */
    private static Map<String, String> values = Collections.synchronizedMap(new HashMap<String, String>());

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        // Pictures are written straight into this directory, so it has to exist first.
        new File(FileUtils.imagePath).mkdirs();
        // The server can be chosen at start-up; the value must end with "/". It has to be set
        // before the first HttpMethods.getInstance(), which reads BASE_URL once.
        String server = System.getProperty("engineer51.server");
        if (server != null && !server.isEmpty()) {
            HttpMethods.BASE_URL = server;
        }
    }

    public static void set(String key, String value) {
        values.put(key, value);
    }
}
