/*
 * Shows a pay-password dialog for a project and, on confirm, chains two server calls: it checks
 * the entered password first and, only if that check returns result 1, sends the
 * "project"/"go_pay" action with the user id, a token and the project id. The project id is read
 * from the host activity's intent when the view is created. Both calls run on the io scheduler and
 * deliver on the main thread to an EngineerSubscriber. Outcomes are posted as EventBus events
 * tagged with this class's name.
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
import com.cm.engineer51.api.ApiException;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Event;
import com.cm.engineer51.bean.HttpResult;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.UserManager;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PayCommonProjectDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Captured in onCreateView so the toast in the subscriber still has a context after the dialog
     * has been dismissed.
     */
    private FragmentActivity mActivity;
    private EditText paypassword;
    private String is_from_release;
    private String projecId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        View view = inflater.inflate(R.layout.fragment_dialog_exit, null);
        paypassword = (EditText) view.findViewById(R.id.pay_password);
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Read once under the key "projecId". getStringExtra returns null when the extra is
        // absent, and that null would then go into the map as project_id.
        projecId = getActivity().getIntent().getStringExtra("projecId");
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog first. The cancel button has no case, so dismissing is all
        // it does.
        dismiss();
        switch (v.getId()) {
            case R.id.btn_ok:
                // Built before the password check and declared final so the anonymous flatMap
                // function can capture it for the second call.
                final Map<String, String> map = new HashMap<>();
                map.put("uid", UserManager.getInstance().loginData.id);
                // This token uses "project"/"go_pay", while the password check below generates its
                // own token from "my"/"paypwd".
                map.put("token", UserManager.getInstance().generateToken("project", "go_pay"));
                map.put("project_id", projecId);
                HttpMethods.getInstance().getEngineerService().isPayPasswordRight(
                        UserManager.getInstance().loginData.id,
                        UserManager.getInstance().loginData.hash,
                        UserManager.getInstance().generateToken("my", "paypwd"),
                        paypassword.getText().toString()
                ).flatMap(new Func1<HttpResult<String>, Observable<HttpResult<String>>>() {
                    @Override
                    public Observable<HttpResult<String>> call(HttpResult<String> stringHttpResult) {
                        // Any result other than 1 posts event 5000 and throws ApiException. That
                        // turns the stream into an error, so doAction is never sent and the error
                        // reaches the EngineerSubscriber instead of onNext.
                        if (stringHttpResult.getResult() != 1) {
                            EventBus.getDefault().post(
                                    new Event(5000, "PayCommonProjectDialogFragment"));
                            throw new ApiException(stringHttpResult);
                        }
                        // The go_pay observable replaces the password result, so onNext below only
                        // ever sees the pay action's response.
                        return HttpMethods.getInstance().getEngineerService().doAction("project", "go_pay", map);
                    }
                }).subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EngineerSubscriber(new SubscriberOnNextListener<HttpResult<String>>() {
                            @Override
                            public void onNext(HttpResult<String> resultResult) {
                                // The pay call can itself fail with result other than 1. In that
                                // case the server content is shown as a toast, and only a result
                                // of 1 posts event 1001.
                                if (resultResult.getResult() != 1) {
                                    ToastUtils.showToast(mActivity, resultResult.getContent());
                                    return;
                                }
                                EventBus.getDefault().post(
                                        new Event(1001, "PayCommonProjectDialogFragment"));
                            }
                        }));
                break;
        }
    }

    /**
     * getActivity() is null once the fragment is detached, so call this only while the fragment is
     * attached.
     */
    public void stopActivity() {
        getActivity().finish();
    }
}
