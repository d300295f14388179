/*
 * Pair of file and file_name strings that can travel in a Parcel.
 */
package com.cm.engineer51.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PFile implements Parcelable {
    public String file;
    public String file_name;

    /**
     * The only declared constructor, so code outside the package and subclasses cannot create one
     * with new; it reads file then file_name, the order writeToParcel writes them.
     */
    protected PFile(Parcel in) {
        file = in.readString();
        file_name = in.readString();
    }

    public static final Creator<PFile> CREATOR = new Creator<PFile>() {
        @Override
        public PFile createFromParcel(Parcel in) {
            return new PFile(in);
        }

        @Override
        public PFile[] newArray(int size) {
            return new PFile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(file);
        dest.writeString(file_name);
    }
}
