/*
 * A background thread that stays alive, sleeping 50 ms on each pass, until stopMe clears its run
 * flag; stopMe also stops the shared WriteLog instance. UsbDataService creates this thread and
 * watches it. appIsRunning reports whether the name of any running process starts with a given
 * prefix.
 */
package com.cm.engineer51.knife;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import org.java_websocket.client.WebSocketClient;

public class USBDataReceiver extends Thread {

    private WebSocketClient mSocketClient;
    private UsbDataService mService;
    /**
     * Volatile so that a stopMe call made from another thread is seen by the run loop on its next
     * pass.
     */
    private volatile boolean state = false;
    private WriteLog writelog = WriteLog.getInstance();

    public USBDataReceiver(UsbDataService service) {
        this.mService = service;
        this.state = true;
    }

    @Override
    public void run() {
        while (this.state) {
            try {
                Thread.sleep(50);

            } catch (InterruptedException e) {
                // An interrupt is only printed and the loop goes on, so only stopMe ends the
                // thread.
                e.printStackTrace();
            }
        }
    }

    public boolean appIsRunning(Context ctx, String processName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = am.getRunningAppProcesses();
        if (lists != null)
            for (ActivityManager.RunningAppProcessInfo info : lists) {
                // This is a prefix match, so "com.a" also matches processes such as "com.a:remote"
                // or "com.ab".
                if (info.processName.startsWith(processName)) {
                    isRunning = true;
                    break;
                }
            }
        return isRunning;
    }

    public void stopMe() {
        this.state = false;
        writelog.stop();
    }
}
