/*
 * Runs one download per start command. onStartCommand reads the url and filename extras, and a new
 * thread fetches the file with OkHttp into the external files dir. The outcome is posted back to
 * the main thread, where a toast reports success or failure and the service stops for that
 * startId.
 */
package com.cm.engineer51.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.cm.engineer51.httputils.HttpUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new version given by extra "url" into the app's external files dir, under the
 * name given by extra "filename", on a background thread, then stops itself.
 */
public class UpdateService extends Service {
    private static final String TAG = "UpdateService";
    /**
     * Bound to the main looper so the toast and stopSelf run on the UI thread, not on the download
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra("url");
        final String filename = intent.getStringExtra("filename");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(url, new File(getExternalFilesDir(null), filename));
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UpdateService.this, ok ? "下载完成" : "下载失败", Toast.LENGTH_SHORT).show();
                        // stopSelf(startId) stops the service only if no later start command has
                        // arrived, so overlapping downloads each get to report before the service
                        // ends.
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        // Not sticky: if the process dies mid-download, the system does not restart the service
        // and the download is not retried.
        return START_NOT_STICKY;
    }

    private boolean download(String url, File file) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(HttpUtils.serverUrl(url)).build();
        try {
            Response response = client.newCall(request).execute();
            // A non-2xx status counts as failure. The response is closed here because the try
            // blocks below are never reached on this path.
            if (!response.isSuccessful()) {
                Log.d(TAG, "download failed: " + response.code());
                response.close();
                return false;
            }
            try {
                InputStream in = response.body().byteStream();
                // FileOutputStream truncates an existing file, so a repeated download replaces the
                // old copy. If reading fails midway, a partial file stays on disk.
                OutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    // The nested finally blocks close the file first and then the response, even
                    // when a read or write throws; the IOException then reaches the outer catch
                    // and is reported as a failed download.
                    out.close();
                }
            } finally {
                response.close();
            }
            Log.d(TAG, "downloaded " + file.getAbsolutePath());
            return true;
        } catch (IOException e) {
            Log.d(TAG, "download failed", e);
            return false;
        }
    }
}
