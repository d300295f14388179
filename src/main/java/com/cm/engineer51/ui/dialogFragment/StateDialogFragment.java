package com.cm.engineer51.ui.dialogFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Opened by a recruitment row's "change state" button. Changing a post's state is not offered in
 * the app, so it says so, as the recruitment screen does for adding and deleting posts.
 */
public class StateDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("修改状态")
                .setMessage("此功能暂未开放")
                .setPositiveButton("确定", null)
                .create();
    }
}
