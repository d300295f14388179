/*
 * Shows one ExpertService row and turns taps on its four buttons into FastServiceAction calls.
 * onBindData writes the text fields, then picks the status and payment labels and the button
 * visibility from status, is_paid and project_status. It also stores the bean as the tag of each
 * button it may leave usable. onClick reads that tag back and picks the action by button id, so a
 * button acts only on the bean stored by the latest bind that tagged it.
 */
package com.cm.engineer51.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.ExpertService;
import com.cm.engineer51.ui.action.FastServiceAction;

public class FastServiceViewHolder extends BaseViewHolder<ExpertService> implements View.OnClickListener {
    private FastServiceAction action;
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
    TextView btn1;
    @Bind(R.id.btn2)
    TextView btn2;
    @Bind(R.id.btn3)
    TextView btn3;
    @Bind(R.id.btn4)
    TextView btn4;
    public static final int LAYOUT_RES = R.layout.item_expert_service;

    public FastServiceViewHolder(View itemView, FastServiceAction action) {
        super(itemView);
        this.action = action;
    }

    @Override
    public void onBindData(ExpertService bean, int position) {
        number.setText(bean.number);
        // The bond gets a yen sign prefix, so a bond of 500 shows as ¥500.
        bond.setText("¥"+bean.bond);
        date.setText(bean.create_time);
        // Province, city and district are joined with no separator.
        area.setText(bean.province+bean.city+bean.district);

        // The holder itself is the listener for all four buttons; setting it on each bind just
        // replaces the same listener.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);
        // Both labels are made visible first because the status 2 and 3 branches hide them, and a
        // recycled row would otherwise stay hidden. A combination no branch matches, such as
        // status 0 with is_paid 1, changes neither labels nor buttons, so the row keeps what an
        // earlier bind left.
        statusTv.setVisibility(View.VISIBLE);
        pay_status.setVisibility(View.VISIBLE);



        // 待审核
        if (bean.status == 0 && bean.is_paid == 0) {
            statusTv.setText("未审核");
            pay_status.setText("未支付");
            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.INVISIBLE);
            // 待支付
        } else if (bean.status == 1 && bean.is_paid == 0) {
            statusTv.setText("审核通过");
            pay_status.setText("未支付");
            // Only this branch tags btn1, the pay button.
            btn1.setTag(bean);
            btn1.setVisibility(View.VISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.INVISIBLE);

            //待验收和验收不通过
        } else if (bean.status == 1 && bean.is_paid == 1) {
            // Inside the paid branch, project_status picks the buttons: 4 hides all of them, 6
            // shows btn2 only, and any other value shows btn2 and btn3. For example, with
            // project_status 6 only btn2 is visible, and tapping it calls checkPass with this
            // bean.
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
                btn3.setVisibility(View.INVISIBLE);
                btn4.setVisibility(View.INVISIBLE);
            } else {
                statusTv.setText("待验收");
                btn1.setVisibility(View.INVISIBLE);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.VISIBLE);
                btn4.setVisibility(View.INVISIBLE);
            }
            pay_status.setText("已支付");
            // btn2 and btn3 are tagged in all three sub-cases, even when they are hidden.
            btn2.setTag(bean);
            btn3.setTag(bean);
            //审核失败
        } else if (bean.status == 2) {
            statusTv.setText("审核失败");
            // For status 2 and 3 the label text is set but both label views are hidden, so no
            // status shows.
            statusTv.setVisibility(View.INVISIBLE);
            pay_status.setVisibility(View.INVISIBLE);
            btn4.setTag(bean);
            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.INVISIBLE);

            //删除
        } else if (bean.status == 3) {
            statusTv.setText("删除");
            statusTv.setVisibility(View.INVISIBLE);
            pay_status.setVisibility(View.INVISIBLE);
            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.INVISIBLE);
            //验收通过
        } else if (bean.status == 4&&bean.is_paid==1) {
            statusTv.setText("验收通过");
            pay_status.setText("已支付");
            btn4.setTag(bean);
            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            // btn4 appears here only while is_apraise is 0, and this is the only branch that sets
            // its label.
            btn4.setVisibility(bean.is_apraise == 0 ? View.VISIBLE : View.INVISIBLE);
            btn4.setText("评价");
            //验收不通过
        } else if (bean.status == 5&&bean.is_paid==1) {
            statusTv.setText("验收不通过");
            pay_status.setText("已支付");
            btn4.setTag(bean);
            btn1.setVisibility(View.INVISIBLE);
            btn2.setVisibility(View.INVISIBLE);
            btn3.setVisibility(View.INVISIBLE);
            btn4.setVisibility(View.INVISIBLE);
            //未通过审核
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

        ExpertService expertService = (ExpertService) v.getTag();
        // A button that has no tag is logged and ignored instead of passing null to the action.
        if (expertService == null) {
            Log.d("onClick", "onClick: tag is null");
            return;
        }
        if (v.getId() == R.id.btn1) {
            // btn1 reaches payProfessorService only when the bean's pay_status field is 0;
            // otherwise the tap does nothing.
            if (expertService.pay_status == 0) {
                action.payProfessorService(expertService);
            }
        } else if (v.getId() == R.id.btn2) {
            action.checkPass(expertService);
        } else if (v.getId() == R.id.btn3) {
            action.checkNoPass(expertService);
        } else if (v.getId() == R.id.btn4) {
            action.commentService(expertService);
        }

    }
}
