/*
 * Renders one Order row and turns taps on its four buttons into EngineerAction calls. onBindData
 * first resets every button, then walks pay_status, status and project_status (plus is_giveup) to
 * choose the status text and each button's label, visibility and enabled state. Each button
 * carries the Order as its tag. onClick reads the order back and walks the same three fields,
 * keyed by button id, to pick the action. The two decision trees must stay in step: the label set
 * for a button in a given state has to match the call onClick makes for that button in that state.
 */
package com.cm.engineer51.adapter;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.cm.engineer51.R;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.ui.action.EngineerAction;

public class MyProjectViewHolder extends BaseViewHolder<Order> implements View.OnClickListener {

    /**
     * Layout that must contain all ten ids that the binder requires.
     */
    public static final int LAYOUT_RES = R.layout.item_order;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.price)
    TextView priceTv;
    @Bind(R.id.bid_type)
    TextView typeTv;
    @Bind(R.id.date)
    TextView dateTv;
    @Bind(R.id.tender_count)
    TextView tenderCountTv;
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
     * Receives every button action. onClick calls it without a null check, so the constructor must
     * be given a non-null EngineerAction.
     */
    private EngineerAction action;


    public MyProjectViewHolder(View itemView, EngineerAction engineerAction) {
        super(itemView);
        this.action = engineerAction;
    }

    /**
     * Resets enabled state, visibility, tags and listeners first, then applies the state-specific
     * changes, so a holder bound to a new order does not inherit the previous order's button
     * layout.
     */
    @Override
    public void onBindData(Order bean, int position) {
        title.setText(bean.title);
        // The budget gets a yuan sign prefix; for example, budget 500 shows ¥500.
        priceTv.setText("¥" + bean.budget);
        dateTv.setText(bean.create_time);
        // tender_type 1 shows entrusted tendering; any other value shows self-run tendering.
        typeTv.setText(bean.tender_type == 1 ? "委托招标" : "自主招标");
        // The status text is always green; only its wording changes with the state.
        statusTv.setTextColor(itemView.getContext().getResources().getColor(R.color.textColorGreen));
        // Cleared here because only the bidding state (project_status 0) fills in the tender
        // count.
        tenderCountTv.setText("");

        // Re-enables all four buttons because the bidding and feedback-pending states disable
        // some, and a rebound holder would otherwise keep them disabled.
        btn1.setEnabled(true);
        btn2.setEnabled(true);
        btn3.setEnabled(true);
        btn4.setEnabled(true);

        // The starting layout is three visible buttons with btn4 hidden. The branches below only
        // take buttons away from it, except an engineer's withdrawal awaiting the owner's answer.
        btn1.setVisibility(View.VISIBLE);
        btn2.setVisibility(View.VISIBLE);
        btn3.setVisibility(View.VISIBLE);
        btn4.setVisibility(View.GONE);

        // The order travels with each button. onClick reads it from the clicked view rather than
        // from a field, so every tap acts on the order most recently bound here.
        btn1.setTag(bean);
        btn2.setTag(bean);
        btn3.setTag(bean);
        btn4.setTag(bean);

        // One listener serves all four buttons; onClick tells them apart by view id.
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);

        Log.d("MyProjectViewHolder", "onBindData position= " + position +
                ",pay_status=" + bean.pay_status +
                ",status=" + bean.status +
                ",project_status=" + bean.project_status);


        // Unpaid orders: pending review offers edit and delete, awaiting payment offers only pay,
        // and a failed review offers edit and delete again.
        if (bean.pay_status == 0) { //未支付
            if (bean.status == 0) { //待审核
                statusTv.setText("待审核");
                btn1.setText("修改项目");
                btn2.setText("删除");
                btn3.setVisibility(View.GONE);
            } else if (bean.status == 1) { //待支付
                statusTv.setText("待支付");
                btn1.setText("支付");
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
            } else if (bean.status == 2) {  //审核失败
                statusTv.setText("审核失败");
                btn1.setText("修改项目");
                btn2.setText("删除");
                btn3.setVisibility(View.GONE);
            }

        } else if (bean.pay_status == 1) {  //已支付
            // Paid orders: a pending review allows only cancelling the release, and a rejected
            // review allows edit and delete.
            if (bean.status == 0) { //待审核
                statusTv.setText("待审核");
                btn1.setText("取消发布");
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);

            } else if (bean.status == 2) { //审核不通过
                statusTv.setText("审核不通过");
                btn1.setText("修改项目");
                btn2.setText("删除");
                btn3.setVisibility(View.GONE);
            } else if (bean.status == 1) {
                // While bidding, budget top-up and pin-to-top stay enabled only while the order
                // reports them valid, and btn3 abandons the bid with a confirmation prompt. For
                // example, tender_count 3 shows 投标数（3）; the %d format needs an integer-typed
                // tender_count.
                if (bean.project_status == 0) { //招标中
                    tenderCountTv.setText(String.format("投标数（%d）", bean.tender_count)); //投标数
                    statusTv.setText("招标中");
                    btn1.setText("追加预算");
                    btn2.setText("项目置顶");
                    btn3.setText("废标");

                    btn1.setEnabled(bean.isBudgetValid());
                    btn2.setEnabled(bean.isTopTimeValid());

                    btn4.setVisibility(View.GONE);

                } else if (bean.project_status == 1) { //待验收
                    statusTv.setText("待验收");
                    btn1.setText("废标");
                    btn2.setText("验收不通过");
                    btn3.setText("验收通过");

                } else if (bean.project_status == 5) { //待验收
                    statusTv.setText("待验收");
                    btn1.setText("验收不通过");
                    btn2.setText("验收通过");
                    btn3.setText("废标");

                } else if (bean.project_status == 7) { //待验收
                    statusTv.setText("待验收");
                    btn1.setText("验收不通过");
                    btn2.setText("验收通过");
                    btn3.setText("废标");

                } else if (bean.project_status == 2) { //用户废标
                    statusTv.setText("用户废标");
                    btn1.setText("重新发布");
                    btn2.setText("删除项目");
                    btn3.setVisibility(View.GONE);

                } else if (bean.project_status == 3) { //流标
                    statusTv.setText("流标");
                    btn1.setText("重新发布");
                    btn2.setText("删除项目");
                    btn3.setVisibility(View.GONE);

                } else if (bean.project_status == 4) {  //工程师弃标
                    statusTv.setText("工程师弃标");
                    btn1.setText("重新发布");
                    btn2.setText("删除项目");
                    btn3.setVisibility(View.GONE);
                    // A pending withdrawal brings btn3 back as "agree" and adds btn4 as
                    // "disagree". Any other is_giveup value keeps the two-button layout.
                    if (bean.is_giveup == 1) { //工程师弃标，待业主答复
                        btn3.setText("同意弃标");
                        btn3.setVisibility(View.VISIBLE);
                        btn4.setText("不同意弃标");
                        btn4.setVisibility(View.VISIBLE);
                    }

                } else if (bean.project_status == 6) {  //用户废标
                    statusTv.setText("用户废标");
                    btn1.setText("重新发布");
                    btn2.setText("删除项目");
                    btn3.setVisibility(View.GONE);

                } else if (bean.project_status == 10) {  //用户废标，待反馈
                    statusTv.setText("用户废标，待反馈");
                    btn1.setText("验收不通过");
                    btn2.setText("验收通过");
                    btn3.setText("废标");

                    btn1.setEnabled(false);
                    btn3.setEnabled(false);

                } else if (bean.project_status == 11) {  //验收不通过，待反馈
                    statusTv.setText("验收不通过，待反馈");
                    btn1.setText("验收不通过");
                    btn2.setText("验收通过");
                    btn3.setText("废标");

                    btn1.setEnabled(false);
                    btn3.setEnabled(false);

                } else {
                    btn1.setVisibility(View.GONE);
                    btn2.setVisibility(View.GONE);
                    btn3.setVisibility(View.GONE);
                    btn4.setVisibility(View.GONE);
                }
            } else if (bean.status == 4) { //取消发布
                statusTv.setText("取消发布");
                btn1.setText("修改项目");
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
                btn4.setVisibility(View.GONE);
            } else {
                btn1.setVisibility(View.GONE);
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
                btn4.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Picks the action from the clicked button's id and the tagged order's state. A state with no
     * matching branch does nothing; for example, btn3 on a project_status 10 order.
     */
    @Override
    public void onClick(View v) {
        Order order = (Order) v.getTag();
        // Without an attached order there is nothing to act on, so the tap is logged and ignored.
        if (order == null) {
            Log.d("onClick", "onClick: tag is null");
            return;
        }
        if (v.getId() == R.id.btn1) {
            // The btn1 mapping follows onBindData's btn1 labels. Depending on state it edits,
            // pays, cancels the release, adds budget, abandons, marks acceptance as failed, or
            // republishes.
            if (order.pay_status == 0) { //未支付
                if (order.status == 0) { //待审核
                    action.editProject(order);
                } else if (order.status == 1) { //待支付
                    action.payProject(order);
                } else if (order.status == 2) {  //审核失败

                    action.editProject(order);
                }

            } else if (order.pay_status == 1) {  //已支付
                if (order.status == 0) { //待审核
                    action.cancelProject(order);
                } else if (order.status == 2) { //审核不通过

                    action.editProject(order);

                } else if (order.status == 4) { //取消发布
                    action.editProject(order);

                } else if (order.status == 1) {
                    if (order.project_status == 0) { //招标中
                        action.addBudget(order);

                    } else if (order.project_status == 1) { //待验收
                        // Passes no prompt text, unlike the bidding-state abandon on btn3.
                        action.abandonProject(order, null);

                    } else if (order.project_status == 5) { //待验收
                        // States 5, 7, 10 and 11 put "reject" on btn1. For 10 and 11 the button
                        // was disabled at bind time.
                        action.checkNoPass(order);

                    } else if (order.project_status == 10) {  //用户废标，待反馈
                        action.checkNoPass(order);

                    } else if (order.project_status == 11) {  //验收不通过，待反馈
                        action.checkNoPass(order);

                    } else if (order.project_status == 7) { //待验收
                        action.checkNoPass(order);

                    } else if (order.project_status == 2) {
                        // The ended states 2, 3, 4 and 6 republish the order from btn1 and delete
                        // it from btn2.
                        action.releaseProject(order);

                    } else if (order.project_status == 3) { //流标
                        action.releaseProject(order);

                    } else if (order.project_status == 4) {  //工程师弃标
                        action.releaseProject(order);

                    } else if (order.project_status == 6) {  //用户废标
                        action.releaseProject(order);

                    }
                }
            }

        } else if (v.getId() == R.id.btn2) {
            // The btn2 mapping deletes in the review and rejection states and pins to top while
            // bidding. It rejects for state 1, accepts for 5, 7, 10 and 11, and deletes for the
            // ended states.
            if (order.pay_status == 0) { //未支付
                if (order.status == 0) { //待审核
                    action.deleteProject(order);
                } else if (order.status == 2) {  //审核失败
                    action.deleteProject(order);
                }
            } else if (order.pay_status == 1) {  //已支付
                if (order.status == 2) { //审核不通过
                    action.deleteProject(order);
                } else if (order.status == 1) {
                    if (order.project_status == 0) { //招标中
                        // The button is enabled only when isTopTimeValid was true at bind time.
                        action.addTop(order);

                    } else if (order.project_status == 1) { //待验收
                        action.checkNoPass(order);

                    } else if (order.project_status == 5) { //待验收
                        action.checkPass(order);

                    } else if (order.project_status == 10) {  //用户废标，待反馈
                        action.checkPass(order);

                    } else if (order.project_status == 11) {  //验收不通过，待反馈
                        action.checkPass(order);

                    }   else if (order.project_status == 7) { //待验收
                        action.checkPass(order);

                    } else if (order.project_status == 2) {
                        action.deleteProject(order);

                    } else if (order.project_status == 3) { //流标
                        action.deleteProject(order);

                    } else if (order.project_status == 4) {  //工程师弃标
                        action.deleteProject(order);

                    } else if (order.project_status == 6) {  //用户废标
                        action.deleteProject(order);

                    }
                }
            }


        } else if (v.getId() == R.id.btn3) {
            // The btn3 mapping pays in the unpaid review state. While bidding it abandons with a
            // confirmation message. It accepts for state 1, abandons for 5 and 7, and agrees to a
            // withdrawal for 4.
            if (order.pay_status == 0) { //未支付
                if (order.status == 0) { //待审核
                    action.payProject(order);
                }
            } else if (order.pay_status == 1) {  //已支付
                if (order.status == 1) {
                    if (order.project_status == 0) { //招标中
                        // Only this abandon call carries a confirmation text, asking whether to
                        // abandon the bid, which stops tendering; the other abandon calls pass
                        // null.
                        action.abandonProject(order, "您是否确认要废标，该标将停止招标！");

                    } else if (order.project_status == 1) { //待验收
                        action.checkPass(order);

                    } else if (order.project_status == 5) { //待验收
                        action.abandonProject(order, null);

                    } else if (order.project_status == 7) { //待验收
                        action.abandonProject(order, null);

                    } else if (order.project_status == 4) {  //工程师弃标
                        // In state 4, btn3 is visible only when is_giveup is 1, so this call
                        // answers a pending withdrawal.
                        action.agreeGiveup(order);
                    }
                }
            }
        } else if (v.getId() == R.id.btn4) {
            // btn4 shows only while an engineer's withdrawal awaits the owner's answer
            if (order.pay_status == 1 && order.status == 1 && order.project_status == 4) {
                action.disagreeGiveup(order);
            }
        }
    }
}
