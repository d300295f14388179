/*
 * Manages one ProgressDialog for an activity. show creates the dialog with the current cancel
 * setting, or only updates the message if it is already showing. dismiss closes the dialog and
 * drops it. Both post their work through runOnUiThread, so they can be called from any thread.
 */
package com.cm.engineer51.widget;

import android.app.Activity;
import android.app.ProgressDialog;

import com.cm.engineer51.R;

public class Loading {

    private ProgressDialog mProgress;
    private Activity mContext;
    /**
     * True by default; it is read only when a new dialog is created.
     */
    private boolean canCancel;

    public Loading(Activity context) {
        mContext = context;
        canCancel = true;
    }

    public boolean isShowing() {
        return mProgress != null && mProgress.isShowing();
    }

    public void show() {
        show(mContext.getResources().getString(R.string.loading));
    }

    public void setCanCancel(boolean cancancel) {
        canCancel = cancancel;
    }

    public void show(final String message) {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                // A visible dialog is reused, so a later setCanCancel does not reach it.
                if (mProgress != null && mProgress.isShowing()) {
                    mProgress.setMessage(message);
                } else {
                    dismiss();
                    mProgress = new ProgressDialog(mContext);
                    mProgress.setCancelable(canCancel);
                    mProgress.setMessage(message);
                    mProgress.show();
                }
            }
        };
        mContext.runOnUiThread(action);
    }

    public void dismiss() {
        Runnable action = new Runnable() {
            @Override
            public void run() {
                // Any exception from dismissing is swallowed, and mProgress is then left set.
                try {
                    if (isShowing()) {
                        mProgress.dismiss();
                        mProgress = null;
                    }
                } catch (Exception e) {

                }
            }
        };
        mContext.runOnUiThread(action);
    }
}
