package com.cm.engineer51.knife;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The one log file of the USB data service (engineer51/usb_log.txt on external storage), opened
 * for appending when first asked for and closed by stop().
 */
public class WriteLog {
    private static WriteLog instance;
    private FileWriter writer;

    private WriteLog() {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/engineer51/usb_log.txt");
        file.getParentFile().mkdirs();
        try {
            writer = new FileWriter(file, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized WriteLog getInstance() {
        if (instance == null) {
            instance = new WriteLog();
        }
        return instance;
    }

    /**
     * Flushes and closes the file; the next getInstance() opens it again.
     */
    public void stop() {
        synchronized (WriteLog.class) {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                writer = null;
            }
            instance = null;
        }
    }
}
