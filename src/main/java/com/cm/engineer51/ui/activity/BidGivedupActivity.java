/*
 * Lets the user agree or disagree with an engineer's passive bid withdrawal on one project, giving
 * a written reason. onCreate reads the flag and project id from the intent and titles the screen
 * from the flag. submit checks the reason, picks the action from the flag, signs a token for that
 * action and posts the request. Once the server replies it returns RESULT_OK and closes.
 */
package com.cm.engineer51.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

public class BidGivedupActivity extends BaseActivity {

    @Bind(R.id.reason)
    EditText reasonEt;
    @Bind(R.id.group)
    RadioGroup mRadioGroup;
    @Bind(R.id.titleTextView)
    TextView titleTv;
    String pid;
    /**
     * flag 0 selects agreement and 1 disagreement; any other value keeps the agree action and
     * leaves the title unchanged.
     */
    int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_giveup);

        flag = getIntent().getExtras().getInt("flag");
        // The radio group is always hidden, so the reason text is the only input.
        mRadioGroup.setVisibility(View.GONE);
        if (flag == 0) {
            titleTv.setText("同意工程师被动弃标");
        } else if (flag == 1) {
            titleTv.setText("不同意工程师被动弃标");
        }

        pid = getIntent().getExtras().getString("project_id");
    }

    @OnClick(R.id.back)
    public void back(){
        finish();
    }

    @OnClick(R.id.submit)
    public void submit(){
        String reason = reasonEt.getText().toString();
        // Only exactly empty text is rejected; a reason of just spaces is accepted.
        if("".equals(reason)){
            ToastUtils.showToast(this, "请输入理由！");
        } else {

            Map<String, String> map = new HashMap<>();

            String module = "project";
            String action = "agreegiveup";
            map.put("uid", UserManager.getInstance().loginData.id);
            map.put("project_id", pid);
            map.put("reson", reason);
            if (flag == 1) {
                action = "disagreegiveup";
            }

            // The token is generated after action has its final value, so it matches the module
            // and action the request names.
            map.put("token", UserManager.getInstance().generateToken(module, action));

            HttpMethods.getInstance().doAction(module, action, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                @Override
                public void onNext(String s) {
                    // The server's reply string is shown to the user, and RESULT_OK tells the
                    // caller that the choice went through.
                    ToastUtils.showToast(BidGivedupActivity.this, s);
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }));
        }
    }
}
