/*
 * Passes each sends message straight to the listener given at construction.
 */
package com.cm.engineer51.knife;

public class Data {
    public Data(Listener listener){
        mListener=listener;
    }
    public Listener mListener;
    public void sends(String msg){
        mListener.send(msg);
    }
}
