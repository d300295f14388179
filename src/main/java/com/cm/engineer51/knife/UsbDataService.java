/*
 * A bound service that keeps a USBDataReceiver thread running for as long as the service lives.
 * onCreate starts the receiver and a watchdog thread that checks it once a second. onDestroy first
 * stops the watchdog and waits for it to end, then stops the receiver and drops every registered
 * callback. Clients that bind get a NotifyCallBack stub whose notifyMainUiThread does nothing.
 */
package com.cm.engineer51.knife;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.cm.engineer51.NotifyCallBack;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.java_websocket.client.WebSocketClient;

public class UsbDataService extends Service {
    private UsbDataBinder usbDataBinder;
    private USBDataReceiver receiverThread;
    private ListenReceivedThread listenReceivedThread;
    private RemoteCallbackList<NotifyCallBack> mCallBacks = new RemoteCallbackList<>();
    private WebSocketClient mSocketClient;

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base Service returns START_STICKY here on current platforms, so the system recreates
        // the service after killing it.
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    @Override
    public boolean stopService(Intent name) {
        Log.d("aaaaa", "aaaacc");
        return super.stopService(name);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // This is set in onCreate, which the system runs before any bind reaches the service.
        return usbDataBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        usbDataBinder = new UsbDataBinder();
        receiverThread = new USBDataReceiver(UsbDataService.this);
        receiverThread.start();
        listenReceivedThread = new ListenReceivedThread();
        listenReceivedThread.start();


    }

    @Override
    public void onDestroy() {
        Log.d("aaaaa", "aaaaab");
        super.onDestroy();
        // The watchdog is interrupted and joined before stopMe is called. Otherwise it could see
        // the stopped receiver as dead and start a new one after the service is gone.
        listenReceivedThread.interrupt();
        try {
            listenReceivedThread.join();
        } catch (InterruptedException e) {
            // Puts the interrupt flag back, because catching InterruptedException clears it.
            Thread.currentThread().interrupt();
        }
        receiverThread.stopMe();
        // kill unregisters every callback, so no client stays held after the service is destroyed.
        mCallBacks.kill();

    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    private String getHmtoDate() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式

        String time = df.format(new Date());// new Date()为获取当前系统时间
        return time;
    }

    private void init() {
    }


    // Restarts the receiver thread whenever it has died or been interrupted
    private class ListenReceivedThread extends Thread {
        @Override
        public void run() {
            while (!isInterrupted()) {
                try {
                    sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                // receiverThread is reassigned here on the watchdog thread and read in onDestroy.
                // The join in onDestroy makes this last assignment visible to the thread calling
                // stopMe.
                if (receiverThread.isInterrupted() || !receiverThread.isAlive()) {
                    receiverThread = new USBDataReceiver(UsbDataService.this);
                    receiverThread.start();

                }
            }
        }
    }

    public class UsbDataBinder extends NotifyCallBack.Stub {
        @Override
        public void notifyMainUiThread(String b) throws RemoteException {

        }

    }
}
