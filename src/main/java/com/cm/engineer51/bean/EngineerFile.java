package com.cm.engineer51.bean;

/**
 * A certificate file in EngineerDetailInfo. No field of it is read by the app.
 */
public class EngineerFile {
}
