/*
 * Single-method callback that receives a string message.
 */
package com.cm.engineer51.knife;

public interface Listener {
    void send(String msg);
}
