/*
 * Shows one order in detail and offers the actions that its status allows. onCreate reads the
 * Order from the intent extra "flag", then asks HttpMethods for the project detail and, for any
 * status other than 0, for one Talent; both replies arrive asynchronously through
 * EngineerSubscriber and fill the screen. initData writes the detail fields, picks the status
 * label and decides which of btn1 to btn3 are shown, tagging each with the order. onClick reads
 * that tag back and routes by button id and status to an OrderAction call. The order field is
 * shared by all of these steps and must be set before either reply arrives.
 */
package com.cm.engineer51.ui.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.bean.ProjectDetail;
import com.cm.engineer51.bean.Talent;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.ui.action.OrderAction;
import com.cm.engineer51.widget.CircleImageView;
import com.squareup.picasso.Picasso;

/**
 * Describe:我的订单详情
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener, OrderAction.OrderCallback {

    private String TAG = "OrderDetailActivity";
    int pageIndex = 1;
    @Bind(R.id.project_no)
    TextView projectNoTv;
    @Bind(R.id.project_name)
    TextView projectNameTv;
    @Bind(R.id.project_des)
    TextView projectDesTv;
    @Bind(R.id.tender_type)
    TextView bidTypeTv;
    @Bind(R.id.project_budget)
    TextView budgetTv;
    @Bind(R.id.project_type)
    TextView projectTypeTv;
    @Bind(R.id.extra)
    TextView extraTv;
    @Bind(R.id.check_standard)
    TextView checkStadardTv;
    @Bind(R.id.contract_man)
    TextView contractManTv;
    @Bind(R.id.contract_phone)
    TextView contractphoneTv;
    @Bind(R.id.address)
    TextView addressTv;
    @Bind(R.id.chose_spot_time)
    TextView spotTimeTv;
    @Bind(R.id.chose_bid_end_time)
    TextView bidEndTimeTv;
    @Bind(R.id.chose_home_time)
    TextView homeTimeTv;
    @Bind(R.id.status)
    TextView statusTv;
    @Bind(R.id.engineers_layout)
    LinearLayout mLayout;
    @Bind(R.id.engineer_feedback)
    TextView engineerFeedbackTv;
    @Bind(R.id.engineer_feedback_title_text)
    TextView engineerFeedbackTitleTv;
    @Bind(R.id.engineer_title_layout)
    View engineerTitleLayout;
    @Bind(R.id.engineer_feedback_title)
    View engineerFeedbackTitleLayout;

    @Bind(R.id.btn0)
    TextView btn0;
    @Bind(R.id.btn1)
    TextView btn1;
    @Bind(R.id.btn2)
    TextView btn2;
    @Bind(R.id.btn3)
    TextView btn3;

    /**
     * Supplied by the caller; its project_status, not the fetched detail, decides the status
     * label, the buttons and the click routing.
     */
    private Order order;
    /**
     * Receives this activity as its OrderCallback, whose callback method here has an empty body.
     */
    private OrderAction action;
    /**
     * Stays null until the detail request returns a non-null result.
     */
    private ProjectDetail data;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views used below come from this layout, so nothing may touch them before this call.
        setContentView(R.layout.activity_order_detail);
        action = new OrderAction(this, this);
        // Callers must pass the Order under "flag", because order.pid and order.project_status are
        // read below without a null check.
        order = getIntent().getParcelableExtra("flag");
        // The underline flag is added to the paint's existing flags for this view.
        extraTv.getPaint().setFlags(extraTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // btn0 is shown whatever the status and always leads to bidinfo.
        btn0.setVisibility(View.VISIBLE);
        engineerFeedbackTitleTv.setText("客户反馈");
        // The request is asynchronous, so initData runs only once a non-null ProjectDetail
        // arrives; until then the views keep their layout defaults and btn1 to btn3 have no
        // listener.
        HttpMethods.getInstance().getProjectDetail(order.pid, new EngineerSubscriber<>(new SubscriberOnNextListener<ProjectDetail>() {
            @Override
            public void onNext(ProjectDetail projectDetail) {
                if (projectDetail != null) {
                    data = projectDetail;
                    initData();
                }
            }
        }));
        // With status 0 no engineer is fetched and the engineer heading is hidden; any other
        // status requests a single Talent for the project.
        if (order.project_status != 0) {
            HttpMethods.getInstance().getProjectEngineerOne(order.pid, new EngineerSubscriber<>(new SubscriberOnNextListener<Talent>() {
                @Override
                public void onNext(Talent talents) {
                    // Clearing first keeps a repeated reply from adding a second engineer card.
                    mLayout.removeAllViews();
                    initEngineerView(talents);
                }
            }));
        } else {
            engineerTitleLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Inflates one card for the Talent and appends it to mLayout; because the parent is null, the
     * card's root layout attributes are not applied and it gets default params when added.
     */
    private void initEngineerView(Talent t) {
        View view = getLayoutInflater().inflate(R.layout.item_engineer, null);
        CircleImageView image = (CircleImageView) view.findViewById(R.id.photo);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView praisePercentTv = (TextView) view.findViewById(R.id.praise_rate);
        TextView levelTv = (TextView) view.findViewById(R.id.level);
        TextView serviceContentTv = (TextView) view.findViewById(R.id.service_content);
        // An empty avatar skips the Picasso load, leaving the image as the layout defines it;
        // otherwise the default photo shows while the image loads.
        if (!t.avatar.equals("")) {
            Picasso.with(this).load(t.avatar).placeholder(R.drawable.user_default_photo).into(image);
        }
        name.setText(t.username);
        levelTv.setText(t.level);
        // praise is shown as it is, with a percent sign after it, e.g. praise 95 gives "好评率：95%".
        praisePercentTv.setText("好评率：" + t.praise + "%");
        serviceContentTv.setText("服务内容：" + t.service_one + " " + t.service_two);
        // The listener is built with t.uid, but when clicked it calls watchBidInfo with the
        // activity's order.
        view.setOnClickListener(new EngineerOnClickListener(t.uid));
        mLayout.addView(view);
    }

    @Override
    public void callback(Order order) {

    }


    /**
     * Fills the detail views from data, then sets the status label and buttons from
     * order.project_status. For a status not listed below, the label and buttons keep their layout
     * state and btn1 gets no tag, so onClick logs and returns.
     */
    private void initData() {
        projectNoTv.setText(data.number);
        projectNameTv.setText(data.title);
        projectDesTv.setText(data.content);
        // A tender_type of 1 picks the first label; any other value picks the second.
        bidTypeTv.setText(data.tender_type == 1 ? "委托招标" : "自主招标");
        projectTypeTv.setText(data.project_type_one_name
                + " " + data.project_type_two_name);
        checkStadardTv.setText(data.acceptance);
        contractManTv.setText(data.username);
        contractphoneTv.setText(data.phone);
        // The region parts are joined without separators, e.g. "A", "B" and "C" give "ABC".
        addressTv.setText(data.province_name + data.city_name + data.district_name);
        bidEndTimeTv.setText(data.tender_enddate);
        homeTimeTv.setText(data.service_date);
        budgetTv.setText(data.budget);
        // Any reson other than the exact empty string, including null, shows the feedback heading
        // and text; only the empty string hides them.
        if (!"".equals(data.reson)) {
            engineerFeedbackTitleLayout.setVisibility(View.VISIBLE);
            engineerFeedbackTv.setVisibility(View.VISIBLE);
            engineerFeedbackTv.setText(data.reson);
        } else {
            engineerFeedbackTitleLayout.setVisibility(View.GONE);
            engineerFeedbackTv.setVisibility(View.GONE);
        }
        // Status text and action buttons depend on the order's project status
        if (order.project_status == 0) {
            // Each branch gives the buttons it uses text, the order as tag and this activity as
            // listener, which onClick relies on. Statuses 0, 1, 6 and 8 show only btn1.
            statusTv.setText("竞标中");
            btn1.setText("放弃竞标");
            btn1.setTag(order);
            btn1.setOnClickListener(this);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if (order.project_status == 1) {
            statusTv.setText("已中标");
            btn1.setText("放弃竞标");
            btn1.setTag(order);
            btn1.setOnClickListener(this);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if (order.project_status == 6) {
            statusTv.setText("已中标（拒绝用户废标）");
            btn1.setText("放弃竞标");
            btn1.setTag(order);
            btn1.setOnClickListener(this);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if (order.project_status == 8) {
            statusTv.setText("已中标（拒绝用户验收不通过）");
            btn1.setText("放弃竞标");
            btn1.setTag(order);
            btn1.setOnClickListener(this);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if (order.project_status == 2) {
            // Statuses 2, 20, 3, 4 and 5 show btn1 and btn2, and onClick handles all five the same
            // way.
            statusTv.setText("未中标");
            btn1.setText("删除订单");
            btn1.setTag(order);
            btn1.setOnClickListener(this);
            btn2.setText("再次投标");
            btn2.setTag(order);
            btn2.setOnClickListener(this);
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.GONE);
        } else if (order.project_status == 20) {
            statusTv.setText("用户废标");
            btn1.setText("删除订单");
            btn1.setTag(order);
            btn1.setOnClickListener(this);
            btn2.setText("再次投标");
            btn2.setTag(order);
            btn2.setOnClickListener(this);
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.GONE);
        } else if (order.project_status == 3 || order.project_status == 4) {
            statusTv.setText("工程师弃标");
            btn1.setText("删除订单");
            btn1.setTag(order);
            btn1.setOnClickListener(this);
            btn2.setText("再次投标");
            btn2.setTag(order);
            btn2.setOnClickListener(this);
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.GONE);
        } else if (order.project_status == 5) {
            statusTv.setText("用户废标");
            btn1.setText("删除订单");
            btn1.setTag(order);
            btn1.setOnClickListener(this);
            btn2.setText("再次投标");
            btn2.setTag(order);
            btn2.setOnClickListener(this);
            btn2.setVisibility(View.VISIBLE);
            btn3.setVisibility(View.GONE);
        } else if (order.project_status == 9) {
            // Statuses 9 and 7 show only btn1, which onClick sends to watchBidInfo.
            statusTv.setText("验收不通过");
            btn1.setText("查看竞标文件");
            btn1.setTag(order);
            btn1.setOnClickListener(this);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if (order.project_status == 7) {
            statusTv.setText("用户废标");
            btn1.setText("查看竞标文件");
            btn1.setTag(order);
            btn1.setOnClickListener(this);
            btn2.setVisibility(View.GONE);
            btn3.setVisibility(View.GONE);
        } else if (order.project_status == 10) {
            statusTv.setText("已完成");
            // When is_apraise is 0, btn2 is added and onClick sends it to commentOrder; any other
            // value leaves only btn1.
            if (order.is_apraise == 0) {
                btn1.setText("删除订单");
                btn1.setTag(order);
                btn1.setOnClickListener(this);
                btn2.setText("评价订单");
                btn2.setTag(order);
                btn2.setOnClickListener(this);
                btn2.setVisibility(View.VISIBLE);
                btn3.setVisibility(View.GONE);
            } else {
                btn1.setText("删除订单");
                btn1.setTag(order);
                btn1.setOnClickListener(this);
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
            }
        } else if (order.project_status == 12) {
            // Statuses 12 and 11 set up all three buttons, and btn3 goes to giveupBid1 in both
            // cases.
            statusTv.setText("用户废标，待反馈");
            btn1.setText("同意废标");
            btn1.setTag(order);
            btn1.setOnClickListener(this);
            btn2.setText("不同意废标");
            btn2.setTag(order);
            btn2.setOnClickListener(this);
            btn3.setText("放弃竞标");
            btn3.setTag(order);
            btn3.setVisibility(View.VISIBLE);
            btn3.setOnClickListener(this);
        } else if (order.project_status == 11) {
            statusTv.setText("验收不通过，待反馈");
            btn1.setText("同意验收不通过");
            btn1.setTag(order);
            btn1.setOnClickListener(this);
            btn2.setText("拒绝验收不通过");
            btn2.setTag(order);
            btn2.setOnClickListener(this);
            btn3.setText("放弃竞标");
            btn3.setTag(order);
            btn3.setOnClickListener(this);
        }

    }

    @OnClick(R.id.btn0)
    public void bidinfo() {
        // Opens the bid info for the current order, whatever its status.
        action.watchBidInfo(order);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.extra)
    public void preview() {
    }

    @Override
    public void onClick(View v) {
        // Only btn1 to btn3 get this listener, in initData. The local order shadows the field but
        // is the same object, taken from the tag; if the tag was never set, the click is only
        // logged.
        Order order = (Order) v.getTag();
        if (order == null) {
            Log.d("onClick", "onClick: tag is null");
            return;
        }
        if (v.getId() == R.id.btn1) {
            // For example, btn1 with status 1, 6 or 8 calls giveupBid1, while status 0 calls
            // giveupBid0.
            if (order.project_status == 0) {
                action.giveupBid0(order);
            } else if (order.project_status == 1 || order.project_status == 6 ||
                    order.project_status == 8) {
                action.giveupBid1(order);
            } else if (order.project_status == 2 || order.project_status == 3 ||
                    order.project_status == 4 || order.project_status == 5 || order.project_status == 20) {
                // Status 10 also ends in deleteOrder, in a later branch.
                action.deleteOrder(order);
            } else if (order.project_status == 12) {
                //用户废标，待反馈
                action.givedupYes(order);
            } else if (order.project_status == 11) {
                //验收不通过，待反馈
                action.checkNoPassYes(order);
            } else if (order.project_status == 7 || order.project_status == 9) {
                action.watchBidInfo(order);
            } else if (order.project_status == 10) {
                action.deleteOrder(order);
            }
        } else if (v.getId() == R.id.btn2) {
            // Status 10 reaches this button only when is_apraise was 0, since otherwise initData
            // hides btn2.
            if (order.project_status == 10) {
                action.commentOrder(order);
            } else if (order.project_status == 2 || order.project_status == 3 ||
                    order.project_status == 4 || order.project_status == 5 || order.project_status == 20) {
                action.bidAgain(order);
            } else if (order.project_status == 12) {
                //用户废标，待反馈
                action.givedupNo(order);
            } else if (order.project_status == 11) {
                //验收不通过，待反馈
                action.checkNoPassNo(order);
            }
        } else if (v.getId() == R.id.btn3) {
            // Statuses 11 and 12 both call giveupBid1 for btn3.
            if (order.project_status == 11) {
                //11 放弃竞标
                action.giveupBid1(order);
            } else if (order.project_status == 12) {
                //12 放弃竞标
                action.giveupBid1(order);
            }
        }
    }


    /**
     * An inner class, not static, so it can read the activity's action and order; on click it
     * makes the same watchBidInfo call as btn0.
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
}
