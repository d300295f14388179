package com.cm.engineer51.bean;

/**
 * The envelope of every server answer: result 1 means success, info is the payload and content
 * the message for the user.
 */
public class HttpResult<T> {
    private int result;
    private T info;
    private String content;

    public int getResult() {
        return result;
    }

    public T getInfo() {
        return info;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
