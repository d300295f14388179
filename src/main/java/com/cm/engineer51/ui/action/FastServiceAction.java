/*
 * Runs the owner's actions on an ExpertService from a host Activity. Accepting or rejecting the
 * delivered work first asks for confirmation in an EngineerDialog. It then sends a "project"
 * request keyed by "id" with a token built from the same module and action names. On success it
 * toasts the server's reply and hands the same ExpertService to the ServiceCallback given at
 * construction. Paying is gated on is_pay_psw. Paying and commenting both start activities for a
 * result with request code 100.
 */
package com.cm.engineer51.ui.action;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.ExpertService;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.ui.activity.PayFastServiceActivity;
import com.cm.engineer51.ui.activity.ServiceCommentActivity;
import com.cm.engineer51.ui.activity.SetPayPasswordActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

public class FastServiceAction {
    private String TAG = "OrderAction";
    private Activity activity;
    /**
     * checkPass and checkNoPass call this without a null check, so it must be non-null whenever
     * they succeed.
     */
    private ServiceCallback mECallback;

    public FastServiceAction(Activity activity, ServiceCallback listener) {
        this.activity = activity;
        this.mECallback = listener;
    }

    /**
     * An is_pay_psw error sends a logged-in user to SetPayPasswordActivity with 1 and anyone else
     * to LoginActivity. Otherwise the pay screen opens with the service id under "pid".
     */
    public void payProfessorService(final ExpertService expertService) {
        HttpMethods.getInstance().is_pay_psw(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (UserManager.getInstance().hasLogin) {
                    ActivityUtils.startActivity(activity, SetPayPasswordActivity.class, 1);
                } else {
                    ActivityUtils.startActivity(activity, LoginActivity.class);
                }
            }

            @Override
            public void onNext(String s) {
                Intent intent = new Intent(activity, PayFastServiceActivity.class);
                intent.putExtra("pid", expertService.id);
                // Request code 100 is shared with commentService, so the host gets the same code
                // back from both screens.
                activity.startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Sends action "not_through". checkPass below differs only in action "through" and in its
     * dialog text.
     */
    public void checkNoPass(final ExpertService expertService) {
        Log.d(TAG, "checkNoPassYes: 验收不通过");
        new EngineerDialog.Builder(activity)
                .message("确认验收不通过，项目将返回待验收状态")
                .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                    @Override
                    public void onClick(EngineerDialog dialog) {
                        Map<String, String> map = new HashMap<>();
                        String m = "project";
                        String a = "not_through";
                        map.put("uid", UserManager.getInstance().loginData.id);
                        map.put("token", UserManager.getInstance().generateToken(m, a));
                        // These service requests send the id under "id", where EngineerAction
                        // sends "project_id".
                        map.put("id", expertService.id);
                        HttpMethods.getInstance()
                                .doAction(m, a, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        ToastUtils.showToast(activity, s);
                                        mECallback.callback(expertService);
                                    }
                                }));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .build()
                .show();

    }

    public void checkPass(final ExpertService expertService) {
        Log.d(TAG, "checkNoPassYes: 验收通过");
        new EngineerDialog.Builder(activity)
                .message("确认验收通过，将完成该项目")
                .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                    @Override
                    public void onClick(EngineerDialog dialog) {
                        Map<String, String> map = new HashMap<>();
                        String m = "project";
                        String a = "through";
                        map.put("uid", UserManager.getInstance().loginData.id);
                        map.put("token", UserManager.getInstance().generateToken(m, a));
                        map.put("id", expertService.id);
                        HttpMethods.getInstance()
                                .doAction(m, a, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        ToastUtils.showToast(activity, s);
                                        mECallback.callback(expertService);
                                    }
                                }));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .build()
                .show();
    }

    public void commentService(ExpertService expertService) {
        Log.d(TAG, "commentOrder: 评价订单");
        Intent intent = new Intent(activity, ServiceCommentActivity.class);
        // The service id is sent under the extra name "flag".
        intent.putExtra("flag", expertService.id);
        activity.startActivityForResult(intent, 100);
    }

    /**
     * Implemented by the host to react after a pass or fail request succeeds. It receives the same
     * ExpertService that was acted on.
     */
    public interface ServiceCallback {
        void callback(ExpertService expertService);
    }


}
