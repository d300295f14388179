/*
 * A signal with no data that an action succeeded, used by EngineerAction.
 */
package com.cm.engineer51.ui.action;

public interface ECallback {
    void callback();
}
