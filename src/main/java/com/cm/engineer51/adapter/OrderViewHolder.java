/*
 * Renders one Order as a row and turns taps on its three buttons into calls on the OrderAction
 * given to the constructor. onBindData writes the title, budget, date and tender type, then uses
 * project_status to choose the status text and the labels and visibility of btn1 to btn3, storing
 * the Order in button tags. onClick reads that tag back and dispatches on the button id and the
 * order's project_status, so both methods must agree on which status offers which button.
 */
package com.cm.engineer51.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.ui.action.OrderAction;

public class OrderViewHolder extends BaseViewHolder<Order> implements View.OnClickListener {
    public static final int LAYOUT_RES = R.layout.item_order;
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.price)
    TextView priceTv;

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
    /**
     * Must be non-null for any handled click, since onClick calls it without a check.
     */
    private OrderAction action;

    public OrderViewHolder(View itemView, OrderAction action) {
        super(itemView);
        this.action = action;
    }

    @Override
    public void onBindData(Order bean, int position) {
        //标题
        title.setText(bean.title);
        priceTv.setText("¥" + bean.budget);
        dateTv.setText(bean.create_time);

        // tender_type 1 shows 委托招标, and every other value, 0 included, shows 自主招标.
        typeTv.setText(bean.tender_type == 1 ? "委托招标" : "自主招标");


        // The holder is set as the listener again on each bind. onClick finds the tapped order
        // through the tag set below, not through the position argument.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);


        // Each branch sets the status text and the btn1 label, and tags btn1 with this order. btn2
        // and btn3 are hidden unless the status offers more actions. A project_status outside this
        // chain leaves statusTv and the buttons as they were.
        if (bean.project_status == 0) {//竞标中
            statusTv.setText("竞标中");
            btn1.setText("放弃竞标");
            btn1.setTag(bean);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);

        } else if (bean.project_status == 1) {//已中标
            statusTv.setText("已中标");
            btn1.setText("放弃竞标");
            btn1.setTag(bean);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if (bean.project_status == 6) {//已中标
            statusTv.setText("已中标");
            btn1.setText("放弃竞标");
            btn1.setTag(bean);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if (bean.project_status == 8) {//已中标
            statusTv.setText("已中标");
            btn1.setText("放弃竞标");
            btn1.setTag(bean);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if (bean.project_status == 2) {//未中标  删除订单  再次投标
            statusTv.setText("未中标");
            btn1.setText("删除订单");
            btn1.setTag(bean);
            btn2.setText("再次投标");
            btn2.setTag(bean);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if (bean.project_status == 20) {//用户废标  删除订单  再次投标
            statusTv.setText("用户废标");
            btn1.setText("删除订单");
            btn1.setTag(bean);
            btn2.setText("再次投标");
            btn2.setTag(bean);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if (bean.project_status == 3) {//工程师弃标

            statusTv.setText("工程师弃标");
            btn1.setText("删除订单");
            btn1.setTag(bean);

            btn2.setText("再次投标");
            btn2.setTag(bean);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);

        } else if (bean.project_status == 4) {//工程师弃标
            statusTv.setText("工程师弃标");
            btn1.setText("删除订单");
            btn1.setTag(bean);

            btn2.setText("再次投标");
            btn2.setTag(bean);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);

        } else if (bean.project_status == 5) { //用户废标
            statusTv.setText("用户废标");
            btn1.setText("删除订单");
            btn1.setTag(bean);
            btn2.setText("再次投标");
            btn2.setTag(bean);

            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);

        } else if (bean.project_status == 9) {  //验收不通过  查看竞标文件
            statusTv.setText("验收不通过");
            btn1.setText("查看竞标文件");
            btn1.setTag(bean);

            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if (bean.project_status == 7) {  //用户废标  查看竞标文件
            statusTv.setText("用户废标");
            btn1.setText("查看竞标文件");
            btn1.setTag(bean);

            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if (bean.project_status == 10) {  //已完成

            // When is_apraise is 0, btn2 is made visible with 评价订单, which onClick routes to
            // commentOrder. Any other value hides btn2 and leaves only 删除订单.
            if (bean.is_apraise == 0) {
                statusTv.setText("已完成");
                btn1.setText("删除订单");
                btn1.setTag(bean);
                btn2.setText("评价订单");
                btn2.setTag(bean);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.GONE);
            } else {
                statusTv.setText("已完成");
                btn1.setText("删除订单");
                btn1.setTag(bean);
                btn2.setVisibility(View.GONE);

                btn3.setVisibility(View.GONE);
            }

        } else if (bean.project_status == 11) {//验收不通过，待反馈
            statusTv.setText("验收不通过，待反馈");
            btn1.setText("同意验收不通过");
            btn1.setTag(bean);
            btn2.setText("拒绝验收不通过");
            btn2.setTag(bean);
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.VISIBLE);
            btn3.setText("放弃竞标");
            btn3.setTag(bean);
        } else if (bean.project_status == 12) {  //用户废标，待反馈

            statusTv.setText("用户废标，待反馈");
            btn1.setText("同意废标");
            btn1.setTag(bean);
            btn2.setText("拒绝废标");
            btn2.setTag(bean);

            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.VISIBLE);
            btn3.setText("放弃竞标");
            btn3.setTag(bean);

        }

    }


    @Override
    public void onClick(View view) {

        // The tag is the Order stored by onBindData. A button that has never been tagged gives
        // null, so the click is only logged and nothing else happens.
        final Order order = (Order) view.getTag();
        if (order == null) {
            Log.d("onClick", "onClick: tag is null");
            return;
        }

        // Dispatch goes first by the tapped view's id and then by the tagged order's status,
        // matching the labels onBindData chose. For example, btn1 on an order with status 4 shows
        // 删除订单 and calls deleteOrder.
        if (view.getId() == R.id.btn1) {//btn1的点击
            if (order.project_status == 0) {//竞标中 放弃竞标
                action.giveupBid0(order);
            } else if (order.project_status == 1 || order.project_status == 6 ||
                    order.project_status == 8) {//已中标  放弃竞标

                action.giveupBid1(order);
            } else if (order.project_status == 2 || order.project_status == 3 || order.project_status == 4 ||
                    order.project_status == 5 || order.project_status == 20) {//删除订单
                action.deleteOrder(order);

            } else if (order.project_status == 12) {//同意废标
                action.givedupYes(order);
            } else if (order.project_status == 11) {//同意验收不通过
                action.checkNoPassYes(order);
            } else if (order.project_status == 7 || order.project_status == 9) {//查看竞标文件
                action.watchBidInfo(order);
            } else if (order.project_status == 10) {//删除订单
                action.deleteOrder(order);
            }
        } else if (view.getId() == R.id.btn2) { //btn2的点击
            // This branch does not check is_apraise, because onBindData shows btn2 for status 10
            // only when is_apraise is 0.
            if (order.project_status == 10) {//已完成 评价订单
                action.commentOrder(order);
            } else if (order.project_status == 2 || order.project_status == 3 || order.project_status == 4 ||
                    order.project_status == 5 || order.project_status == 20) {//再次投标
                action.bidAgain(order);
            } else if (order.project_status == 12) {//拒绝废标
                action.givedupNo(order);
            } else if (order.project_status == 11) {//拒绝验收不通过
                action.checkNoPassNo(order);
            }
        } else if (view.getId() == R.id.btn3) {//btn3的点击

            // Statuses 11 and 12 both send the same giveupBid1 call that btn1 uses for statuses 1,
            // 6 and 8.
            if (order.project_status == 11 || order.project_status == 12) {//放弃竞标
                action.giveupBid1(order);
            }

        }
    }
}
