package com.cm.engineer51.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A certificate picture of the user, passed to the upload screen in the "cer" list.
 */
public class Certificate implements Parcelable {
    /**
     * The picture: a URL from the server, or a local file path before upload.
     */
    public String img;

    public Certificate() {
    }

    protected Certificate(Parcel in) {
        img = in.readString();
    }

    public static final Creator<Certificate> CREATOR = new Creator<Certificate>() {
        @Override
        public Certificate createFromParcel(Parcel in) {
            return new Certificate(in);
        }

        @Override
        public Certificate[] newArray(int size) {
            return new Certificate[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(img);
    }
}
