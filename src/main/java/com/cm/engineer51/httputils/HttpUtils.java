package com.cm.engineer51.httputils;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain HTTP calls for the tunnel/device API. The answer is parsed with Gson into the type the
 * callback is declared with (new HttpCallBack<UserInfo>() {...} gives UserInfo), and the callback
 * runs on the main thread.
 */
public class HttpUtils implements IHttpEngine {
    private static OkHttpClient client = new OkHttpClient();
    private static Gson gson = new Gson();
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void get(String url, Map<String, String> param, HttpCallBack callBack) {
        HttpUrl.Builder builder = HttpUrl.parse(serverUrl(url)).newBuilder();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        execute(new Request.Builder().url(builder.build()).build(), callBack);
    }

    /**
     * Sends param as an x-www-form-urlencoded POST body.
     */
    @Override
    public void post(String url, Map<String, String> param, HttpCallBack callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        execute(new Request.Builder().url(serverUrl(url)).post(body.build()).build(), callBack);
    }

    private void execute(Request request, final HttpCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callBack, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final String json = response.body().string();
                    final Object result = gson.fromJson(json, resultType(callBack));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(json, result);
                        }
                    });
                } catch (Exception e) {
                    fail(callBack, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final HttpCallBack callBack, final Throwable e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFail(e);
            }
        });
    }

    /**
     * The T of the callback's class, which extends HttpCallBack<T>.
     */
    private static Type resultType(HttpCallBack callBack) {
        return ((ParameterizedType) callBack.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * When the system property engineer51.server is set (e.g. "http://127.0.0.1:8080/"), its
     * scheme, host and port replace those of url; the path and query stay. A url that is not one
     * comes back as it is.
     */
    public static String serverUrl(String url) {
        HttpUrl server = HttpUrl.parse(System.getProperty("engineer51.server", ""));
        HttpUrl httpUrl = HttpUrl.parse(url);
        return server == null || httpUrl == null ? url : httpUrl.newBuilder().scheme(server.scheme())
                .host(server.host()).port(server.port()).build().toString();
    }
}
