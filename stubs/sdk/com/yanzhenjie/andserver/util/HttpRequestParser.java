/*
 * Stand-in for AndServer 1.1's com.yanzhenjie.andserver.util.HttpRequestParser (AndServer 1.1 is not
 * served by Maven). parseParams splits the query string of the request URI into name/value pairs;
 * the values are left URL-encoded (the caller decodes them).
 */
package com.yanzhenjie.andserver.util;

import java.util.HashMap;
import java.util.Map;

import org.apache.httpcore.HttpRequest;

public class HttpRequestParser {

    public static Map<String, String> parseParams(HttpRequest request) {
        Map<String, String> params = new HashMap<>();
        String uri = request.getRequestLine().getUri();
        int index = uri.indexOf('?');
        if (index < 0) {
            return params;
        }
        for (String pair : uri.substring(index + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }
}
