/*
 * Stand-in for AndServer 1.1's com.yanzhenjie.andserver.AndServer (AndServer 1.1 is not served by
 * Maven): the entry point that builds a Server.
 */
package com.yanzhenjie.andserver;

public class AndServer {

    public static Server.Builder serverBuilder() {
        return new Server.Builder();
    }
}
