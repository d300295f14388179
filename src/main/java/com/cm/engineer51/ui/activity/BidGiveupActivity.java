/*
 * Collects a written reason for withdrawing a bid, sends it to the server as a "tender" request,
 * then returns RESULT_OK to the caller and closes. onCreate reads the mode flag and bid id from
 * the "zhong" and "bid_id" extras, and submit uses both. A flag of 1 switches the action to
 * "giveuptender" and first asks for confirmation in a dialog; any other value sends "giveup" at
 * once. A text watcher warns when input passes 50 characters.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

public class BidGiveupActivity extends BaseActivity {

    @Bind(R.id.reason)
    EditText reasonEt;

    String tid;
    int flag = 0;// 0 是中标之前,1 是中标之后

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_giveup);
        // getExtras() returns null when the intent carries no extras, so callers must always pass
        // a bundle; a missing "zhong" reads as 0 and takes the pre-award path.
        flag = getIntent().getExtras().getInt("zhong");
        tid = getIntent().getExtras().getString("bid_id");
        reasonEt.addTextChangedListener(mTextWatcher);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.submit)
    public void submit() {
        String reason = reasonEt.getText().toString();
        // Empty input is checked before length so it gets its own message; "abcd" passes this
        // check but stops at the next one, since 4 < 5.
        if ("".equals(reason)) {
            ToastUtils.showToast(this, "请输入弃标的原因！");
            return;
        }
        // length() counts UTF-16 chars, so five Chinese characters already meet the minimum.
        if (reason.length() < 5) {
            ToastUtils.showToast(this, "弃标原因不能少于5个字符");
            return;
        }
        String module = "tender";
        String action = "giveup";

        Map<String, String> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().loginData.id);
        map.put("tid", tid);
        map.put("reson", reason);
        // The action must be settled before the token below is generated, because the token is
        // derived from module and action; setting it later would sign "giveup" while sending the
        // other request.
        if (flag == 1) {
            action = "giveuptender";
        }
        map.put("token", UserManager.getInstance().generateToken(module, action));
        if (flag == 1) {// 中标之后
            new EngineerDialog.Builder(this)
                    .message("如果弃标，将付给客户违约金！")
                    .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                        @Override
                        public void onClick( EngineerDialog dialog) {
                            // Module and action are written out here, but they match the token
                            // only because flag is 1 on this path, which made action
                            // "giveuptender".
                            HttpMethods.getInstance().doAction("tender", "giveuptender", map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                                @Override
                                public void onNext(String s) {
                                    ToastUtils.showToast(BidGiveupActivity.this, s);
                                    // setResult comes before finish so the calling screen receives
                                    // RESULT_OK and can refresh.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }));
                        }
                    }).setNegativeButton(R.string.cancel, null)
                    .build().show();
        } else {
            //中标之前
            HttpMethods.getInstance().doAction(module, action, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                @Override
                public void onNext(String s) {
                    ToastUtils.showToast(BidGiveupActivity.this, s);
                    setResult(RESULT_OK);
                    finish();
                }
            }));
        }

    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged( CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged( CharSequence s, int start, int before, int count) {
            
        }

        @Override
        public void afterTextChanged( Editable s) {
            // This runs after every edit, so each keystroke beyond 50 characters shows the toast
            // again; the text itself is not shortened here.
            if (s.length() > 50) {
                ToastUtils.showToast(BidGiveupActivity.this,"最多输入50个字符");
            }
        }
    };
}
