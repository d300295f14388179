package com.cm.engineer51.knife;

import android.content.Context;
import android.provider.Settings;

import com.cm.engineer51.utils.PrefUtils;

import java.util.UUID;

/**
 * Identifies this device to the tunnel server (sent as "mac", and used as the device's DNS label).
 */
public class IPUtils {

    /**
     * The device's ANDROID_ID; when there is none, a random id made once and kept in the
     * preferences. Letters and digits only.
     */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            id = PrefUtils.getPrefString(context, "device_id", "");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString().replace("-", "");
                PrefUtils.setPrefString(context, "device_id", id);
            }
        }
        return id;
    }
}
