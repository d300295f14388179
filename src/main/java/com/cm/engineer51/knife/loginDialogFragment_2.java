/*
 * An untitled login dialog on a transparent background, with a phone-or-email field and a password
 * field. OK checks the format of the identifier locally, then calls HttpMethods.login with an
 * RxJava Subscriber. A LoginData result is stored on UserManager and the dialog is dismissed; an
 * error is shown as a toast with its message. Cancel starts MainActivity.
 */
package com.cm.engineer51.knife;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.LoginData;
import com.cm.engineer51.ui.activity.MainActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;

import rx.Subscriber;

public class loginDialogFragment_2 extends DialogFragment implements View.OnClickListener {
    private EditText passwordEx;
    private Activity mActivity;
    private EditText username;
    private String projecId;
    private String is_from_release;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        // Inflated with a null parent, so the layout_ params on the root are not applied and the
        // dialog window decides the size.
        View view = inflater.inflate(R.layout.frament_login_dialog, null);
        passwordEx =  view.findViewById(R.id.password);
        username =  view.findViewById(R.id.username);
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        // These window calls run after the dialog has been created but before its content view is
        // set, and requestFeature must be called before the content view is set.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                final String phone = username.getText().toString();
                final String password = passwordEx.getText().toString();
                // The input is rejected only when it is neither a valid phone number nor an email.
                // The password is not checked here.
                if (!Utils.isPhoneNumberValid(phone) && !Utils.isEmail(phone)) {
                    ToastUtils.showToast(getActivity(), "请输入正确的手机号或邮箱");
                    return;
                }
                // The callbacks call getActivity and dismiss, so they rely on the fragment still
                // being attached when the result arrives.
                HttpMethods.getInstance().login(phone, password, new Subscriber<LoginData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(LoginData loginData) {
                        // factService reads the uid for its polling requests from this stored
                        // LoginData.
                        UserManager.getInstance().loginData = loginData;
                        dismiss();
                    }
                });
                break;
            case R.id.btn_cancel:
                ActivityUtils.startActivity(getActivity(), MainActivity.class);
                break;
        }

    }
}
