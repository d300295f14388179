/*
 * Wraps one public url string with no other state or behavior.
 */
package com.cm.engineer51.bean;

public class play_log_url {
    /**
     * url : http://libvideo.live.126.net/34a7a8d95eb644108276532ee9525825_SD.mp4
     */
    public String url;

}
