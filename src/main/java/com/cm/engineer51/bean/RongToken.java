/*
 * Holds a single token string.
 */
package com.cm.engineer51.bean;

public class RongToken {
    public String token;
}
