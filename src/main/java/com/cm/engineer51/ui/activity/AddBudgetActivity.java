/*
 * Lets the user add budget to an existing project. The Order passed under "flag" supplies the
 * title shown and the project id sent. submit posts the amount to project/addbudget and, depending
 * on the pay flag in the reply, either confirms success or opens AddBudgetPayActivity with request
 * code 1. A RESULT_OK reply from that screen closes this one too.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.bean.PayResp;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

public class AddBudgetActivity extends BaseActivity {

    @Bind(R.id.budget) EditText bugdetEt;
    @Bind(R.id.project_name) TextView projectNameTv;

    private Order order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_budget);

        // Callers must pass an Order under "flag"; it is read again in submit for project_id and
        // for the title handed to the payment screen.
        order = (Order) getIntent().getParcelableExtra("flag");
        projectNameTv.setText(order.title);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used to start AddBudgetPayActivity, so only a successful
        // payment there closes this screen; backing out of it keeps this screen open.
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish();
        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.submit)
    public void submit() {
        String budget = bugdetEt.getText().toString();
        // Only empty input is rejected; any other text, including spaces or non-numeric input, is
        // sent as "money" exactly as typed.
        if ("".equals(budget)) {
            ToastUtils.showToast(this, "请输入要追加的预算！");
        } else {
            Map<String, String> map = new HashMap<>();
            String module = "project";
            String action = "addbudget";
            map.put("uid", UserManager.getInstance().loginData.id);
            // The token is derived from the same module and action pair passed to pay, so the two
            // must change together.
            map.put("token", UserManager.getInstance().generateToken(module, action));
            map.put("project_id", order.id);
            map.put("money", budget);

            HttpMethods.getInstance().pay(module, action, map, new EngineerSubscriber<>(new SubscriberOnNextListener<PayResp>() {
                @Override
                public void onNext(PayResp payResp) {
                    // pay == 0 shows the success dialog and pay == 1 hands off to the payment
                    // screen; any other value leaves the screen as it is with no message.
                    if (payResp.pay == 0) {
                        new EngineerDialog.Builder(AddBudgetActivity.this)
                                .message("追加预算成功！")
                                .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                                    @Override
                                    public void onClick(EngineerDialog dialog) {
                                        // Only the positive button finishes the screen; cancel
                                        // just dismisses the dialog and leaves the user here.
                                        finish();
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null)
                                .build()
                                .show();
                    } else if (payResp.pay == 1) {
                        Bundle bundle = new Bundle();
                        // The payment screen reads these two keys by name in its onCreate, so the
                        // keys must match there.
                        bundle.putString("budget_id", payResp.budget_id);
                        bundle.putString("project_name", order.title);
                        ActivityUtils.startActivityForResult(AddBudgetActivity.this, AddBudgetPayActivity.class, bundle, 1);
                    }
                }
            }));
        }
    }

}
