/*
 * Shows one finished project order as a list row and turns taps on its four action buttons into
 * calls on an EngineerAction. onBindData picks the status text and each button's label, visibility
 * and tag from project_status, is_apraise, is_invoice and tender_type. onClick reads the Order
 * back from the tapped button's tag and dispatches on the button id and the same fields, so both
 * methods must keep the same button-to-action table. The holder itself is the click listener
 * shared by all four buttons.
 */
package com.cm.engineer51.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.ui.action.EngineerAction;

public class CompleteProjectViewHolder extends BaseViewHolder<Order> implements View.OnClickListener {

    public static final int LAYOUT_RES = R.layout.item_my_project_complete;

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.bid_type)
    TextView typeTv;

    @Bind(R.id.date)
    TextView dateTv;

    @Bind(R.id.status)
    TextView statusTv;

    @Bind(R.id.btn1)
    TextView btn1;

    @Bind(R.id.btn2)
    TextView btn2;

    @Bind(R.id.btn3)
    TextView btn3;

    @Bind(R.id.btn4)
    TextView btn4;

    /**
     * Receives every user action from this row; it is set once in the constructor.
     */
    private EngineerAction action;

    public CompleteProjectViewHolder(View itemView, EngineerAction action) {
        super(itemView);
        this.action = action;
    }

    @Override
    public void onBindData(Order bean, int position) {
        title.setText(bean.title);
        dateTv.setText(bean.create_time);

        // Any tender_type other than 1, including 0 or an unknown value, shows the second label.
        typeTv.setText(bean.tender_type == 1 ? "委托招标" : "自主招标");
        // Only project_status 9 and 8 touch the row here; for any other value the status text and
        // buttons keep whatever an earlier bind of this recycled view left on them.
        if (bean.project_status == 9) {
            statusTv.setText("验收通过");
            btn1.setText("删除");
            btn1.setVisibility(View.VISIBLE);
            // The tag carries the Order to onClick, which is how a tap knows which row's order it
            // acts on.
            btn1.setTag(bean);
            btn1.setOnClickListener(this);

            if (bean.is_apraise == 0) {//未评价
                btn2.setText("评价");
                btn2.setVisibility(View.VISIBLE);
                btn2.setTag(bean);
                btn2.setOnClickListener(this);

                btn3.setText("发布类似需求");
                btn3.setVisibility(View.VISIBLE);
                btn3.setTag(bean);
                btn3.setOnClickListener(this);

                // Example: is_apraise 0, is_invoice 0 and tender_type 1 give four visible buttons:
                // delete, rate, post a similar need, apply for an invoice. With tender_type 2,
                // btn4 is hidden instead.
                if (bean.is_invoice == 0 /*未申请发票*/ && bean.tender_type == 1 /*自主招标不能开发票*/) {
                    btn4.setText("申请发票");
                    btn4.setVisibility(View.VISIBLE);
                    btn4.setTag(bean);
                    btn4.setOnClickListener(this);
                } else {
                    btn4.setVisibility(View.GONE);
                }
            } else if (bean.is_apraise == 1) { //已评价
                btn2.setText("发布类似需求");
                btn2.setVisibility(View.VISIBLE);
                btn2.setTag(bean);
                btn2.setOnClickListener(this);

                if (bean.is_invoice == 0 /*未申请发票*/ && bean.tender_type == 1 /*自主招标不能开发票*/) {
                    btn3.setText("申请发票");
                    btn3.setVisibility(View.VISIBLE);
                    btn3.setTag(bean);
                    btn3.setOnClickListener(this);
                } else {
                    btn3.setVisibility(View.GONE);
                }
                btn4.setVisibility(View.GONE);
            }
        } else if (bean.project_status == 8) {
            statusTv.setText("验收不通过");
            btn1.setText("发布类似需求");
            btn1.setVisibility(View.VISIBLE);
            btn1.setTag(bean);
            btn1.setOnClickListener(this);

            btn2.setText("删除项目");
            btn2.setVisibility(View.VISIBLE);
            btn2.setTag(bean);
            btn2.setOnClickListener(this);
            btn3.setVisibility(View.GONE);
            btn4.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Order order = (Order) v.getTag();
        // A button that never received a tag reaches this check, and the tap is only logged.
        if (order == null) {
            Log.d("onClick", "onClick: tag is null");
            return;
        }
        if (v.getId() == R.id.btn1) {
            if (order.project_status == 9) {
                action.deleteProject(order);
            } else if (order.project_status == 8) {
                action.releaseSimilarProject(order);
            }
        } else if (v.getId() == R.id.btn2) {
            if (order.project_status == 9) {
                if (order.is_apraise == 0) {//未评价
                    action.commentEngineer(order);
                } else if (order.is_apraise == 1) { //已评价
                    action.releaseSimilarProject(order);
                }

            } else if (order.project_status == 8) {
                action.deleteProject(order);
            }
        } else if (v.getId() == R.id.btn3) {
            if (order.project_status == 9) {
                if (order.is_apraise == 0) {//未评价
                    action.releaseSimilarProject(order);
                } else if (order.is_apraise == 1) { //已评价
                    // With is_apraise 1, btn3 was labelled as the invoice button, so it calls
                    // applyInvoice without rechecking is_invoice or tender_type; onBindData hides
                    // btn3 when those fail.
                    action.applyInvoice(order);
                }
            }
            if (order.project_status == 8) {

            }
        } else if (v.getId() == R.id.btn4) {
            if (order.project_status == 9) {
                // This repeats the exact condition under which onBindData shows btn4 as the
                // invoice button.
                if (order.is_apraise == 0 && order.is_invoice == 0 && order.tender_type == 1) {
                    action.applyInvoice(order);
                }
            }
        }
    }
}
