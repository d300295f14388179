/*
 * Shows one expert service as a list row and forwards taps on its four buttons to a ServiceAction.
 * onBindData first clears both status texts, every button tag and every button's visibility, then
 * fills them in from the combination of status, is_paid, project_status and is_apraise. onClick
 * recovers the ExpertService from the tapped button's tag, stores it in expertService and
 * dispatches on the button id. A tap reaches the action only on a button that the latest bind left
 * both visible and tagged.
 */
package com.cm.engineer51.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.ExpertService;
import com.cm.engineer51.ui.action.ServiceAction;

/**
 * 专家服务列表项
 */
public class ExpertServiceViewHolder extends BaseViewHolder<ExpertService> implements View.OnClickListener {

    public static final int LAYOUT_RES = R.layout.item_expert_service;

    @Bind(R.id.number)
    TextView number;

    @Bind(R.id.bond)
    TextView bond;

    @Bind(R.id.pay_status)
    TextView pay_status;

    @Bind(R.id.status)
    TextView statusTv;

    @Bind(R.id.date)
    TextView date;

    @Bind(R.id.area)
    TextView area;

    @Bind(R.id.btn1)
    public TextView btn1;
    @Bind(R.id.btn2)
    public TextView btn2;
    @Bind(R.id.btn3)
    public TextView btn3;
    @Bind(R.id.btn4)
    public TextView btn4;

    /**
     * Receives every action from this row; it is set once in the constructor.
     */
    private ServiceAction action;

    /**
     * Holds the bean of the last tapped button and stays set after onClick returns. A tap on an
     * untagged button sets it to null.
     */
    public ExpertService expertService;

    public ExpertServiceViewHolder(View itemView, ServiceAction action) {
        super(itemView);
        this.action = action;
    }

    @Override
    public void onBindData(ExpertService bean, int position) {
        number.setText(bean.number);
        bond.setText("¥" + bean.bond);
        date.setText(bean.create_time);
        // The three parts are joined with no separator.
        area.setText(bean.province + bean.city + bean.district);

        // Listeners are attached on every bind; onClick filters taps through the tags set below.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);

        statusTv.setVisibility(View.VISIBLE);
        pay_status.setVisibility(View.VISIBLE);
        statusTv.setText("");
        pay_status.setText("");
        // Clearing first matters for recycled rows, since any tag, text or visibility the matching
        // branch does not set would keep the previous bean's value. btn4's label is not cleared,
        // but only the two branches that set it show btn4.
        btn1.setTag(null);
        btn2.setTag(null);
        btn3.setTag(null);
        btn4.setTag(null);
        btn1.setVisibility(View.INVISIBLE);
        btn2.setVisibility(View.INVISIBLE);
        btn3.setVisibility(View.INVISIBLE);
        btn4.setVisibility(View.INVISIBLE);

        // The row starts cleared; only the listed combinations of status, is_paid and is_apraise
        // fill in the row's texts and buttons.
        if (bean.status == 0 && bean.is_paid == 0) {
            statusTv.setText("未审核");
            pay_status.setText("未支付");
            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.INVISIBLE);
        } else if (bean.status == 1 && bean.is_paid == 0) {
            statusTv.setText("审核通过");
            pay_status.setText("未支付");
            // Only btn1 is tagged and shown here, which makes it the payment button handled in
            // onClick.
            btn1.setTag(bean);
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.INVISIBLE);
        } else if (bean.status == 1 && bean.is_paid == 1) {
            // Example: status 1, is_paid 1 and project_status 6 show the status 6 text with btn2
            // and btn3 visible. project_status 4 hides every button, though btn2 and btn3 are
            // still tagged below.
            if (bean.project_status == 4) {
                statusTv.setText("验收不通过正在审核");
                btn1.setVisibility(View.INVISIBLE);
                btn2.setVisibility(View.INVISIBLE);
                btn3.setVisibility(View.INVISIBLE);
                btn4.setVisibility(View.INVISIBLE);
            } else if (bean.project_status == 6) {
                statusTv.setText("不同意验收不通过");
                btn1.setVisibility(View.INVISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.INVISIBLE);
            } else {
                statusTv.setText("待验收");
                btn1.setVisibility(View.INVISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.INVISIBLE);
            }

            pay_status.setText("已支付");
            btn2.setTag(bean);
            btn3.setTag(bean);
        } else if (bean.status == 2) {
            statusTv.setText("审核失败");

            // The text set just above stays in the view but is not displayed.
            statusTv.setVisibility(View.INVISIBLE); //不显示状态
            pay_status.setVisibility(View.INVISIBLE); //不显示支付状态
            btn4.setTag(bean);
            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.INVISIBLE);
        } else if (bean.status == 3) {
            statusTv.setText("删除");
            statusTv.setVisibility(View.INVISIBLE); //不显示状态
            pay_status.setVisibility(View.INVISIBLE); //不显示支付状态

            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.INVISIBLE);
        } else if (bean.status == 4 && bean.is_paid == 1 && bean.is_apraise == 0) {
            statusTv.setText("验收通过");
            pay_status.setText("已支付");
            btn4.setTag(bean);

            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.VISIBLE);
            btn4.setText("评价");
        } else if (bean.status == 5 && bean.is_paid == 1) {
            statusTv.setText("验收不通过");
            pay_status.setText("已支付");
            btn4.setTag(bean);

            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.INVISIBLE);
        } else if (bean.status == 4 && bean.is_paid == 1 && bean.is_apraise == 1) {
            statusTv.setText("验收通过");
            pay_status.setText("已支付");
            btn4.setTag(bean);

            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setText("领取红包");
            btn4.setVisibility(View.VISIBLE);
        } else if (bean.status == 7) {
            statusTv.setText("未通过审核");
            pay_status.setText("未支付");
            btn4.setTag(bean);

            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        expertService = (ExpertService) v.getTag();
        if (expertService == null) {
            Log.d("onClick", "onClick: tag is null");
            return;
        }
        if (v.getId() == R.id.btn1) {
            // btn1 is gated on the bean's pay_status field rather than the is_paid field
            // onBindData used to show it. When pay_status is not 0, the tap does nothing.
            if (expertService.pay_status == 0) {
                action.payProfessorService(expertService);
            }
        } else if (v.getId() == R.id.btn2) {//验收通过
            // There is no status check here, because btn2 and btn3 are only tagged in the status
            // 1, is_paid 1 branch.
            action.checkPass(expertService);
        } else if (v.getId() == R.id.btn3) {//验收不通过
            action.checkNoPass(expertService);
        } else if (v.getId() == R.id.btn4) {
            // is_apraise 0 matches the rating label. Any other value, including 1 for the
            // red-packet label, goes to fenxiangService.
            if (expertService.is_apraise == 0) {//评价
                action.commentService(expertService);
            } else {
                action.fenxiangService(expertService);//分享
            }
        }
    }
}
