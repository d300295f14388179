/*
 * Shows one withdrawal passed in whole as the "flag" parcelable, so no network call is made. It
 * fills amount and time directly, maps the status code to one of two labels, and shows a fixed fee
 * line. The back view closes the screen.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Withdraw;
import com.cm.engineer51.lib.BaseActivity;

public class WithdrawDetailActivity extends BaseActivity {
    @Bind(R.id.money)
    TextView moneyv;
    @Bind(R.id.date)
    TextView dateTv;
    @Bind(R.id.type)
    TextView typeTv;
    @Bind(R.id.fee)
    TextView feeTv;
    private Withdraw withdraw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_detail);
        withdraw= getIntent().getParcelableExtra("flag");
        moneyv.setText(withdraw.deposit_money);
        dateTv.setText(withdraw.time);
        // Only status "0" shows the pending label. Every other value shows the success label.
        if(withdraw.status.equals("0"))        typeTv.setText("等待审核");
        else  typeTv.setText("提现成功");
        // The fee line is fixed text and is not calculated from deposit_money.
        feeTv.setText("手续费 = 体现金额*1%");
    }
    @OnClick(R.id.back)
    public void back()
    {
        finish();
    }
}
