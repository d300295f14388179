/*
 * Lets a logged-in user top up their account by Alipay or WeChat Pay. submit reads the amount and
 * note, asks the server for a charge order through HttpMethods, and hands the returned order to
 * the chosen payment SDK. The Alipay result comes back as a message on mHandler, which shows the
 * outcome and, on success, posts an Event, closes this screen and opens the wallet. Events posted
 * elsewhere reach onEventMainThread, and result 1003 from the "weixin" page also opens the wallet;
 * registering in onCreate and unregistering in onDestroy limit delivery to this activity's
 * lifetime.
 */
package com.cm.engineer51.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.alipay.AlipayPayUtils;
import com.cm.engineer51.alipay.PayResult;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.ChargeResp;
import com.cm.engineer51.bean.Event;
import com.cm.engineer51.bean.weixin;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 账户充值
 */
public class AccountChargeActivity extends BaseActivity {

    @Bind(R.id.money)
    EditText moneyEt;
    @Bind(R.id.extra)
    EditText extraEt;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.radio_group)
    RadioGroup radio_group;

    /**
     * Created and registered with APP_ID in onCreate, and used by the WeChat branch of submit to
     * send the payment request.
     */
    private IWXAPI api;
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * AlipayPayUtils.pay is given this handler. Case 1 is the only message acted on, and it
     * expects msg.obj to be the raw result string that PayResult parses; any other what value is
     * ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    //支付宝返回参数
                    Log.d("zhifubao", payResult.toString());
                    String resultInfo = payResult.getResult();
                    // 判断resultStatus 为9000则代表支付成功
                    String resultStatus = payResult.getResultStatus();
                    // On success an Event is posted, this screen is finished and the wallet screen
                    // is opened. The pending and failure branches only show a toast and leave the
                    // screen open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(AccountChargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new Event(1002, "zhifubao"));
                        finish();
                        ActivityUtils.startActivity(AccountChargeActivity.this,MyWalletActivity.class);
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(AccountChargeActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(AccountChargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_account_charge);
         api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
    }
    /**
     * Creates its own registered WeChat API handle and returns isWXAppInstalled; submit calls it
     * before requesting a WeChat order.
     */
    private boolean isWXAppInstalledAndSupported(){
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, APP_ID);
        msgApi.registerApp(APP_ID);
        boolean sIsWXAppInstalledAndSupported = msgApi
                .isWXAppInstalled();
        return sIsWXAppInstalledAndSupported ;
    }
    @OnClick(R.id.back)
    public void back() {
        finish();
    }
    /**
     * EventBus calls this on the main thread. Only result 1003 from page "weixin" opens the
     * wallet, and unlike the Alipay path this screen is not finished.
     */
    public  void onEventMainThread(Event event){
        switch (event.result){
            case 1003:
                if (event.fromPage.equals("weixin")){
                    ActivityUtils.startActivity(AccountChargeActivity.this,MyWalletActivity.class);
                }
                break;
        }
    }
    /**
     * Requires a non-empty amount, then branches on the checked radio button; if neither payment
     * button is checked, nothing happens. Both branches send the user id, the note and the amount
     * with the same fixed "1" to the server. The SDK call happens only in onNext, once the order
     * arrives.
     */
    @OnClick(R.id.submit)
    public void submit() {
        String money = moneyEt.getText().toString();
        String extra = extraEt.getText().toString();
        if (!money.equals(null) && !money.equals("")) {
            if (radio_group.getCheckedRadioButtonId() == R.id.zhifubao) {//选中支付宝
                HttpMethods.getInstance().charge(UserManager.getInstance().loginData.id, extraEt.getText().toString(),
                        moneyEt.getText().toString(), "1", new EngineerSubscriber<>(new SubscriberOnNextListener<ChargeResp>() {
                            @Override
                            public void onNext(ChargeResp chargeResp) {
                                // The server's order fields go straight to AlipayPayUtils, and
                                // mHandler is passed so that the result comes back to
                                // handleMessage.
                                AlipayPayUtils payUtils = new AlipayPayUtils(AccountChargeActivity.this);
                                payUtils.pay(chargeResp.out_trade_no,chargeResp.subject,chargeResp.price,chargeResp.notify_url,mHandler);
                            }
                        }));
            } else if (radio_group.getCheckedRadioButtonId() == R.id.weixin) {//选中微信支付
                if (isWXAppInstalledAndSupported()){
                    HttpMethods.getInstance().chargeWeixin(UserManager.getInstance().loginData.id, extraEt.getText().toString(),
                            moneyEt.getText().toString(), "1", new EngineerSubscriber<>( new  SubscriberOnNextListener<weixin>(){

                          @Override
                          public void onNext(weixin bean){
                              // packageValue is the fixed "Sign=WXPay". Every other field,
                              // including sign, is copied from the server's response.
                              PayReq req = new PayReq();
                              req.appId = bean.appid;
                              req.nonceStr = bean.nonce_str;
                              req.packageValue = "Sign=WXPay";
                              req.partnerId = bean.mch_id;
                              req.prepayId = bean.prepay_id;
                              req.timeStamp = bean.timestamp;
                              req.sign = bean.sign;
                              AccountChargeActivity.this.api.sendReq(req);
                          }
                      }));
                }else {
                    ToastUtils.showToast(this, "未安装微信，或暂不支持此版本");
                }

            }
        }else {//金额为空
            ToastUtils.showToast(this,"请填写充值金额");
        }
    }

      @Override
      protected  void  onDestroy(){
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
