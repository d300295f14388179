/*
 * Shows a pay-password form with OK and Cancel in a title-less dialog on a transparent window. OK
 * sends the typed password to HttpMethods.applyMember while the Loading spinner covers the wait.
 * The Subscriber then either toasts the error, or toasts the reply and finishes the activity
 * hosting the dialog. Cancel only closes the dialog.
 */
package com.cm.engineer51.ui.dialogFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.widget.Loading;

import rx.Subscriber;

/**
 * Pay-password dialog for buying the membership from the balance (MemberActivity). On success the
 * server's message is shown and the host screen closes.
 */
public class ExitDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Kept from onCreateView so the request callbacks can still reach the host after the dialog
     * has been dismissed.
     */
    private FragmentActivity mActivity;
    private EditText paypassword;
    private Loading loader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        loader = new Loading(mActivity);
        View view = inflater.inflate(R.layout.fragment_dialog_exit, null);
        paypassword = (EditText) view.findViewById(R.id.pay_password);
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature works here because a DialogFragment sets the dialog's content only after
        // onCreateView returns; calling it once content is added throws.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog before anything else runs. For Cancel that is the whole
        // effect, since the switch has no case for it.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_ok:
                // The spinner stays up until onError or onNext closes it.
                loader.show("正在支付...请稍后");
                // The pay password is checked first; my/apply_member runs only when it is right.
                HttpMethods.getInstance().applyMember(paypassword.getText().toString(), new Subscriber<String>() {
                    // Nothing happens on completion; the spinner and the messages are handled in
                    // onError and onNext.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loader.isShowing()) {
                            loader.dismiss();
                        }
                        ToastUtils.showToast(mActivity, e.getMessage());
                    }

                    @Override
                    public void onNext(String s) {
                        if (loader.isShowing()) {
                            loader.dismiss();
                        }
                        ToastUtils.showToast(mActivity, s);
                        mActivity.finish();
                    }
                });
                break;
        }
    }
}
