/*
 * Shows the details of one fast-service order, fetched by the id passed in the launching Intent,
 * and routes order-button clicks to OrderAction. onCreate sets the layout, which lets ButterKnife
 * bind the fields, and then requests the detail. When a non-null result arrives, it is kept in
 * data and initData copies its fields into the TextViews. onClick reads the Order from the clicked
 * view's tag and picks an OrderAction call from the button id and that order's project_status.
 */
package com.cm.engineer51.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.bean.ProfessorServiceDetail;
import com.cm.engineer51.bean.Talent;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.ui.action.OrderAction;
import com.cm.engineer51.widget.CircleImageView;
import com.squareup.picasso.Picasso;

public class FastServiceDetailActivity extends BaseActivity implements View.OnClickListener, OrderAction.OrderCallback {

    private String TAG = "OrderDetailActivity";
    int pageIndex = 1;

    @Bind(R.id.project_no)
    TextView projectNoTv;
    @Bind(R.id.pay_status)//支付状态
            TextView pay_status;
    @Bind(R.id.create_time)
    TextView create_time;
    @Bind(R.id.pay_time)
    TextView pay_time;
    @Bind(R.id.through_time)
    TextView through_time;
    @Bind(R.id.not_through_time)
    TextView not_through_time;
    @Bind(R.id.examine_time)
    TextView examine_time;
    @Bind(R.id.is_apraise)//是否评价
            TextView is_apraise;
    @Bind(R.id.contract_man)
    TextView contractManTv;
    @Bind(R.id.contract_phone)
    TextView contractphoneTv;
    @Bind(R.id.address)
    TextView addressTv;
    @Bind(R.id.address_detail)//地址详情
            TextView address_detail;
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.project_des)
    TextView project_des;//项目描述
    @Bind(R.id.paytime_layout)//支付时间布局
            FrameLayout paytime_layout;
    @Bind(R.id.project_pn_layout)//项目编号布局
            FrameLayout project_pn_layout;
    private Order order;
    private OrderAction action;
    private String id;
    /**
     * Holds the detail received from the server; initData reads every field from it, so this must
     * be set before that call.
     */
    private ProfessorServiceDetail data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_professorservice_detail);
        // Passes the activity twice, since this class is both the Activity and the
        // OrderAction.OrderCallback; callback below has an empty body, so results reported through
        // it change nothing on this screen.
        action = new OrderAction(this, this);
        // If the "pid" extra is absent, id is null and that null is what goes to the request.
        id = getIntent().getStringExtra("pid");
        // The detail arrives asynchronously through the subscriber's onNext, so until then the
        // views show only what the layout itself contains.
        HttpMethods.getInstance().getFastServiceDetail(id, new EngineerSubscriber<>(new SubscriberOnNextListener<ProfessorServiceDetail>() {
            @Override
            public void onNext(ProfessorServiceDetail bean) {
                // A null result is ignored, leaving data unset and the views unfilled.
                if (null != bean) {
                    data = bean;
                    initData();
                }
            }
        }));
    }

    /**
     * Builds an engineer item view with no parent from a Talent. Picasso loads the avatar with a
     * default placeholder, and the method sets the name and level, the praise value followed by a
     * percent sign, and the two service entries joined by a space.
     */
    private void initEngineerView(Talent t) {
        View v = getLayoutInflater().inflate(R.layout.item_engineer, null);
        CircleImageView image = (CircleImageView) v.findViewById(R.id.photo);
        TextView name = (TextView) v.findViewById(R.id.name);
        TextView praisePercentTv = (TextView) v.findViewById(R.id.praise_rate);
        TextView levelTv = (TextView) v.findViewById(R.id.level);
        TextView serviceContentTv = (TextView) v.findViewById(R.id.service_content);
        if (!t.avatar.equals("")) {
            Picasso.with(this).load(t.avatar).placeholder(R.drawable.user_default_photo).into(image);
        }
        name.setText(t.username);
        levelTv.setText(t.level);
        // For example, praise "95" gives 好评率：95%; the value is concatenated as text, not formatted
        // as a number.
        praisePercentTv.setText("好评率：" + t.praise + "%");
        serviceContentTv.setText("服务内容：" + t.service_one + " " + t.service_two);
        v.setOnClickListener(new EngineerOnClickListener(t.uid));
    }

    /**
     * Keeps the engineer uid given at construction; a click asks OrderAction to show bid info for
     * the activity's order field.
     */
    class EngineerOnClickListener implements View.OnClickListener {
        private String id;

        public EngineerOnClickListener(String id) {
            this.id = id;
        }

        @Override
        public void onClick(View v) {
            action.watchBidInfo(order);
        }
    }

    @Override
    public void callback(Order order) {

    }

    /**
     * 设置订单项目编号，付款状态，发布时间，付款时间等详情
     */
    private void initData() {
            // The project-number row and the pay-time row are both hidden, although their text
            // views are still filled below.
            project_pn_layout.setVisibility(View.GONE);
            projectNoTv.setText(data.number);
            // pay_status is compared as a string: "1" shows the paid label, and any other value
            // shows the unpaid one.
            pay_status.setText(data.pay_status.equals("1")?"已支付":"未支付");
            create_time.setText(data.create_time);
            pay_time.setText(data.pay_time);
            paytime_layout.setVisibility(View.GONE);
            through_time.setText(data.through_time);
            contractManTv.setText(data.username);
            contractphoneTv.setText(data.phone);
            is_apraise.setText(data.is_apraise);
            not_through_time.setText(data.not_through_time);
        examine_time.setText(data.examine_time);
        address_detail.setText(data.address);
        project_des.setText(data.content);
    }


    @OnClick(R.id.back)
    public void back() {
        finish();
    }


    /**
     * Only views that carry an Order in their tag act; a view without one is logged and ignored.
     */
    @Override
    public void onClick(View v) {
        Order order = (Order) v.getTag();
        if (order == null) {
            Log.d("onClick", "onClick: tag is null");
        } else {
            // btn1 has the widest mapping: status 0 gives giveupBid0; 1, 6 or 8 gives giveupBid1;
            // 2 to 5, 20 and also 10 give deleteOrder; 12 gives givedupYes; 11 gives
            // checkNoPassYes; 7 or 9 gives watchBidInfo; any other status does nothing.
            if (v.getId() == R.id.btn1) {
                if (order.project_status == 0) {
                    action.giveupBid0(order);
                } else if (order.project_status == 1 ||
                        order.project_status == 6 ||
                        order.project_status == 8) {
                    action.giveupBid1(order);
                } else if ((order.project_status == 2
                        || order.project_status == 3
                        || order.project_status == 4
                        || order.project_status == 5
                        || order.project_status == 20)) {
                    action.deleteOrder(order);
                } else if (order.project_status == 12) {
                    action.givedupYes(order);
                } else if (order.project_status == 11) {
                    action.checkNoPassYes(order);
                } else if (order.project_status == 7
                        || order.project_status == 9) {
                    action.watchBidInfo(order);
                } else if (order.project_status == 10) {
                    action.deleteOrder(order);
                }
            } else if (v.getId() == R.id.btn2) {
                if (order.project_status == 10) {
                    action.commentOrder(order);
                } else if (order.project_status == 2
                        || order.project_status == 3
                        || order.project_status == 4
                        || order.project_status == 5
                        || order.project_status == 20) {
                    action.bidAgain(order);
                } else if (order.project_status == 12) {
                    action.givedupNo(order);
                } else if (order.project_status == 11) {
                    action.checkNoPassNo(order);
                }
            } else if (v.getId() == R.id.btn3) {
                if (order.project_status == 11 || order.project_status == 12) {
                    action.giveupBid1(order);
                }
            }
        }

    }

}
