/*
 * Stand-in for AndServer 1.1's com.yanzhenjie.andserver.Server (AndServer 1.1 is not served by
 * Maven). A small HTTP server on org.apache.httpcore's ServerBootstrap: each RequestHandler is
 * served at its path, and a handler whose handle method carries @RequestMapping only gets the
 * methods it names (others are answered 405).
 */
package com.yanzhenjie.andserver;

import android.util.Log;

import com.yanzhenjie.andserver.annotation.RequestMapping;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.HttpStatus;
import org.apache.httpcore.impl.bootstrap.HttpServer;
import org.apache.httpcore.impl.bootstrap.ServerBootstrap;
import org.apache.httpcore.protocol.HttpContext;
import org.apache.httpcore.protocol.HttpRequestHandler;

public class Server {
    private static final String TAG = "AndServer";

    private final int port;
    private final Map<String, RequestHandler> handlers;
    private HttpServer httpServer;

    private Server(Builder builder) {
        this.port = builder.port;
        this.handlers = builder.handlers;
    }

    public void startup() {
        ServerBootstrap bootstrap = ServerBootstrap.bootstrap().setListenerPort(port);
        for (Map.Entry<String, RequestHandler> entry : handlers.entrySet()) {
            bootstrap.registerHandler(entry.getKey(), new MappedHandler(entry.getValue()));
        }
        httpServer = bootstrap.create();
        try {
            httpServer.start();
        } catch (IOException e) {
            // A failed start is only logged here, leaving httpServer null so that shutdown does
            // nothing; AndServer 1.1 instead reports the error to the Server.Listener passed to
            // its builder, which this stub's Builder does not take.
            Log.e(TAG, "startup failed on port " + port, e);
            httpServer = null;
        }
    }

    public void shutdown() {
        if (httpServer != null) {
            httpServer.shutdown(1, TimeUnit.SECONDS);
            httpServer = null;
        }
    }

    private static class MappedHandler implements HttpRequestHandler {
        private final RequestHandler handler;
        private RequestMethod[] methods = new RequestMethod[0];

        MappedHandler(RequestHandler handler) {
            this.handler = handler;
            try {
                RequestMapping mapping = handler.getClass().getMethod("handle", HttpRequest.class,
                        HttpResponse.class, HttpContext.class).getAnnotation(RequestMapping.class);
                if (mapping != null) {
                    methods = mapping.method();
                }
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "no handle method", e);
            }
        }

        @Override
        public void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException {
            if (methods.length > 0) {
                String name = request.getRequestLine().getMethod();
                boolean allowed = false;
                for (RequestMethod method : methods) {
                    if (method.name().equalsIgnoreCase(name)) {
                        allowed = true;
                    }
                }
                if (!allowed) {
                    response.setStatusCode(HttpStatus.SC_METHOD_NOT_ALLOWED);
                    return;
                }
            }
            handler.handle(request, response, context);
        }
    }

    public static class Builder {
        private int port = 8080;
        private final Map<String, RequestHandler> handlers = new LinkedHashMap<>();

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder registerHandler(String path, RequestHandler handler) {
            handlers.put(path, handler);
            return this;
        }

        public Server build() {
            return new Server(this);
        }
    }
}
