/*
 * Plain pair of file and file_name strings, without the Parcelable support PFile has.
 */
package com.cm.engineer51.bean;

public class ProgectFile {
    public String file;
    public String file_name;
}
