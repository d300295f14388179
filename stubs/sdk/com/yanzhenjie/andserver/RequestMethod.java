/*
 * Stand-in for AndServer 1.1's com.yanzhenjie.andserver.RequestMethod (AndServer 1.1 is not served
 * by Maven). Only the method the app names is here.
 */
package com.yanzhenjie.andserver;

public enum RequestMethod {
    GET
}
