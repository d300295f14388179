package com.cm.engineer51.bean;

/**
 * A headline of the home feed (MainResp.news). No field of it is read by the app.
 */
public class News {
}
