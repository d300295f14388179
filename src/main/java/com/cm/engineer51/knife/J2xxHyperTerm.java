/*
 * Runs a USB serial terminal screen. On start it lists the attached USB devices and keeps one of
 * them; the open button claims that device's first interface and starts a reader thread, and the
 * send button writes the typed text out. The connection, the two bulk endpoints and the reader
 * thread are shared state that openDevice fills in. Sending and reading both depend on openDevice
 * having succeeded first, and onDestroy stops the reader before it closes the connection.
 */
package com.cm.engineer51.knife;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.ToastUtils;

import java.util.Iterator;

/**
 * USB serial debug terminal: lists the attached USB devices, opens the first one (an FTDI serial
 * adapter on the debug knife), shows the bytes it receives and sends the typed text.
 */
public class J2xxHyperTerm extends BaseActivity {
    /**
     * Action of the broadcast that carries the user's answer to the permission dialog; the intent
     * is limited to this app's own package.
     */
    private static final String ACTION_USB_PERMISSION = "com.cm.engineer51.USB_PERMISSION";
    /**
     * ReadThread compares this with the device's vendor id to decide how many leading bytes of
     * each packet to drop.
     */
    private static final int FTDI_VENDOR_ID = 0x0403;

    private UsbManager usbManager;
    private UsbDevice device;
    /**
     * Null until openDevice succeeds, and set back to null when opening fails; the send button
     * checks it to refuse input before the device is open.
     */
    private UsbDeviceConnection connection;
    /**
     * Both endpoints are taken from interface 0 by their direction in openDevice.
     */
    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;
    private ReadThread readThread;

    private TextView deviceTv;
    private TextView receiveTv;
    private EditText sendEt;

    // Typed text goes to the open device through Data's listener.
    private Data data = new Data(new Listener() {
        @Override
        public void send(String msg) {
            // The text becomes bytes in the platform default charset and goes out as one bulk
            // transfer with a 1000 ms timeout.
            byte[] bytes = msg.getBytes();
            connection.bulkTransfer(outEndpoint, bytes, bytes.length, 1000);
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_j2xx_hyper_term);

        deviceTv = (TextView) findViewById(R.id.device_info);
        receiveTv = (TextView) findViewById(R.id.receive);
        sendEt = (EditText) findViewById(R.id.send_text);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDevice();
            }
        });
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Typing before the device is open only shows a toast, and the text stays in the
                // field.
                if (connection == null) {
                    ToastUtils.showToast(J2xxHyperTerm.this, "设备未打开");
                    return;
                }
                data.sends(sendEt.getText().toString());
                sendEt.setText("");
            }
        });

        // The manager must be set before listDevices, which reads its device list, so a device can
        // be chosen before the first tap on open.
        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        listDevices();
    }

    private void listDevices() {
        StringBuilder builder = new StringBuilder();
        Iterator<UsbDevice> iterator = usbManager.getDeviceList().values().iterator();
        while (iterator.hasNext()) {
            UsbDevice usbDevice = iterator.next();
            // Only the first device this iteration yields is kept, and only while none is chosen
            // yet, so later calls add to the text but never switch devices.
            if (device == null) {
                device = usbDevice;
            }
            builder.append(usbDevice.getDeviceName())
                    .append(" VID:").append(Integer.toHexString(usbDevice.getVendorId()))
                    .append(" PID:").append(Integer.toHexString(usbDevice.getProductId()))
                    .append("\n");
        }
        deviceTv.setText(device == null ? "未检测到USB设备" : builder.toString());
    }

    private void openDevice() {
        // A device plugged in after the screen opened is picked up here by listing again.
        if (device == null) {
            listDevices();
            if (device == null) {
                ToastUtils.showToast(this, "未检测到USB设备");
                return;
            }
        }
        // A second tap on an open device does nothing, so a second reader thread is never started
        // on the same connection.
        if (connection != null) {
            return;
        }
        // Without permission this only asks for it and returns; the user taps open again after
        // allowing access.
        if (!usbManager.hasPermission(device)) {
            PendingIntent permissionIntent = PendingIntent.getBroadcast(this, 0,
                    new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);
            usbManager.requestPermission(device, permissionIntent);
            ToastUtils.showToast(this, "请允许访问USB设备后再打开");
            return;
        }
        // If the interface has several bulk endpoints in one direction, the loop keeps the last
        // one.
        UsbInterface usbInterface = device.getInterface(0);
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    inEndpoint = endpoint;
                } else {
                    outEndpoint = endpoint;
                }
            }
        }
        connection = usbManager.openDevice(device);
        // Both endpoints are needed, so a connection without them is closed again and the screen
        // stays in the not-open state.
        if (connection == null || inEndpoint == null || outEndpoint == null) {
            if (connection != null) {
                connection.close();
            }
            connection = null;
            ToastUtils.showToast(this, "打开设备失败");
            return;
        }
        // With force true the system detaches any kernel driver holding the interface before this
        // app claims it.
        connection.claimInterface(usbInterface, true);
        readThread = new ReadThread();
        readThread.start();
        ToastUtils.showToast(this, "设备已打开");
    }

    private class ReadThread extends Thread {
        /**
         * Volatile so the false written by onDestroy on the UI thread is seen by this loop.
         */
        private volatile boolean running = true;

        @Override
        public void run() {
            byte[] buffer = new byte[inEndpoint.getMaxPacketSize()];
            // FTDI adapters put two modem-status bytes in front of every packet.
            int skip = device.getVendorId() == FTDI_VENDOR_ID ? 2 : 0;
            while (running) {
                // The 100 ms timeout makes the loop check running at least that often; a timeout
                // or error gives a negative length. With skip 2, a 2-byte packet holds only status
                // and is dropped, while a 7-byte packet yields 5 bytes of text starting at index
                // 2.
                int len = connection.bulkTransfer(inEndpoint, buffer, buffer.length, 100);
                if (len > skip) {
                    final String text = new String(buffer, skip, len - skip);
                    // TextViews may only be changed on the UI thread, so each chunk of text is
                    // posted there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            receiveTv.append(text);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The reader is stopped and joined before the connection is closed, so its transfer never
        // runs on a closed connection; the join waits up to about one 100 ms transfer.
        if (readThread != null) {
            readThread.running = false;
            try {
                readThread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the caught exception cleared.
                Thread.currentThread().interrupt();
            }
        }
        if (connection != null) {
            connection.close();
        }
        super.onDestroy();
    }
}
