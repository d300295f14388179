/*
 * Lets a logged-in user pay for a fast-response service on a project, using one of three methods
 * picked in a radio group. onCreate registers the activity on the default EventBus, sets up the
 * WeChat API object and asks the server for the amounts for the project given as "pid", showing
 * them in moneyTv and frozenMoneyTv. apply_memeber branches on the checked button: one choice
 * opens PayFastServiceDialogFragment, one requests an Alipay order and runs it with mHandler
 * receiving the result, and one requests WeChat prepay data and sends a PayReq. Payment outcomes
 * arrive as Events in onEventMainThread, which finishes the activity.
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
import com.cm.engineer51.bean.ExpertWallet;
import com.cm.engineer51.bean.PayType;
import com.cm.engineer51.bean.weixin;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.ui.dialogFragment.PayFastServiceDialogFragment;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class PayFastServiceActivity extends BaseActivity {
    @Bind(R.id.money)
    TextView moneyTv;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.frozen_money)
    TextView frozenMoneyTv;
    @Bind(R.id.apply_memeber)
    TextView apply_memeber;

    /**
     * The project id from the intent extra "pid"; it is sent with every server request here.
     */
    String pid;

    @Bind(R.id.radio_group)
    RadioGroup radio_group;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);

        // Needed so that onEventMainThread receives the payment Events; onDestroy unregisters to
        // match.
        EventBus.getDefault().register(this);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.registerApp("YOUR_WX_APP_ID");
        title.setText("极速响应");
        apply_memeber.setText("付款");
        pid = getIntent().getStringExtra("pid");
        // The reply fills both amount views, and frozenMoneyTv's text later becomes the amount
        // charged.
        HttpMethods.getInstance().pay_speed(pid, new EngineerSubscriber<>(new SubscriberOnNextListener<ExpertWallet>() {
            @Override
            public void onNext(ExpertWallet expertWallet) {
                moneyTv.setText(expertWallet.moneys);
                frozenMoneyTv.setText(expertWallet.money);
            }
        }));

    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.apply_memeber)
    public void apply_memeber() {
        // Copies pid into this activity's own intent under "projecId", so code given this activity
        // can read it back from there.
        getIntent().putExtra("projecId", pid);
        // If none of the three buttons is checked, nothing happens.
        if (radio_group.getCheckedRadioButtonId() == R.id.release) {
            new PayFastServiceDialogFragment().show(getSupportFragmentManager(), null);
        } else if (radio_group.getCheckedRadioButtonId() == R.id.zhifubao) {

            // The amount sent is the current text of frozenMoneyTv, which is expertWallet.money
            // once pay_speed has replied. The server reply supplies the order number, subject,
            // price and notify URL that are passed to Alipay.
            HttpMethods.getInstance().charge(UserManager.getInstance().loginData.id, pid, frozenMoneyTv.getText().toString(), PayType.FAST_SERVICE,
                    new EngineerSubscriber<>(new SubscriberOnNextListener<ChargeResp>() {
                        @Override
                        public void onNext(ChargeResp chargeResp) {
                            AlipayPayUtils payUtils = new AlipayPayUtils(PayFastServiceActivity.this);
                            payUtils.pay(chargeResp.out_trade_no, chargeResp.subject, chargeResp.price, chargeResp.notify_url, mHandler);
                        }
                    }));
        } else if (radio_group.getCheckedRadioButtonId() == R.id.weixin) {
            // 微信支付
            HttpMethods.getInstance().chargeWeixin(UserManager.getInstance().loginData.id, pid, frozenMoneyTv.getText().toString(), PayType.FAST_SERVICE,
                    new EngineerSubscriber<>(new SubscriberOnNextListener<weixin>() {
                        @Override
                        public void onNext(weixin bean) {

                            // Every field of the request except packageValue is copied from the
                            // server reply.
                            PayReq req = new PayReq();
                            req.appId = bean.appid;//你的微信appid
                            req.nonceStr = bean.nonce_str;// 随机字符串，不长于32位。
                            req.packageValue = "Sign=WXPay";
                            req.partnerId = bean.mch_id;// 商户号
                            req.prepayId = bean.prepay_id;//预支付交易会话ID
                            req.timeStamp = bean.timestamp;// 时间戳
                            req.sign = bean.sign;//签名
                            api.sendReq(req);
                        }
                    }));
        }


    }

    /**
     * EventBus calls this method by name on the main thread. Codes 1001 and 1002 both finish the
     * activity, 1002 also shows the success toast, 1003 finishes only when fromPage is "weixin",
     * and other codes are ignored.
     */
    public void onEventMainThread(Event event) {
        switch (event.result) {
            case 1001:
                finish();
                break;
            case 1002:
                finish();
                ToastUtils.showToast(this, "支付成功");
                break;
            case 1003:
                if (event.fromPage.equals("weixin")) {
                    finish();
                }
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // This activity is registered, so its own onEventMainThread receives this
                        // 1002 too, shows the toast and finishes.
                        EventBus.getDefault().post(new Event(1002, "zhifubao"));
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayFastServiceActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(PayFastServiceActivity.this, "支付失败，请确定是否安装支付宝客户端", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
