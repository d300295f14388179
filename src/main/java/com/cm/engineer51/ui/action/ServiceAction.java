/*
 * Runs the buyer-side actions on an expert service: paying, accepting or rejecting delivery,
 * commenting, and sharing to WeChat. The constructor creates and registers a WXShare tied to the
 * activity. fenxiangService uses it both to check that WeChat is installed and to send the share.
 * Payment calls is_pay_psw first and picks the next screen from the outcome. Accepting or
 * rejecting shows a confirmation dialog, posts to the project module with a generated token, and
 * then notifies the ServiceCallback. A successful share triggers a follow-up red-packet request
 * for the service id.
 */
package com.cm.engineer51.ui.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.ExpertService;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.ui.activity.PayPefossorServiceActivity;
import com.cm.engineer51.ui.activity.ServiceCommentActivity;
import com.cm.engineer51.ui.activity.SetPayPasswordActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.wxapi.OnResponseListener;
import com.cm.engineer51.wxapi.WXShare;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class ServiceAction {

    private Activity activity;
    private String TAG = "OrderAction";
    private ServiceCallback mECallback;
    private IWXAPI iwxapi;
    /**
     * Created and registered once per ServiceAction; the same instance serves the install check
     * and every share.
     */
    WXShare wxShare;

    public ServiceAction(Activity activity, ServiceCallback callback) {
        this.activity = activity;
        this.mECallback = callback;
        wxShare=new WXShare(activity);
        // Registration happens in the constructor so the WeChat API is ready before any share or
        // install check uses it.
        wxShare.register();
    }

    /**
     * 购买教授服务
     */
    public void payProfessorService(final ExpertService expertService) {
        // The outcome of is_pay_psw picks the next screen. onNext opens the payment page; onError
        // falls back to setup or login.
        Subscriber<String> subscriber = new Subscriber<String>() {

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error for a logged-in user leads to pay-password setup; a logged-out user
                // goes to the login screen instead.
                if (UserManager.getInstance().hasLogin) {
                    ActivityUtils.startActivity(activity, SetPayPasswordActivity.class, 1);
                } else {
                    ActivityUtils.startActivity(activity, LoginActivity.class);
                }
            }

            @Override
            public void onNext(String s) {
                Intent intent = new Intent(activity, PayPefossorServiceActivity.class);
                // The service's id travels under the key pid, and request code 100 brings the
                // payment result back to the host.
                intent.putExtra("pid", expertService.id);
                activity.startActivityForResult(intent, 100);
            }
        };

        HttpMethods.getInstance().is_pay_psw(subscriber);


    }

    /**
     * 验收不通过
     */
    public void checkNoPass(final ExpertService expertService) {
        Log.d(TAG, "checkNoPassYes: 验收不通过");
        EngineerDialog dialog = new EngineerDialog.Builder(activity)
                .message("确认验收不通过，项目将返回待验收状态")
                .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                    @Override
                    public void onClick(EngineerDialog dialog) {
                        Map<String, String> map = new HashMap<String, String>();
                        String module = "project";
                        String action = "expert_not_through";
                        map.put("uid", UserManager.getInstance().loginData.id);
                        map.put("token", UserManager.getInstance().generateToken(module, action));
                        // Expert-service requests key the service under id, where the tender
                        // requests in OrderAction use tid.
                        map.put("id", expertService.id);

                        HttpMethods.getInstance().doAction(module, action, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                            @Override
                            public void onNext(String s) {
                                ToastUtils.showToast(activity, s);
                                // The callback runs only after the server replies, so the caller
                                // refreshes the service's state after it has changed.
                                mECallback.callback(expertService);
                            }
                        }));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .build();
        dialog.show();
    }


    /**
     * 验收通过
     */
    public void checkPass(final ExpertService expertService) {
        Log.d(TAG, "checkNoPassYes: 验收通过");

        EngineerDialog dialog = new EngineerDialog.Builder(activity)
                .message("确认验收通过，将完成该项目")
                .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                    @Override
                    public void onClick(EngineerDialog dialog) {
                        Map<String, String> map = new HashMap<String, String>();
                        String module = "project";
                        // Differs from checkNoPass only in the action name and the dialog text.
                        String action = "expert_through";
                        map.put("uid", UserManager.getInstance().loginData.id);
                        map.put("token", UserManager.getInstance().generateToken(module, action));
                        map.put("id", expertService.id);

                        HttpMethods.getInstance().doAction(module, action, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                            @Override
                            public void onNext(String s) {
                                ToastUtils.showToast(activity, s);
                                mECallback.callback(expertService);
                            }
                        }));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .build();
        dialog.show();
    }

    public void commentService(final ExpertService expertService) {
        Log.d(TAG, "commentOrder: 评价订单");
        Intent intent = new Intent(activity, ServiceCommentActivity.class);
        // The service id travels as flag; request code 1000 keeps this result separate from the
        // payment result at 100.
        intent.putExtra("flag", expertService.id);
        activity.startActivityForResult(intent, 1000);
    }

    public void fenxiangService(final ExpertService expertService) {

        // Sharing goes ahead only if WeChat is found; otherwise the user gets a toast asking them
        // to install it.
        if(isWeChatAppInstalled(wxShare, activity)){
            wxShare.shareUrl(1, activity, "https://share.example/engineer/Product/rcc_share",
                    "51工程师发红包啦", "51工程师");
            // The result arrives later through this listener. Only onSuccess acts, asking the
            // server for a red packet tied to this service; cancel and failure are ignored.
            wxShare.setListener(new OnResponseListener() {
                @Override
                public void onSuccess() {
                    HttpMethods.getInstance().expert_praise_redpack(expertService.id, new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The exception's message is shown directly as the toast text.
                            ToastUtils.showToast(activity, e.getMessage());
                        }

                        @Override
                        public void onNext(String o) {
                            ToastUtils.showToast(activity, o);
                        }
                    });
                }

                @Override
                public void onCancel() {
                }

                @Override
                public void onFail(String message) {
                }
            });
        }else {
            ToastUtils.showToast(activity, "请先安装微信");
        }
    }


    /**
     * Static, so the check needs the WXShare passed in rather than the field.
     */
    public static boolean isWeChatAppInstalled(WXShare wxShare, Context context) {


        // The SDK check comes first. If it reports WeChat missing or unsupported, the code falls
        // back to scanning installed packages.
        if(wxShare.getApi().isWXAppInstalled() && wxShare.getApi().isWXAppSupportAPI()){
            return true;
        }else {


        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 returns the basic package info for every installed app, which is enough to
        // compare package names.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // The comparison ignores case. The first match returns true; a null or exhausted
                // list falls through to false.
                if (pn.equalsIgnoreCase("com.tencent.mm")) {
                    return true;
                }
            }
        }
            return false;
        }
    }


    /**
     * Implemented by the screen that shows the service; it is called after a successful accept or
     * reject.
     */
    public interface ServiceCallback {

        void callback(ExpertService info);
    }
}
