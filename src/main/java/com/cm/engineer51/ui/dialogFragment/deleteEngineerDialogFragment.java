/*
 * Builds a two-button AlertDialog in onCreateDialog. Confirm reads the target fragment, its
 * request code and the "eid" argument, then calls HttpMethods.delEngineerInfo. The listener toasts
 * the server's text and reports back to the target. Cancel just closes the dialog.
 */
package com.cm.engineer51.ui.dialogFragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ToastUtils;

/**
 * Confirms removing engineers (my/en_del). The "eid" argument holds the selected ids, joined by
 * commas. After the server accepts, the target fragment gets onActivityResult(request code,
 * RESULT_OK, null) so it can reload.
 */
public class deleteEngineerDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Captured as final so the request callback, which can arrive after the dialog is gone,
        // still has a context for the toast.
        final Activity activity = getActivity();
        return new AlertDialog.Builder(activity)
                .setMessage("确定删除选中的工程师？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Target and request code are read on the click, before the request
                        // starts, because the callback needs them later.
                        final Fragment target = getTargetFragment();
                        final int requestCode = getTargetRequestCode();
                        String eid = getArguments().getString("eid");
                        HttpMethods.getInstance().delEngineerInfo(eid, new EngineerSubscriber<String>(new SubscriberOnNextListener<String>() {
                            @Override
                            public void onNext(String s) {
                                ToastUtils.showToast(activity, s);
                                // Without a target fragment the deletion still runs and only the
                                // toast is shown.
                                if (target != null) {
                                    target.onActivityResult(requestCode, Activity.RESULT_OK, null);
                                }
                            }
                        }));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
