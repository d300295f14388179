/*
 * Shows the user's balance and the membership price, and lets the user pay for membership from the
 * balance, by Alipay or by WeChat. onCreate loads the wallet and keeps both amounts in whole
 * cents. apply_memeber reads the chosen radio button. It either opens a confirmation dialog when
 * the balance covers the price, or asks the server to create a charge and hands it to the chosen
 * payment SDK. Alipay reports back through mHandler, which turns the status code into a toast and
 * closes the screen on success.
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

import java.math.BigDecimal;
import java.math.RoundingMode;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.alipay.AlipayPayUtils;
import com.cm.engineer51.alipay.PayResult;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.ChargeResp;
import com.cm.engineer51.bean.EnWallet;
import com.cm.engineer51.bean.PayType;
import com.cm.engineer51.bean.weixin;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.ui.dialogFragment.ExitDialogFragment;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MemberActivity extends BaseActivity {

    @Bind(R.id.money)
    TextView moneyTv;
    @Bind(R.id.frozen_money)
    TextView frozenMoneyTv;
    @Bind(R.id.apply_memeber)
    TextView apply_memeber;
    @Bind(R.id.radio_group)
    RadioGroup radio_group;
    /**
     * Membership price in cents, rounded up; 0 until the wallet reply is parsed.
     */
    private int payMoey;
    /**
     * Balance in cents, rounded down; 0 until the wallet reply is parsed.
     */
    private int allMoney;
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member);
        api = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID");
        // The API must be registered with the app id before sendReq is used for WeChat pay.
        api.registerApp("YOUR_WECHAT_APP_ID");
        //我的会员信息
        HttpMethods.getInstance().eng_member(new EngineerSubscriber<EnWallet>(new SubscriberOnNextListener<EnWallet>() {

            @Override
            public void onNext(EnWallet enWallet) {
                moneyTv.setText(enWallet.user_money);
                frozenMoneyTv.setText(enWallet.pay_money);
                try {
                    // Converts to cents with rounding that favours the check in apply_memeber. A
                    // balance of "12.345" becomes 1234.5 and floors to 1234, while a price of
                    // "12.341" becomes 1234.1 and ceils to 1235, so 1234 >= 1235 fails. A
                    // non-numeric string throws and leaves any field not yet assigned as it was.
                    allMoney = new BigDecimal(enWallet.user_money).movePointRight(2).setScale(0, RoundingMode.FLOOR).intValue();
                    payMoey = new BigDecimal(enWallet.pay_money).movePointRight(2).setScale(0, RoundingMode.CEILING).intValue();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }));
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.apply_memeber)
    public void apply_memeber() {
        // The radio group decides the route; when no button is checked, none of the branches runs.
        if (radio_group.getCheckedRadioButtonId() == R.id.release) {

            // Both sides are in cents, so a balance exactly equal to the price passes.
            if (allMoney >= payMoey) {
                ExitDialogFragment releaseInstance = new ExitDialogFragment();
                releaseInstance.show(getSupportFragmentManager(), null);
            } else {
                ToastUtils.showToast(MemberActivity.this, "余额不足，请充值");
            }
        } else {
            if (radio_group.getCheckedRadioButtonId() == R.id.zhifubao) {
                // The charge amount sent is the price text as displayed, not the rounded payMoey.
                HttpMethods.getInstance().charge(UserManager.getInstance().loginData.id, "开通会员", frozenMoneyTv.getText().toString(), PayType.MEMBER, new EngineerSubscriber<ChargeResp>(new SubscriberOnNextListener<ChargeResp>() {
                    @Override
                    public void onNext(ChargeResp chargeResp) {
                        AlipayPayUtils payUtils = new AlipayPayUtils(MemberActivity.this);

                        // The Alipay result comes back later through mHandler rather than here.
                        payUtils.pay(chargeResp.out_trade_no, chargeResp.subject, chargeResp.price, chargeResp.notify_url, mHandler);

                    }
                }));
            } else if (radio_group.getCheckedRadioButtonId() == R.id.weixin) {
                HttpMethods.getInstance().chargeWeixin(UserManager.getInstance().loginData.id, "开通会员", frozenMoneyTv.getText().toString(), PayType.MEMBER, new EngineerSubscriber<weixin>(new SubscriberOnNextListener<weixin>() {
                    @Override
                    public void onNext(weixin weixin1) {
                        // Copies each field of the server's prepay reply into the request the
                        // WeChat app expects; the trade type travels in extData.
                        PayReq request = new PayReq();
                        request.appId = weixin1.appid;
                        request.partnerId = weixin1.mch_id;
                        request.prepayId = weixin1.prepay_id;
                        request.nonceStr = weixin1.nonce_str;
                        request.timeStamp = weixin1.timestamp;
                        request.packageValue = "Sign=WXPay";
                        request.sign = weixin1.sign;
                        request.extData = weixin1.trade_type;
                        api.sendReq(request);
                    }
                }));
            }
        }

    }

    /**
     * Expects what 1 with the raw Alipay result string in obj; other codes fall through to default
     * and are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only a confirmed payment closes the screen; pending and failed results
                        // leave it open for another try.
                        Toast.makeText(MemberActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(MemberActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(MemberActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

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
