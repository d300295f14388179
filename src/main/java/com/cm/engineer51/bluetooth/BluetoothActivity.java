/*
 * Lists the paired devices once Bluetooth is on and, from API 31, the connect permission is
 * granted. Tapping one opens an RFCOMM socket on a worker thread; after that a ReadThread appends
 * incoming bytes to the receive view and send writes the typed text to the socket. socket,
 * outputStream, readThread and connectId are shared by the UI and worker threads, and every write
 * to them happens under the activity's monitor. Each connect takes a new connectId, so an older
 * attempt that finishes late sees the mismatch and closes its own socket instead of taking over.
 */
package com.cm.engineer51.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cm.engineer51.R;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Bluetooth serial debug terminal: lists the paired devices, connects to the chosen one over
 * RFCOMM (serial port profile), shows what it receives and sends the typed text.
 */
public class BluetoothActivity extends BaseActivity {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int REQUEST_CONNECT_PERMISSION = 1;

    private BluetoothAdapter bluetoothAdapter;
    private List<BluetoothDevice> devices = new ArrayList<>();
    private ArrayAdapter<String> deviceAdapter;
    private BluetoothSocket socket;
    private OutputStream outputStream;
    private ReadThread readThread;
    /**
     * Attempt counter: every connect increments it, and a worker compares its own copy against it
     * to learn that a newer connect or closeSocket has replaced it.
     */
    private int connectId;

    private TextView stateTv;
    private TextView receiveTv;
    private EditText sendEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);

        stateTv = (TextView) findViewById(R.id.state);
        receiveTv = (TextView) findViewById(R.id.receive);
        sendEt = (EditText) findViewById(R.id.send_text);
        ListView deviceList = (ListView) findViewById(R.id.device_list);
        deviceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        deviceList.setAdapter(deviceAdapter);
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                connect(devices.get(position));
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send(sendEt.getText().toString());
            }
        });

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            stateTv.setText("设备不支持蓝牙");
            return;
        }
        // From API 31 the bonded-device list needs BLUETOOTH_CONNECT at run time, so listing waits
        // for onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 31 && checkSelfPermission(android.Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.BLUETOOTH_CONNECT}, REQUEST_CONNECT_PERMISSION);
            return;
        }
        listBondedDevices();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial leaves the device list empty and the state text unchanged.
        if (requestCode == REQUEST_CONNECT_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            listBondedDevices();
        }
    }

    /**
     * devices and deviceAdapter are cleared and filled in step, so a tapped list position indexes
     * devices directly.
     */
    private void listBondedDevices() {
        if (!bluetoothAdapter.isEnabled()) {
            stateTv.setText("请先打开蓝牙");
            return;
        }
        devices.clear();
        deviceAdapter.clear();
        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            devices.add(device);
            deviceAdapter.add(device.getName() + "\n" + device.getAddress());
        }
        stateTv.setText(devices.isEmpty() ? "没有已配对的蓝牙设备" : "请选择要连接的设备");
    }

    private void connect(final BluetoothDevice device) {
        // The old connection goes first, so its reader stops and send cannot write to it while the
        // new one is opening.
        closeSocket();
        final int id;
        synchronized (this) {
            id = ++connectId;
        }
        stateTv.setText("正在连接 " + device.getName());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The socket is published before the blocking connect, so closeSocket from a
                    // newer tap or from onDestroy can close it and end the wait.
                    BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    synchronized (BluetoothActivity.this) {
                        if (id != connectId) {
                            s.close();
                            return;
                        }
                        socket = s;
                    }
                    // Blocks until connected; if another thread closes the socket meanwhile, this
                    // throws and lands in the catch below.
                    s.connect();
                    // Checked again because a newer connect may have started while connect() was
                    // blocking; the stale socket is closed and no reader is started.
                    synchronized (BluetoothActivity.this) {
                        if (id != connectId) {
                            s.close();
                            return;
                        }
                        outputStream = s.getOutputStream();
                        readThread = new ReadThread(s.getInputStream());
                        readThread.start();
                    }
                    setState("已连接 " + device.getName());
                } catch (IOException e) {
                    // A failure of a replaced attempt stays silent, so it cannot tear down or
                    // overwrite the state of the current one. closeSocket can run here because the
                    // monitor is reentrant.
                    synchronized (BluetoothActivity.this) {
                        if (id != connectId) {
                            return;
                        }
                        closeSocket();
                    }
                    setState("连接失败");
                }
            }
        }).start();
    }

    private void send(String text) {
        // outputStream is null until a connect completes, and again after closeSocket.
        if (outputStream == null) {
            ToastUtils.showToast(this, "设备未连接");
            return;
        }
        try {
            // getBytes and the String decode in ReadThread both use the platform default charset.
            outputStream.write(text.getBytes());
            sendEt.setText("");
        } catch (IOException e) {
            ToastUtils.showToast(this, "发送失败");
        }
    }

    /**
     * Called from worker threads, so the view update is posted to the UI thread.
     */
    private void setState(final String state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                stateTv.setText(state);
            }
        });
    }

    /**
     * Setting running to false alone would not stop a reader blocked in read; closing the socket
     * makes that read throw, and the flag then tells the reader to stay quiet.
     */
    private synchronized void closeSocket() {
        if (readThread != null) {
            readThread.running = false;
            readThread = null;
        }
        outputStream = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }

    private class ReadThread extends Thread {
        private final InputStream inputStream;
        /**
         * Written by closeSocket on another thread and read by this loop, hence volatile.
         */
        private volatile boolean running = true;

        ReadThread(InputStream inputStream) {
            this.inputStream = inputStream;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            try {
                while (running) {
                    int len = inputStream.read(buffer);
                    // A negative count means the stream ended; the loop exits without showing a
                    // state.
                    if (len < 0) {
                        break;
                    }
                    final String text = new String(buffer, 0, len);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            receiveTv.append(text);
                        }
                    });
                }
            } catch (IOException e) {
                // running is false only when closeSocket caused the exception, so an intentional
                // close shows no "disconnected" text.
                if (running) {
                    setState("连接已断开");
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Ends both the reader and any connect still blocking, because both wait on the socket.
        closeSocket();
        super.onDestroy();
    }
}
