/*
 * Turns the user's actions on a tender order into a confirmation dialog, a server call or a new
 * screen, all tied to the Activity passed to the constructor. Each server call follows one
 * pattern: it builds a map of uid, a token generated from the module and action names, and the
 * order's tid, sends it through HttpMethods.doAction, and shows the returned string as a toast.
 * Screen launches pass the order's tid or pid as extras. Some of them use startActivityForResult
 * with request code 100 or 1, so the host activity gets a result back. Only deleteOrder reports
 * back through OrderCallback, and only after the server answers.
 */
package com.cm.engineer51.ui.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.ui.activity.BidActivity;
import com.cm.engineer51.ui.activity.BidGiveupActivity;
import com.cm.engineer51.ui.activity.BidInfoActivity;
import com.cm.engineer51.ui.activity.CommentActivity;
import com.cm.engineer51.ui.activity.DisagreeCheckFailActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

public class OrderAction {

    /**
     * Host used to build dialogs, show toasts and start screens; launches made for a result return
     * to this activity's onActivityResult.
     */
    private Activity activity;
    private String TAG = "OrderAction";
    /**
     * Optional listener: only deleteOrder invokes it, and it checks for null first, so passing
     * null is accepted.
     */
    private OrderCallback mECallback;

    public OrderAction(Activity activity, OrderCallback callback) {
        this.activity = activity;
        this.mECallback = callback;
    }

    /**
     * 标段－未中标－放弃竞标
     */
    public void giveupBid0(final Order order) {
        Log.d(TAG, "giveupBid: 未中标弃标");

        // The give-up screen opens only after the user confirms. The cancel button gets a null
        // callback, so cancelling just closes the dialog and sends nothing.
        EngineerDialog dialog = new EngineerDialog.Builder(activity)
                .message("您是否要放弃竞标？")
                .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                    @Override
                    public void onClick(EngineerDialog dialog) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("zhong", 0);
                        bundle.putString("bid_id", order.tid);
                        // Request code 100 is shared with giveupBid1, checkNoPassYes's sibling
                        // screens and commentOrder, so the host cannot tell these results apart by
                        // code alone.
                        ActivityUtils.startActivityForResult(activity, BidGiveupActivity.class, bundle, 100);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .build();
        dialog.show();
    }

    /**
     * 标段－已中标－放弃竞标
     */
    public void giveupBid1(final Order order) {
        Log.d(TAG, "giveupBid: 已中标弃标");

        EngineerDialog dialog = new EngineerDialog.Builder(activity)
                .message("您是否要放弃竞标？")
                .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                    @Override
                    public void onClick(EngineerDialog dialog) {
                        Bundle bundle = new Bundle();
                        // zhong is 1 here and 0 in giveupBid0; apart from that flag and the log
                        // text, the two methods are identical.
                        bundle.putInt("zhong", 1);
                        bundle.putString("bid_id", order.tid);
                        ActivityUtils.startActivityForResult(activity, BidGiveupActivity.class, bundle, 100);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .build();
        dialog.show();
    }


    /**
     * 同意验收不通过
     */
    public void checkNoPassYes(final Order order) {
        Log.d(TAG, "checkNoPassYes: 验收不通过同意");
        EngineerDialog dialog = new EngineerDialog.Builder(activity)
                .message("同意验收不通过，将项目保证金赔给用户。")
                .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                    @Override
                    public void onClick(EngineerDialog dialog) {
                        // The request is built inside the click handler, so nothing reaches the
                        // server if the user cancels.
                        Map<String, String> map = new HashMap<String, String>();
                        String module = "tender";
                        String action = "agreeacheckfail";
                        // Reads loginData when the user clicks, which assumes the user is logged
                        // in and loginData is populated.
                        map.put("uid", UserManager.getInstance().loginData.id);
                        // The token is generated from the same module and action pair that
                        // doAction receives, which is why both are held in locals.
                        map.put("token", UserManager.getInstance().generateToken(module, action));
                        map.put("tid", order.tid);

                        HttpMethods.getInstance().doAction(module, action, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                            @Override
                            public void onNext(String s) {
                                // Only the success path is handled here; the server's reply string
                                // is shown as is.
                                ToastUtils.showToast(activity, s);
                            }
                        }));
                    }
                }).setNegativeButton(R.string.cancel, null)
                .build();

        dialog.show();


    }

    /**
     * 验收不通过不同意
     */
    public void checkNoPassNo(final Order order) {
        Log.d(TAG, "checkNoPassNo: 验收不通过不同意");
        // The tid is the only argument, passed as a one-element string array rather than a Bundle.
        ActivityUtils.startActivity(activity, DisagreeCheckFailActivity.class, new String[]{order.tid});
    }


    /**
     * 订单被动弃标同意
     */
    public void givedupYes(final Order order) {
        Log.d(TAG, "givedupYes: 订单被动弃标同意");
        // Unlike the dialog-guarded actions, agreeing to the passive give-up sends the request at
        // once, with no confirmation step.
        Map<String, String> map = new HashMap<String, String>();
        String module = "tender";
        String action = "agreeaband";
        map.put("uid", UserManager.getInstance().loginData.id);
        map.put("token", UserManager.getInstance().generateToken(module, action));
        map.put("tid", order.tid);

        HttpMethods.getInstance().doAction(module, action, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                ToastUtils.showToast(activity, s);
            }
        }));


    }

    /**
     * 订单被动弃标不同意
     */
    public void givedupNo(final Order order) {
        Log.d(TAG, "givedupNo: 订单被动弃标不同意");
        Map<String, String> map = new HashMap<String, String>();
        String module = "tender";
        // Same request as givedupYes except for the action name, so the server tells agree from
        // disagree by action alone.
        String action = "disagreeaband";
        map.put("uid", UserManager.getInstance().loginData.id);
        map.put("token", UserManager.getInstance().generateToken(module, action));
        map.put("tid", order.tid);

        HttpMethods.getInstance().doAction(module, action, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                ToastUtils.showToast(activity, s);
            }
        }));
    }


    /**
     * 删除订单
     */
    public void deleteOrder(final Order order) {
        Log.d(TAG, "deleteOrder: 删除订单");
        EngineerDialog dialog = new EngineerDialog.Builder(activity)
                .message("您是否确定要删除订单？\n删除后将不能找回！")
                .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                    @Override
                    public void onClick(EngineerDialog dialog) {
                        Map<String, String> map = new HashMap<String, String>();
                        String module = "tender";
                        String action = "deltender";
                        map.put("uid", UserManager.getInstance().loginData.id);
                        map.put("token", UserManager.getInstance().generateToken(module, action));
                        map.put("tid", order.tid);

                        HttpMethods.getInstance().doAction(module, action, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                            @Override
                            public void onNext(String s) {
                                // The toast appears first, and then the callback fires. The caller
                                // hears about the deletion only after the server confirms it,
                                // never on cancel or failure.
                                ToastUtils.showToast(activity, s);

                                if (mECallback != null)
                                    mECallback.callback(order);
                            }
                        }));

                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .build();
        dialog.show();
    }

    /**
     * 评价订单
     */
    public void commentOrder(final Order order) {
        Log.d(TAG, "commentOrder: 评价订单");
        Intent intent = new Intent(activity, CommentActivity.class);
        // The comment screen receives the tid under flag and the module name tender under flag1,
        // so the same screen can serve other modules.
        intent.putExtra("flag", order.tid);
        intent.putExtra("flag1", "tender");
        activity.startActivityForResult(intent, 100);
    }



    /**
     * 再次投标
     */
    public void bidAgain(final Order order) {
        Log.d(TAG, "commentOrder: 再次投标");
        Bundle bundle = new Bundle();
        // Bidding again uses the order's pid, not its tid, so the bid screen starts from the
        // project rather than from this tender.
        bundle.putString("pid", order.pid);
        ActivityUtils.startActivity(activity, BidActivity.class, bundle);
    }

    /**
     * 查看我的竞标文件
     */
    public void watchBidInfo(final Order order) {
        Log.d(TAG, "commentOrder: 查看我的竞标文件");

        Intent intent = new Intent(activity, BidInfoActivity.class);
        intent.putExtra("pid", order.pid);
        intent.putExtra("tid", order.tid);
        // is_from_order marks the launch as coming from the order list. Request code 1 separates
        // this result from the code-100 launches above.
        intent.putExtra("is_from_order", true);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Implemented by the screen that owns the order list; it receives the deleted order.
     */
    public interface OrderCallback {

        void callback(Order order);
    }
}
