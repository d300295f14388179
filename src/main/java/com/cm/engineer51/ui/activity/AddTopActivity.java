/*
 * Lets the user choose a number of days to pin a project and shows the daily fee multiplied by
 * those days. submit posts project/addtop with the project id, day count and area. The returned id
 * is passed to AddTopPayActivity, which is started with request code 1, and a RESULT_OK from it is
 * passed on to this screen's caller.
 */
package com.cm.engineer51.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import java.util.HashMap;
import java.util.Map;

public class AddTopActivity extends BaseActivity {

    @Bind(R.id.project_name) TextView projectNameTv;
    @Bind(R.id.day_num) TextView dayTv;
    @Bind(R.id.price_per_day) TextView pricePerDayTv;
    @Bind(R.id.price_now) TextView priceNowTv;

    private Order order;
    /**
     * A value of 0 means no day has been chosen yet, and submit refuses to send while it is 0; the
     * picker only ever sets a value of 1 or more.
     */
    private int daynum = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_top);

        order = (Order) getIntent().getParcelableExtra("flag");
        projectNameTv.setText(order.title);
        // top_fee is formatted with two decimals and a per-day suffix; for example, 5.5 shows
        // "5.50元/天".
        pricePerDayTv.setText(String.format("%.2f元/天", order.top_fee));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1) {
            // Passes the payment screen's success back to whoever started this activity, then
            // closes.
            setResult(RESULT_OK);
            finish();
        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.day_num)
    public void dayNum() {
        long nowSeconds = System.currentTimeMillis() / 1000;
        // The picker offers the values 1 through tians; for example, tians 3 gives "1", "2" and
        // "3". If tians is 0 the list is empty and no day can be picked, and a negative value
        // makes the array allocation throw.
        int num = order.tians;
        final String[] days = new String[num];
        for (int i = 0; i < num; i++) {
            int d = i + 1;
            days[i] = String.valueOf(d);
        }
        new AlertDialog.Builder(this)
                .setTitle("选择置顶天数")
                .setItems(days, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        daynum = Integer.parseInt(days[which]);
                        dayTv.setText(days[which] + "天");
                        // The price is days times the daily fee; for example, 3 days at 5.5 shows
                        // "¥16.50".
                        priceNowTv.setText(String.format("¥%.2f", daynum * order.top_fee));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    @OnClick(R.id.submit)
    public void submit() {
        if (daynum == 0) {
            ToastUtils.showToast(this, "请选择要追加的置顶天数！");
        } else {
            Map<String, String> map = new HashMap<>();
            String module = "project";
            String action = "addtop";
            map.put("uid", UserManager.getInstance().loginData.id);
            map.put("token", UserManager.getInstance().generateToken(module, action));
            map.put("project_id", order.id);
            // The day count is sent as a decimal string, and the area comes from the area id
            // stored in UserManager.
            map.put("day", daynum + "");
            map.put("area", UserManager.getInstance().areaid);

            HttpMethods.getInstance().doAction(module, action, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                @Override
                public void onNext(String topId) {
                    Intent intent = new Intent(AddTopActivity.this, AddTopPayActivity.class);
                    intent.putExtra("top_id", topId);
                    intent.putExtra("project_name", order.title);
                    startActivityForResult(intent, 1);
                }
            }));
        }
    }

}
