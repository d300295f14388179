/*
 * Runs the actions a project owner can take on an Order from a host Activity. Server actions
 * follow one pattern: a confirmation EngineerDialog, then a map of uid, token and project id. The
 * token comes from UserManager.generateToken with the same module and action names that
 * HttpMethods.doAction sends. An EngineerSubscriber then toasts the server's reply. The other
 * actions only open another activity with the Order or its id. Success is reported back through
 * the optional RefreshListener, an ECallback, or by opening the comment screen after an accepted
 * check. Every request reads UserManager's loginData.id, so it needs a logged-in user.
 */
package com.cm.engineer51.ui.action;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cm.engineer51.R;
import com.cm.engineer51.api.ApiException;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.HttpResult;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.ui.activity.AddBudgetActivity;
import com.cm.engineer51.ui.activity.AddTopActivity;
import com.cm.engineer51.ui.activity.ApplyInvoiceActivity;
import com.cm.engineer51.ui.activity.BidGivedupActivity;
import com.cm.engineer51.ui.activity.CheckNoPassActivity;
import com.cm.engineer51.ui.activity.CommentActivity;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.ui.activity.MyProjecDetailActivity;
import com.cm.engineer51.ui.activity.ReleaseProjectActivity;
import com.cm.engineer51.ui.activity.ReleaseProjectPayActivity;
import com.cm.engineer51.ui.activity.SetPayPasswordActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.LimitTextWatcher;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EngineerAction {
    private String TAG = "EngineerAction";
    /**
     * The host inflates the dialog layouts, shows toasts and starts the next activities.
     * abandonProject also tests whether it implements ECallback.
     */
    private Activity activity;
    /**
     * Null until setRefreshListener is called. Each use below checks for null before calling
     * refresh.
     */
    private RefreshListener mRefreshListener;

    public EngineerAction(Activity activity) {
        this.activity = activity;
    }

    /**
     * Optional: delete and an accepted check (tender_type 1) refresh the list through it when set.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        mRefreshListener = refreshListener;
    }

    /**
     * On confirm, sends module "project" and action "dodel" with the order id. On success it
     * toasts the reply and asks the listener to refresh. Choosing cancel sends nothing.
     */
    public void deleteProject(final Order order) {
        Log.d(TAG, "deleteProject: 删除订单");
        new EngineerDialog.Builder(activity)
                .message("您是否确定要删除该项目？\n删除后，您将不能找回！")
                .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                    @Override
                    public void onClick(EngineerDialog dialog) {
                        Map<String, String> map = new HashMap<>();
                        String m = "project";
                        String a = "dodel";
                        map.put("uid", UserManager.getInstance().loginData.id);
                        // The token is built from the same m and a passed to doAction, so the two
                        // must change together.
                        map.put("token", UserManager.getInstance().generateToken(m, a));
                        map.put("project_id", order.id);
                        HttpMethods.getInstance()
                                .doAction(m, a, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        ToastUtils.showToast(activity, s);
                                        if (mRefreshListener != null)
                                            mRefreshListener.refresh();
                                    }
                                }));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .build()
                .show();
    }

    /**
     * Only the nullness of by_select is read. Null keeps the tip view and sends action
     * "project_aband". Any non-null value hides the tip and sends "aband".
     */
    public void abandonProject(final Order order, String by_select) {
        Log.d(TAG, "abandonProject: 废标");
        // The dialog's views are looked up once here, and the click handler reads reasonEt when
        // the user confirms.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_aband_bid, null);
        TextView pnameTv = (TextView) view.findViewById(R.id.project_name);
        final EditText reasonEt = (EditText) view.findViewById(R.id.reason);
        pnameTv.setText(String.format("项目名称：%s", order.title));
        reasonEt.addTextChangedListener(new LimitTextWatcher(50));
        if (by_select != null) {
            view.findViewById(R.id.tip).setVisibility(View.GONE);
        }
        new EngineerDialog.Builder(activity)
                .title("用户项目废标")
                .setCustomView(view)
                .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                    @Override
                    public void onClick(EngineerDialog dialog) {
                        // The text is not trimmed, so spaces count toward the length. An empty
                        // reason or one under 5 characters only shows a toast and sends nothing.
                        // Example: "abcd" has length 4 and is rejected, while "abcde" is sent.
                        final String reason = reasonEt.getText().toString();
                        if ("".equals(reason)) {
                            ToastUtils.showToast(activity, "请输入废标的原因！");
                        } else if (reason.length() < 5) {
                            ToastUtils.showToast(activity, "废标原因不能少于5个字符，请重新输入！");
                        } else {
                            Map<String, String> map = new HashMap<>();
                            String m = "project";
                            String a = "aband";
                            // This reassignment must stay before generateToken, because the token
                            // is built from the final a. With by_select null, both the token and
                            // doAction use "project_aband".
                            if (by_select==null)a="project_aband";
                            map.put("uid", UserManager.getInstance().loginData.id);
                            map.put("token", UserManager.getInstance().generateToken(m, a));
                            map.put("project_id", order.id);
                            // The reason is sent under the key "reson", as written here.
                            map.put("reson", reason);
                            HttpMethods.getInstance()
                                    .doAction(m, a, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                                        @Override
                                        public void onNext(String s) {
                                            ToastUtils.showToast(activity, s);
                                            // This method skips RefreshListener and notifies the
                                            // host only when it implements ECallback. Any other
                                            // host gets only the toast.
                                            if (activity instanceof ECallback)
                                                ((ECallback) activity).callback();
                                        }
                                    }));
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .build()
                .show();
    }

    /**
     * Passes the whole Order to the next screen. Nothing here refreshes afterwards.
     */
    public void addBudget(Order order) {
        Log.d(TAG, "addBudget: 追加预算");
        ActivityUtils.startActivity(activity, AddBudgetActivity.class, order);
    }

    public void addTop(Order order) {
        Log.d(TAG, "addTop: 追加置顶");
        // Started for a result with request code 1, which the host's onActivityResult receives
        // back.
        ActivityUtils.startActivityForResult(activity, AddTopActivity.class, order, 1);
    }

    public void checkPass(final Order order) {
        Log.d(TAG, "checkPass: 验收通过");
        // tender_type 1 asks for the pay password and checks it on the server before the check
        // request. Any other value asks only for a plain confirmation.
        if (order.tender_type == 1) {
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_check_pass, null);
            final EditText passowrdEt = (EditText) view.findViewById(R.id.pay_password);
            new EngineerDialog.Builder(activity)
                    .setCustomView(view)
                    .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                        @Override
                        public void onClick(EngineerDialog dialog) {
                            String password = passowrdEt.getText().toString();
                            if ("".equals(password)) {
                                ToastUtils.showToast(activity, "请输入支付密码！");
                            } else {
                                // Chains two requests: checkPayPassword, signed with the
                                // "my"/"paypwd" token, then the "project"/"check" request only if
                                // the first succeeded. Both run on the io scheduler, and results
                                // arrive on the main thread where the toasts run.
                                HttpMethods.getInstance().getEngineerService()
                                        .checkPayPassword(UserManager.getInstance().loginData.id,
                                                UserManager.getInstance().loginData.hash,
                                                UserManager.getInstance().generateToken("my", "paypwd"),
                                                password)
                                        .flatMap(new Func1<HttpResult, Observable<HttpResult<String>>>() {
                                            @Override
                                            public Observable<HttpResult<String>> call(HttpResult httpResult) {
                                                // A result other than 1 is thrown as ApiException.
                                                // That skips the check request and reaches the error
                                                // action below, which toasts the exception's
                                                // message.
                                                if (httpResult.getResult() != 1) {
                                                    throw new ApiException(httpResult);
                                                } else {
                                                    Map<String, String> map = new HashMap<>();
                                                    String m = "project";
                                                    String a = "check";
                                                    map.put("uid", UserManager.getInstance().loginData.id);
                                                    map.put("token", UserManager.getInstance().generateToken(m, a));
                                                    map.put("project_id", order.id);
                                                    // The Observable from doAction is returned into the
                                                    // chain here, not given an EngineerSubscriber. So
                                                    // its result code is tested by hand below.
                                                    return HttpMethods.getInstance()
                                                            .getEngineerService()
                                                            .doAction(m, a, map);
                                                }
                                            }
                                        })
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<HttpResult<String>>() {
                                            @Override
                                            public void call(HttpResult httpResult) {
                                                // Result 1 toasts getInfo, refreshes the list if a
                                                // listener is set, and then opens the comment
                                                // screen. Any other result toasts getContent
                                                // instead.
                                                if (httpResult.getResult() == 1) {
                                                    ToastUtils.showToast(activity, httpResult.getInfo().toString());
                                                    if (mRefreshListener != null)
                                                        mRefreshListener.refresh();
                                                    commentEngineer(order);
                                                } else {
                                                    ToastUtils.showToast(activity, httpResult.getContent().toString());
                                                }
                                            }
                                        }, new Action1<Throwable>() {
                                            @Override
                                            public void call(Throwable throwable) {
                                                // ApiException shows its own message. Any other
                                                // failure shows a general network message.
                                                if (throwable instanceof ApiException)
                                                    ToastUtils.showToast(activity, throwable.getMessage());
                                                else
                                                    ToastUtils.showToast(activity, "网络异常，请稍后重试！");
                                            }
                                        });

                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .build()
                    .show();
        } else {
            // For orders that are not tender_type 1: a confirmation, then the same project/check
            // request sent through EngineerSubscriber.
            new EngineerDialog.Builder(activity)
                    .message("验收通过，工程款将打给工程师！")
                    .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                        @Override
                        public void onClick(EngineerDialog dialog) {
                            Map<String, String> map = new HashMap<>();
                            String m = "project";
                            String a = "check";
                            map.put("uid", UserManager.getInstance().loginData.id);
                            map.put("token", UserManager.getInstance().generateToken(m, a));
                            map.put("project_id", order.id);
                            HttpMethods.getInstance()
                                    .doAction(m, a, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                                        @Override
                                        public void onNext(String s) {
                                            ToastUtils.showToast(activity, s);
                                            // Opens the comment screen straight after success.
                                            // Unlike the tender_type 1 path, RefreshListener is
                                            // not called.
                                            commentEngineer(order);
                                        }
                                    }));
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .build()
                    .show();
        }
    }

    public void checkNoPass(Order order) {
        Log.d(TAG, "checkNoPass: 验收不通过");
        // CheckNoPassActivity receives the id wrapped in a one-element String array, as
        // applyInvoice and editProject do.
        ActivityUtils.startActivity(activity, CheckNoPassActivity.class, new String[]{order.id});
    }

    public void agreeGiveup(Order order) {
        Log.d(TAG, "agreeGiveup: 被动弃标同意");
        Bundle bundle = new Bundle();
        bundle.putString("project_id", order.id);
        // agreeGiveup and disagreeGiveup open the same BidGivedupActivity and differ only in
        // "flag": 0 here, 1 below.
        bundle.putInt("flag", 0);
        ActivityUtils.startActivity(activity, BidGivedupActivity.class, bundle);
    }

    public void disagreeGiveup(Order order) {
        Log.d(TAG, "disagreeGiveup: 被动弃标不同意");
        Bundle bundle = new Bundle();
        bundle.putString("project_id", order.id);
        bundle.putInt("flag", 1);
        ActivityUtils.startActivity(activity, BidGivedupActivity.class, bundle);
    }

    public void applyInvoice(Order order) {
        Log.d(TAG, "applyInvoice: 申请发票");
        ActivityUtils.startActivity(activity, ApplyInvoiceActivity.class, new String[]{order.id});
    }

    public void commentEngineer(Order order) {
        Log.d(TAG, "commentEngineer: 评价");
        // Passes the order id and the string "project". checkPass calls this after each successful
        // check.
        ActivityUtils.startActivity(activity, CommentActivity.class, order.id, "project");
    }

    public void payProject(Order order) {
        Log.d(TAG, "payProject: 支付");
        // The pay screen receives the id and the title as two separate arguments.
        ActivityUtils.startActivity(activity, ReleaseProjectPayActivity.class, order.id, order.title);
    }

    public void editProject(final Order order) {
        Log.d(TAG, "editProject: 修改");
        // Editing is gated on is_pay_psw. onNext opens the release screen for this order, and
        // onCompleted does nothing.
        HttpMethods.getInstance().is_pay_psw(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any error is handled by login state. A logged-in user goes to
                // SetPayPasswordActivity with 1, and anyone else goes to LoginActivity.
                if (UserManager.getInstance().hasLogin) {
                    ActivityUtils.startActivity(activity, SetPayPasswordActivity.class, 1);
                } else {
                    ActivityUtils.startActivity(activity, LoginActivity.class);
                }
            }

            @Override
            public void onNext(String s) {
                ActivityUtils.startActivity(activity, ReleaseProjectActivity.class, new String[]{order.id});
            }
        });
    }

    /**
     * Same request shape as deleteProject but with action "cancel". Success only shows a toast:
     * nothing in this class refreshes the list or calls back afterwards.
     */
    public void cancelProject(final Order order) {
        Log.d(TAG, "cancelProject: 取消发布");
        new EngineerDialog.Builder(activity)
                .message("您是否确定取消发布项目！")
                .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                    @Override
                    public void onClick(EngineerDialog dialog) {
                        Map<String, String> map = new HashMap<>();
                        String m = "project";
                        String a = "cancel";
                        map.put("uid", UserManager.getInstance().loginData.id);
                        map.put("token", UserManager.getInstance().generateToken(m, a));
                        map.put("project_id", order.id);
                        HttpMethods.getInstance()
                                .doAction(m, a, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        ToastUtils.showToast(activity, s);
                                    }
                                }));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .build()
                .show();
    }

    public void releaseProject(Order order) {
        Log.d(TAG, "releaseProject: 重新发布");
        // releaseProject and releaseSimilarProject pass the same arguments, the id and "0", so the
        // target cannot tell them apart by these.
        ActivityUtils.startActivity(activity, ReleaseProjectActivity.class, order.id, "0");
    }

    public void releaseSimilarProject(Order order) {
        Log.d(TAG, "releaseSimilarProject: 发布类似需求");
        ActivityUtils.startActivity(activity, ReleaseProjectActivity.class, order.id, "0");
    }

    /**
     * Takes the project id, tid and engineer user id as strings and sends them as project_id, tid
     * and user_id. name only fills the confirmation text. callback is called without a null check,
     * so it must be non-null when the request succeeds.
     */
    public void selectEngineer(String pid, String tid, String uid, String name, final ECallback callback) {
        Log.d(TAG, "selectEngineer: 选择中标工程师");
        new EngineerDialog.Builder(activity)
                .message("您确定选择" + name + "中标？")
                .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                    @Override
                    public void onClick(EngineerDialog dialog) {
                        Map<String, String> map = new HashMap<>();
                        String m = "project";
                        String a = "select_eng";
                        map.put("uid", UserManager.getInstance().loginData.id);
                        map.put("token", UserManager.getInstance().generateToken(m, a));
                        map.put("project_id", pid);
                        map.put("tid", tid);
                        map.put("user_id", uid);
                        HttpMethods.getInstance()
                                .doAction(m, a, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        ToastUtils.showToast(activity, s);
                                        callback.callback();
                                    }
                                }));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .build()
                .show();
    }

    /**
     * Sends no request. It only opens the project detail screen with the whole Order.
     */
    public void selectEngineer2(Order order) {
        ActivityUtils.startActivity(activity, MyProjecDetailActivity.class, order);
    }

    /**
     * Implemented by the host so that deleteProject and the tender_type 1 check can ask it to
     * refresh after success.
     */
    public interface RefreshListener {
        void refresh();
    }
}
