/*
 * Stand-in for AndServer 1.1's com.yanzhenjie.andserver.RequestHandler (AndServer 1.1 is not served
 * by Maven). A handler answers the requests of the path it is registered for.
 */
package com.yanzhenjie.andserver;

import java.io.IOException;

import org.apache.httpcore.HttpException;
import org.apache.httpcore.HttpRequest;
import org.apache.httpcore.HttpResponse;
import org.apache.httpcore.protocol.HttpContext;

public interface RequestHandler {
    void handle(HttpRequest request, HttpResponse response, HttpContext context) throws HttpException, IOException;
}
