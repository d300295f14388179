/*
 * Lets the user pay for a project from their account balance, through Alipay or through WeChat.
 * onCreate reads the project id and name from the intent and registers the WeChat API. Each
 * onResume fetches the amount due and the balance and writes them, prefixed with "¥", into two
 * text views; submit later strips that prefix and parses the numbers to choose a path. Results
 * come back as EventBus events in onEventMainThread and, for Alipay, through mHandler.
 * Registration with EventBus in onCreate is paired with unregistration in onDestroy.
 */
package com.cm.engineer51.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.alipay.AlipayPayUtils;
import com.cm.engineer51.alipay.PayResult;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.ChargeResp;
import com.cm.engineer51.bean.Event;
import com.cm.engineer51.bean.PayResp;
import com.cm.engineer51.bean.PayType;
import com.cm.engineer51.bean.weixin;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.ui.dialogFragment.PayCommonProjectDialogFragment;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("HandlerLeak")
public class ReleaseProjectPayActivity extends BaseActivity {

    @Bind(R.id.name)
    TextView nameTv;

    @Bind(R.id.should_pay)
    TextView shouldPayTv;
    @Bind(R.id.could_pay)
    TextView couldPayTv;
    @Bind(R.id.radio_group)
    RadioGroup radio_group;

    private String projecId;
    private String is_from_release; //是否是发布下来的
    private IWXAPI api;// IWXAPI 是第三方app和微信通信的openapi接口


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Registering makes onEventMainThread receive posted Event objects until onDestroy
        // unregisters this activity.
        EventBus.getDefault().register(this);

        // The "flag" extra carries the project id, which is sent as project_id in onResume and
        // passed to both the Alipay and WeChat charge calls.
        projecId = getIntent().getStringExtra("flag");

        // Copies the id into this activity's own intent under the key "projecId", so code holding
        // this intent can read it by that name.
        getIntent().putExtra("projecId",projecId);
        nameTv.setText(getIntent().getStringExtra("flag1"));
        is_from_release = getIntent().getStringExtra("flag2");

        // The same app id is given to createWXAPI and registerApp; the PayReq that submit sends
        // through api goes out under this registration.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.registerApp("WX_APP_ID_PLACEHOLDER");

    }

    /**
     * Runs on every return to this screen, for example after the user recharges in
     * AccountChargeActivity, so the amount due and the balance are fetched fresh each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String module = "project";
        String action = "pay_project";
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().loginData.id);
        // The token is generated from the same module and action strings that name the request, so
        // these pairs must stay matched.
        map.put("token", UserManager.getInstance().generateToken(module, action));
        map.put("project_id", projecId);
        HttpMethods.getInstance().pay(module, action, map, new EngineerSubscriber(new SubscriberOnNextListener<PayResp>() {
            @Override
            public void onNext(PayResp payResp) {
                // submit strips this "¥" prefix before parsing, so the format written here must
                // stay in step with submit.
                shouldPayTv.setText("¥" + payResp.money);
                couldPayTv.setText("¥" + payResp.amount_money);
            }
        }));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Code 1001 shows a success toast and closes the screen. Code 1002 is what mHandler posts
     * after an Alipay success. Code 1003 closes the screen only when it comes from "weixin". Code
     * 5000 reports a wrong payment password and leaves the screen open. Any other code is ignored.
     */
    public void onEventMainThread(Event event) {
        switch (event.result) {
            case 1001: {
                ToastUtils.showToast(this, "支付成功");
                finish();
                break;
            }
            case 1002: {
                //zhifubao pay
                finish();
                break;
            }
            case 1003: {
                if (event.fromPage.equals("weixin")) {
                    finish();
                }
                break;
            }
            case 5000: {
                ToastUtils.showToast(this, "支付密码不正确");
                break;
            }
        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.submit)
    public void submit() {
        List<String> array1 = new ArrayList<>();
        array1.add(projecId);

        // Turns the shown text back into numbers: for example, "¥120.5" becomes 120.5f.
        float shouldPay = Float.parseFloat(shouldPayTv.getText().toString().replace("¥", ""));
        float couldPay = Float.parseFloat(couldPayTv.getText().toString().replace("¥", ""));

        // R.id.release is the balance option. When the balance is below the amount due, for
        // example 80 against 100, a dialog offers to open AccountChargeActivity. Otherwise
        // PayCommonProjectDialogFragment is shown to carry on the payment.
        if (radio_group.getCheckedRadioButtonId() == R.id.release) {
            // 余额支付
            if (couldPay < shouldPay) {
                new EngineerDialog.Builder(this).message("您的账户余额不足，请充值支付保证金？").setPositiveButton("充值", new EngineerDialog.ButtonCallback() {
                    @Override
                    public void onClick(EngineerDialog dialog) {
                        ActivityUtils.startActivity(ReleaseProjectPayActivity.this, AccountChargeActivity.class);
                    }
                }).setNegativeButton("取消", null).build().show();
            } else {
                PayCommonProjectDialogFragment payCommonProjectDialogFragment = new PayCommonProjectDialogFragment();
                payCommonProjectDialogFragment.show(getSupportFragmentManager(), null);
            }
        } else if (radio_group.getCheckedRadioButtonId() == R.id.zhifubao) {
            // The server creates an order for the amount due, sent without the "¥" prefix. The
            // returned trade number, subject, price and notify URL go to AlipayPayUtils together
            // with mHandler, whose handleMessage acts only on what == 1.
            HttpMethods.getInstance().charge(UserManager.getInstance().loginData.id, projecId, shouldPayTv.getText().toString().replace("¥", ""), PayType.COMMON_PROJECT, new EngineerSubscriber<>(new SubscriberOnNextListener<ChargeResp>() {
                @Override
                public void onNext(ChargeResp chargeResp) {
                    AlipayPayUtils payUtils = new AlipayPayUtils(ReleaseProjectPayActivity.this);
                    payUtils.pay(chargeResp.out_trade_no, chargeResp.subject, chargeResp.price, chargeResp.notify_url, mHandler);
                }
            }));
        } else if (radio_group.getCheckedRadioButtonId() == R.id.weixin) {

            // The server returns prepay fields, which are copied into a PayReq. The outcome does
            // not come back here; the screen closes when an Event 1003 from "weixin" arrives.
            HttpMethods.getInstance().chargeWeixin(UserManager.getInstance().loginData.id, projecId, shouldPayTv.getText().toString().replace("¥", ""), PayType.COMMON_PROJECT, new EngineerSubscriber<>(new SubscriberOnNextListener<weixin>() {
                @Override
                public void onNext(weixin bean) {
                    PayReq req = new PayReq();
                    req.appId = bean.appid;
                    req.nonceStr = bean.nonce_str;
                    // "Sign=WXPay" is the fixed package value the WeChat SDK uses for app
                    // payments.
                    req.packageValue = "Sign=WXPay";
                    req.partnerId = bean.mch_id;
                    req.prepayId = bean.prepay_id;
                    req.timeStamp = bean.timestamp;
                    req.sign = bean.sign;
                    api.sendReq(req);

                }
            }));
        }
    }

    /**
     * This Handler is created while the activity is constructed on the main thread, so it is bound
     * to the main looper and its toasts and finish run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // On success the handler posts Event 1002, which onEventMainThread also
                    // answers with finish, and it calls finish itself as well.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ReleaseProjectPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new Event(1002, "zhifubao"));
                        finish();
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(ReleaseProjectPayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(ReleaseProjectPayActivity.this, "支付失败,请确定是否安装支付宝客户端", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
            }
        }
    };

}
