/*
 * A service that runs a local HTTP server and polls a remote endpoint. onCreate starts the server
 * with a /login handler built from the device's unique id, on the port named by the
 * engineer51.terminal.port system property, or 8080 by default. Each start command schedules a
 * runnable that posts fact_id and the user id to the endpoint while a user is logged in and a
 * fact_id preference is set. onDestroy cancels the pending runnables and shuts the server down.
 */
package com.cm.engineer51.knife;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.cm.engineer51.httputils.HttpCallBack;
import com.cm.engineer51.httputils.HttpUtils;
import com.cm.engineer51.httputils.httpresponse;
import com.cm.engineer51.lib.MyApplication;
import com.cm.engineer51.utils.PrefUtils;
import com.cm.engineer51.utils.UserManager;
import com.yanzhenjie.andserver.AndServer;
import com.yanzhenjie.andserver.Server;

import java.util.HashMap;
import java.util.Map;

public class factService extends Service {
    private Handler handler = new Handler();
    private Runnable runnable;
    private Server server;

    // The local terminal server: LoginHandler answers GET /login?id=... with this device's id.
    @Override
    public void onCreate() {
        super.onCreate();
        server = AndServer.serverBuilder().port(Integer.getInteger("engineer51.terminal.port", 8080))
                .registerHandler("/login", new LoginHandler(IPUtils.getUniqueId(this))).build();
        server.startup();
    }

    @Override
    public void onDestroy() {
        // A null token removes every callback and message on this handler, which clears all
        // polling runnables queued by start commands.
        handler.removeCallbacksAndMessages(null);
        server.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        runnable = new Runnable() {
            @Override
            public void run() {
                // The login and fact_id checks are made on every tick, so posting starts or pauses
                // as they change without any need to reschedule.
                if (UserManager.getInstance().hasLogin && !"".equals(PrefUtils.getPrefString(MyApplication.mContext, "fact_id", ""))&&
                        PrefUtils.getPrefString(MyApplication.mContext, "fact_id", "") !=null) {

                    String address = "http://www.service-host.example/api/s_fact/index";
                    Map<String, String> map = new HashMap<>();
                    map.put("fact_id", PrefUtils.getPrefString(MyApplication.mContext, "fact_id", ""));
                    map.put("uid", UserManager.getInstance().loginData.id);
                    HttpUtils util = new HttpUtils();
                    util.post(address, map, new HttpCallBack<httpresponse>() {
                        @Override
                        public void onSuccess(String resultjson, httpresponse userinfo) {
                            Log.d("FastService", resultjson);
                        }

                        @Override
                        public void onFail(Throwable ex) {

                        }
                    });
                }
                // The runnable is reposted whether or not the request ran, so ticks keep coming
                // every 30 s even while logged out. The first tick comes 1 s after the start
                // command.
                handler.postDelayed(this, 30 * 1000);
            }
        };
        handler.postDelayed(runnable, 1000);
        return super.onStartCommand(intent, flags, startId);

    }
}
