/*
 * Generic result: code, message and data, all as strings.
 */
package com.cm.engineer51.bean;

public class ResultData {
    public String code;
    public String message;
    public String data;
}
