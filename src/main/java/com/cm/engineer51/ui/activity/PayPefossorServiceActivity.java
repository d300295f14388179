/*
 * Lets the logged-in user pay for an expert service identified by the pid intent extra. onCreate
 * fetches the balances and the free and prestored credits for that pid and shows them. The pay
 * button then routes by the checked radio button, either to a confirmation dialog (free,
 * prestored, balance) or to an Alipay or WeChat Pay charge that the server creates. Results come
 * back as EventBus Event objects in onEventMainThread, which finishes the screen on a success code
 * or restores the button on 1100. Events only arrive while the activity is registered, from
 * onCreate to onDestroy.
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
import com.cm.engineer51.bean.ExpertServiceWithFree;
import com.cm.engineer51.bean.PayType;
import com.cm.engineer51.bean.weixin;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.lib.MyApplication;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.ui.dialogFragment.PayProfessorServiceDialogFragment;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class PayPefossorServiceActivity extends BaseActivity {


    @Bind(R.id.money)
    TextView moneyTv;

    @Bind(R.id.frozen_money)
    TextView frozenMoneyTv;

    @Bind(R.id.apply_memeber)
    TextView apply_memeber;


    @Bind(R.id.radio_group)
    RadioGroup radio_group;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.free_number)
    TextView free_numberTv;

    @Bind(R.id.prestored_money)
    TextView prestored_moneyTv;
    /**
     * Service id read from the launching intent in onCreate. It keys the balance fetch and both
     * online charge requests.
     */
    String pid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_expert);
        // Registers before any request starts, so events posted during payment reach
        // onEventMainThread. It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // The WeChat handle must be created and registered with the app id before api.sendReq runs
        // in the WeChat branch.
        api=WXAPIFactory.createWXAPI(this,"WECHAT_APP_ID_PLACEHOLDER");
        api.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        apply_memeber.setText("付款");
        title.setText("支付专家服务");
        pid=getIntent().getStringExtra("pid");
        // The fetch is asynchronous, so the four labels keep their layout text until onNext runs.
        // The pay-branch checks read these label texts, so a tap before the reply sees the layout
        // values.
        HttpMethods.getInstance().pay_expert(pid, new EngineerSubscriber<ExpertServiceWithFree>(new SubscriberOnNextListener<ExpertServiceWithFree>() {
            @Override
            public void onNext(ExpertServiceWithFree wallet) {
                // moneys goes to the money label and money to the frozen_money label. The
                // frozen_money text is the amount later sent to both online charge calls. For
                // example, a reply with money "120" makes both charges send "120".
                moneyTv.setText(wallet.moneys);
                frozenMoneyTv.setText(wallet.money);
                free_numberTv.setText(wallet.free);
                prestored_moneyTv.setText(wallet.prestored);

            }
        }));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.back)
    public void back() {
        this.finish();
    }



    @OnClick(R.id.apply_memeber)
    public void apply_memeber() {
        // pid and the chosen type are written into this activity's own intent. Each dialog below
        // is created with no arguments.
        getIntent().putExtra("pid",pid);
        // The check compares the label text with the exact string "0". A label of "0.00" or an
        // empty label therefore counts as available and opens the dialog.
        if(radio_group.getCheckedRadioButtonId()==R.id.free){
            if (free_numberTv.getText().toString().equals("0")){
                ToastUtils.showToast(this,"没有免费调试次数");
            }
            else {
                getIntent().putExtra("type","free");
                new PayProfessorServiceDialogFragment().show(getSupportFragmentManager(),null);
                // The button is disabled and relabelled while the dialog runs. Only an Event with
                // code 1100 in onEventMainThread restores it.
                apply_memeber.setText("支付中...");
                apply_memeber.setClickable(false);
            }

        }
        // Uses the same exact "0" text check as the free option, here on the prestored amount
        // label.
        if(radio_group.getCheckedRadioButtonId()==R.id.prestored){
            if (prestored_moneyTv.getText().toString().equals("0")){
                ToastUtils.showToast(this,"没有预存款服务费");
            }
            else {
                getIntent().putExtra("type","prestored");
                new PayProfessorServiceDialogFragment().show(getSupportFragmentManager(), null);
                apply_memeber.setText("支付中...");
                apply_memeber.setClickable(false);
            }

        }
        // The balance option opens the dialog without a zero check. A radio group has at most one
        // checked id, so at most one branch in this method acts per tap.
        if(radio_group.getCheckedRadioButtonId()==R.id.release){
            getIntent().putExtra("type","balance");
            new PayProfessorServiceDialogFragment().show(getSupportFragmentManager(),null);
            apply_memeber.setText("支付中...");
            apply_memeber.setClickable(false);
        }else if(radio_group.getCheckedRadioButtonId()==R.id.zhifubao){
            HttpMethods.getInstance().charge(UserManager.getInstance().loginData.id, pid,frozenMoneyTv.getText().toString(), PayType.PROFESSOR_SERVICE, new EngineerSubscriber<ChargeResp>(new SubscriberOnNextListener<ChargeResp>() {
                @Override
                public void onNext(ChargeResp chargeResp) {
                    AlipayPayUtils payUtils = new AlipayPayUtils(PayPefossorServiceActivity.this);
                    payUtils.pay(chargeResp.out_trade_no, chargeResp.subject, chargeResp.price, chargeResp.notify_url, mHandler);
                }
            }));
        }else if(radio_group.getCheckedRadioButtonId()==R.id.weixin){
            // WeChat path: the server's prepay fields are copied into a PayReq and sent through
            // api. packageValue is the fixed value that WeChat Pay's app payment request uses.
            HttpMethods.getInstance().chargeWeixin(UserManager.getInstance().loginData.id,pid,frozenMoneyTv.getText().toString(),PayType.PROFESSOR_SERVICE, new EngineerSubscriber<weixin>(new SubscriberOnNextListener<weixin>() {
                @Override
                public void onNext(weixin bean) {
                    PayReq req = new PayReq();
                    req.appId			= bean.appid;
                    req.nonceStr		= bean.nonce_str;
                    req.packageValue	= "Sign=WXPay";
                    req.partnerId		= bean.mch_id;
                    req.prepayId		= bean.prepay_id;
                    req.timeStamp		= bean.timestamp;
                    req.sign			= bean.sign;
                    api.sendReq(req);
                }
            }));

        }
    }

    /**
     * Created and registered in onCreate, and used only by the WeChat branch.
     */
    private IWXAPI api;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // This activity is itself registered, so while registered it also receives
                        // this 1002 event in onEventMainThread, which shows the toast and finishes.
                        EventBus.getDefault().post(new Event(1002,"zhifubao"));
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            // On a pending result only a toast is shown. The screen stays open and
                            // the button state does not change.
                            Toast.makeText(PayPefossorServiceActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(PayPefossorServiceActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * EventBus calls this on the main thread for each Event posted while the activity is
     * registered. For example, Alipay status "9000" posts Event(1002, "zhifubao"), which lands in
     * case 1002, shows the success toast and finishes the screen.
     */
    public void onEventMainThread(Event result) {
        switch (result.result) {
            case 1001:
                ToastUtils.showToast(MyApplication.mContext,"支付成功");
                finish();
                break;
            case 1002:
                ToastUtils.showToast(this,"支付成功");
                finish();
                break;
            case 1003:
                // equals is called on fromPage, so a 1003 event must carry a non-null fromPage.
                // Any value other than "weixin" leaves the screen open.
                if(result.fromPage.equals("weixin")){
                    finish();
                }
                break;
            case 1100:
                // Restores the pay button that the dialog branches disabled.
                apply_memeber.setClickable(true);
                apply_memeber.setText("付款");
                break;
            default:
                break;

        }
    }

}
