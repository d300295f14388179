/*
 * Each method fetches the default SharedPreferences for the given context, then either reads a key
 * with a fallback value or writes it.
 */
package com.cm.engineer51.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's settings (login phone/password/hash, uid, fact_id, push switches)
 * in the default SharedPreferences file.
 */
public class PrefUtils {

    public static String getPrefString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply() writes to disk in the background; the new value can be read from memory at once,
        // but the call reports no success.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
