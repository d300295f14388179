package com.cm.engineer51.utils;

import android.os.Environment;

/**
 * Where the app keeps its pictures (camera shots and compressed upload copies).
 */
public class FileUtils {

    /**
     * A directory path ending in "/", so callers append a file name directly. MyApplication
     * creates the directory when the app starts.
     */
    public static String imagePath = Environment.getExternalStorageDirectory().getPath() + "/engineer51/image/";
}
