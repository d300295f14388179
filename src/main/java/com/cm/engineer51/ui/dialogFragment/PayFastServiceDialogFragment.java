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
import com.cm.engineer51.bean.Event;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.widget.Loading;

import de.greenrobot.event.EventBus;

import rx.Subscriber;

/**
 * Pay-password dialog for a fast-response service paid from the balance. The service id is the
 * host's "projecId" intent extra. The outcome goes out as EventBus events tagged
 * "PayFastServiceDialogFragment": 1001 for paid, 1100 for failed or cancelled.
 */
public class PayFastServiceDialogFragment extends DialogFragment implements View.OnClickListener {

    private FragmentActivity mActivity;
    private EditText paypassword;
    private String projecId;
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
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Only the two buttons close the dialog, so a cancel always posts 1100.
        setCancelable(false);
        projecId = mActivity.getIntent().getStringExtra("projecId");
        return view;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        switch (v.getId()) {
            case R.id.btn_ok:
                loader.show("正在支付...请稍后");
                HttpMethods.getInstance().payFastService(paypassword.getText().toString(), projecId,
                        new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                ToastUtils.showToast(mActivity, e.getMessage());
                                if (loader.isShowing()) {
                                    loader.dismiss();
                                }
                                EventBus.getDefault().post(
                                        new Event(1100, "PayFastServiceDialogFragment"));
                            }

                            @Override
                            public void onNext(String s) {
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
}
