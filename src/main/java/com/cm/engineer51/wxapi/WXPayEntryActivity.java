package com.cm.engineer51.wxapi;

import android.widget.Toast;

import com.cm.engineer51.bean.Event;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import de.greenrobot.event.EventBus;

/**
 * WeChat opens this screen with the result of a WeChat Pay request. A paid order posts
 * Event(1003, "weixin"), which the pay screens and the wallet wait for; a failed or cancelled one
 * posts Event(1100, "weixin"), the unpaid code. The screen then closes. Opening and handing the
 * intent to the SDK are WXEntryActivity's.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new Event(1003, "weixin"));
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Toast.makeText(this, "支付取消", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new Event(1100, "weixin"));
            } else {
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new Event(1100, "weixin"));
            }
        }
        finish();
    }
}
