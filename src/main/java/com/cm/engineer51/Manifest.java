/*
 * Holds the app's custom permission name as a string constant.
 */
package com.cm.engineer51;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.cm.engineer51.permission.JPUSH_MESSAGE";
    }
}
