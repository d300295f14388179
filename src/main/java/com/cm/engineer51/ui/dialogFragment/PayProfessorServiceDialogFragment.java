/*
 * Pay-password dialog for a professor service. On confirm it shows a loading indicator and passes
 * the password, a pid and a type to HttpMethods.payProfessorService together with a subscriber.
 * The type is read from the activity intent when the view is created; the pid is read when pay
 * runs. Results are reported as EventBus events tagged "PayFastServiceDialogFragment": 1001 on
 * success, and 1100 on error or cancel.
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
import android.widget.TextView;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Event;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.widget.Loading;

import de.greenrobot.event.EventBus;

import rx.Subscriber;

public class PayProfessorServiceDialogFragment extends DialogFragment implements View.OnClickListener {

    private FragmentActivity mActivity;
    private EditText paypassword;
    private TextView title;
    private String pid;
    private Loading loader;
    String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // The loader is built on the activity rather than the dialog view, so it can stay visible
        // after dismiss() closes the dialog at the top of onClick.
        loader = new Loading(mActivity);
        View view = inflater.inflate(R.layout.fragment_dialog_exit, null);
        paypassword = (EditText) view.findViewById(R.id.pay_password);
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps cannot close the dialog, so only the two buttons end it and each
        // of them posts or triggers an event.
        setCancelable(false);
        // Read once; stays null if the intent has no "type" extra.
        type = mActivity.getIntent().getStringExtra("type");
        return view;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before either branch runs, so the loader is the only visible feedback
        // during payment.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_ok:
                loader.show("正在支付...请稍后");
                // onCompleted is empty, so the loader is hidden only by onNext or onError.
                pay(paypassword.getText().toString(), new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Shows the exception message, hides the loader only if it is
                                // still showing, then posts 1100, the same code the cancel button
                                // posts.
                                ToastUtils.showToast(mActivity,e.getMessage());
                                if (loader.isShowing()) {
                                    loader.dismiss();
                                }
                                EventBus.getDefault().post(
                                        new Event(1100, "PayFastServiceDialogFragment"));
                            }

                            @Override
                            public void onNext(String normalResult) {
                                // Success posts 1001 before the loader is hidden.
                                EventBus.getDefault().post(
                                        new Event(1001, "PayFastServiceDialogFragment"));
                                if (loader.isShowing()) {
                                    loader.dismiss();
                                }
                            }
                        });
                break;
            case R.id.btn_cancel:
                EventBus.getDefault().post(
                        new Event(1100, "PayFastServiceDialogFragment"));
                break;
        }
    }

    /**
     * Sends the payment. pid is read from the activity intent at click time, not when the view is
     * created.
     */
    protected void pay(String password, Subscriber<String> subscriber) {
        pid = getActivity().getIntent().getStringExtra("pid");
        HttpMethods.getInstance().payProfessorService(password, pid, type, subscriber);
    }
}
