/*
 * Lets the user pick filter values for either a project list or an engineer list and returns the
 * chosen ids to the screen that started it. onCreate reads the "query" extra and, for "Engineer",
 * hides the fourth label and the budget and state rows. It then requests the filter conditions for
 * that query and the current user's area, and fills the flow layouts with lists that each begin
 * with an all option. Six row handlers each open or close one flow layout, swapping its arrow and
 * label state. confirm returns the checked tag of each layout with RESULT_OK.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.CommData;
import com.cm.engineer51.bean.ConditionResp;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.FlowLayout;

import java.util.ArrayList;

public class EngineerFilterActivity extends BaseActivity {
    /**
     * 服务类型
     */
    @Bind(value = R.id.flowlayout1)
    FlowLayout mFlowLayout1;
    /**
     * 服务内容
     */
    @Bind(value = R.id.flowlayout1_1)
    FlowLayout mFlowLayout1_1;
    /**
     * 服务地区
     */
    @Bind(value = R.id.flowlayout2)
    FlowLayout mFlowLayout2;
    /**
     * 预算层级
     */
    @Bind(value = R.id.flowlayout3)
    FlowLayout mFlowLayout3;
    /**
     * 招标类型
     */
    @Bind(value = R.id.flowlayout4)
    FlowLayout mFlowLayout4;
    /**
     * 项目状态
     */
    @Bind(value = R.id.flowlayout5)
    FlowLayout mFlowLayout5;
    /**
     * 选择点
     */
    @Bind(value = R.id.serve_category_image)
    ImageView  mServeCategoryImage;
    /**
     * Arrow images, one per section, switched to ic_arrow_down while the section is open and to
     * ic_arrow_right_dark while it is closed.
     */
    @Bind(value = R.id.serve_content_image)
    ImageView  mServeContentImage;
    @Bind(value = R.id.serve_area_image)
    ImageView  mServeAreaImage;
    @Bind(value = R.id.bugdet_layout_image)
    ImageView  mBugdetLayoutImage;
    @Bind(value = R.id.tender_type_image)
    ImageView  mTenferTypeImage;
    @Bind(value = R.id.state_layout_image)
    ImageView  mStateLayoutImage;
    /**
     * 预算层级
     */
    @Bind(value = R.id.bugdet_layout)
    View       bugdetLayout;

    @Bind(value = R.id.state_layout)
    View stateLayout;

    /**
     * Labels map to sections as labelTv1 category, labelTv2 area, labelTv3 budget, labelTv4 tender
     * type and labelTv5 state; each is disabled while its section is open, and the content section
     * has no label.
     */
    @Bind(value = R.id.label1)
    TextView   labelTv1;
    @Bind(value = R.id.label2)
    TextView   labelTv2;
    @Bind(value = R.id.label3)
    TextView   labelTv3;
    @Bind(value = R.id.label4)
    TextView   labelTv4;
    @Bind(value = R.id.label5)
    TextView   labelTv5;
    /**
     * 用来区分是Project还是Engineer
     */
    String     query;

    /**
     * One toggle flipped by every section click; whether a section opens or closes depends on
     * that section's own visibility, not on this flag.
     */
    boolean    flag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        // Expected values are "ProjectList" and "Engineer"; the checks here, in onNext and in
        // confirm compare against these exact strings, and any other non-null value fills no
        // layout and makes confirm return only the three shared ids.
        query = getIntent().getStringExtra("query");
        // Only visibility changes, so the hidden views stay bound, and mFlowLayout4 still receives
        // the level list in onNext.
        if ("Engineer".equals(query)) {
            labelTv4.setVisibility(View.GONE);
            bugdetLayout.setVisibility(View.GONE);
            stateLayout.setVisibility(View.GONE);
        }

        // The request is keyed by the query string and UserManager's current areaid; this onNext
        // is the only place in the class where tags are set.
        HttpMethods.getInstance().getCondition(query, UserManager.getInstance().areaid,
                new EngineerSubscriber<ConditionResp>(new SubscriberOnNextListener<ConditionResp>() {
                    @Override
                    public void onNext(ConditionResp conditionResp) {
                        // Two separate "全部" entries with an empty id: data heads the area list and
                        // no_str heads every other list, with the same no_str object shared among
                        // them.
                        CommData data = new CommData();
                        data.id = "";
                        data.name = "全部";

                        CommData no_str = new CommData();
                        no_str.id = "";
                        no_str.name = "全部";

                        // Inserting at index 0 edits the response's lists in place before setTags,
                        // so the all option is the first tag; a project response with three areas
                        // gives an area layout of four tags, 全部 first.
                        if (query.equals("ProjectList")) {
                            conditionResp.area.add(0, data);
                            conditionResp.service.add(0, no_str);
                            conditionResp.services.add(0, no_str);
                            conditionResp.bugdet.add(0, no_str);

                            mFlowLayout1.setTags(conditionResp.service);
                            mFlowLayout1_1.setTags(conditionResp.services);
                            mFlowLayout2.setTags(conditionResp.area);
                            mFlowLayout3.setTags(conditionResp.bugdet);
                            // 手动填写
                            ArrayList<CommData> tendertype = new ArrayList<CommData>();
                            // Tender types are fixed here rather than taken from the response: 全部
                            // with an empty id, then ids "1" and "2".
                            tendertype.add(no_str);
                            CommData tenderData = new CommData();
                            tenderData.id = "1";
                            tenderData.name = "委托招标";
                            tendertype.add(tenderData);
                            CommData tenderData2 = new CommData();
                            tenderData2.id = "2";
                            tenderData2.name = "自主招标";
                            tendertype.add(tenderData2);
                            mFlowLayout4.setTags(tendertype);

                            // Project states follow the same pattern: the shared 全部 entry, then
                            // ids "1" and "2".
                            ArrayList<CommData> projectstate = new ArrayList<CommData>();
                            projectstate.add(no_str);
                            CommData stateData = new CommData();
                            stateData.id = "1";
                            stateData.name = "招标中";
                            projectstate.add(stateData);
                            CommData stateData2 = new CommData();
                            stateData2.id = "2";
                            stateData2.name = "已中标";
                            projectstate.add(stateData2);
                            mFlowLayout5.setTags(projectstate);
                        } else if (query.equals("Engineer")) {
                            // Engineer mode fills only layouts 1, 1_1, 2 and 4, with the levels
                            // going into mFlowLayout4; layouts 3 and 5 get no tags, matching their
                            // hidden rows.
                            conditionResp.service.add(0, no_str);
                            conditionResp.services.add(0, no_str);
                            conditionResp.area.add(0, data);
                            conditionResp.levels.add(0, no_str);
                            mFlowLayout1.setTags(conditionResp.service);
                            mFlowLayout1_1.setTags(conditionResp.services);
                            mFlowLayout2.setTags(conditionResp.area);
                            mFlowLayout4.setTags(conditionResp.levels);
                        }

                    }
                }));

    }

    /**
     * Finishes without setResult, so the caller receives RESULT_CANCELED and no filter ids.
     */
    @OnClick(value = R.id.back)
    public void back() {
        finish();
    }

    @OnClick(value = R.id.handle)
    public void confirm() {
        Intent intent = new Intent();
        intent.putExtra("service_id", mFlowLayout1.getCheckedTag());
        intent.putExtra("services_id", mFlowLayout1_1.getCheckedTag());
        intent.putExtra("area_id", mFlowLayout2.getCheckedTag());
        // mFlowLayout4 is returned as "tender_id" for projects but as "level" for engineers,
        // mirroring what onNext put into it.
        if (query.equals("ProjectList")) {
            intent.putExtra("budget_id", mFlowLayout3.getCheckedTag());
            intent.putExtra("tender_id", mFlowLayout4.getCheckedTag());
            intent.putExtra("state_id", mFlowLayout5.getCheckedTag());

        } else if (query.equals("Engineer")) {
            intent.putExtra("level", mFlowLayout4.getCheckedTag());
        }
        // setResult has to come before finish for the result to reach the caller.
        setResult(RESULT_OK, intent);
        finish();
    }

    // 以下六个为切换图片的
    @OnClick(value = R.id.serve_category)
    public void serverCategory() {
        // Open or closed is decided by the layout's own visibility, so INVISIBLE counts as closed
        // too. A first click on a hidden layout shows it with ic_arrow_down and disables labelTv1;
        // a second click sets it GONE, restores the right arrow and re-enables the label.
        if (mFlowLayout1.getVisibility() != View.VISIBLE) {
            flag = false;
            labelTv1.setEnabled(false);
            mServeCategoryImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
            mFlowLayout1.setVisibility(View.VISIBLE);
        } else {
            flag = true;
            labelTv1.setEnabled(true);
            mServeCategoryImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_right_dark));
            mFlowLayout1.setVisibility(View.GONE);
        }
    }

    @OnClick(value = R.id.serve_content)
    public void serverContent() {
        // Same toggle as serverCategory, but no label is touched because the content section has
        // none.
        if (mFlowLayout1_1.getVisibility() != View.VISIBLE) {
            flag = false;
            mServeContentImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
            mFlowLayout1_1.setVisibility(View.VISIBLE);
        } else {
            flag = true;
            mServeContentImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_right_dark));
            mFlowLayout1_1.setVisibility(View.GONE);
        }
    }

    @OnClick(value = R.id.serve_area)
    public void serverArea() {
        if (mFlowLayout2.getVisibility() != View.VISIBLE) {
            flag = false;
            labelTv2.setEnabled(false);
            mServeAreaImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
            mFlowLayout2.setVisibility(View.VISIBLE);
        } else {
            flag = true;
            labelTv2.setEnabled(true);
            mServeAreaImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_right_dark));
            mFlowLayout2.setVisibility(View.GONE);
        }
    }

    @OnClick(value = R.id.bugdet_layout)
    public void bugdetLayout() {
        if (mFlowLayout3.getVisibility() != View.VISIBLE) {
            flag = false;
            labelTv3.setEnabled(false);
            mBugdetLayoutImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
            mFlowLayout3.setVisibility(View.VISIBLE);
        } else {
            flag = true;
            labelTv3.setEnabled(true);
            mBugdetLayoutImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_right_dark));
            mFlowLayout3.setVisibility(View.GONE);

        }
    }

    @OnClick(value = R.id.tender_type)
    public void tenderType() {
        // In Engineer mode labelTv4 is hidden yet is still enabled and disabled here, while
        // mFlowLayout4 holds the levels.
        if (mFlowLayout4.getVisibility() != View.VISIBLE) {
            flag = false;
            labelTv4.setEnabled(false);
            mTenferTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
            mFlowLayout4.setVisibility(View.VISIBLE);
        } else {
            flag = true;
            labelTv4.setEnabled(true);
            mTenferTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_right_dark));
            mFlowLayout4.setVisibility(View.GONE);

        }
    }

    @OnClick(value = R.id.state_layout)
    public void stateLayout() {
        // Reachable only in project mode, because stateLayout is set GONE for engineers and a GONE
        // view takes no clicks.
        if (mFlowLayout5.getVisibility() != View.VISIBLE) {
            flag = false;
            labelTv5.setEnabled(false);
            mStateLayoutImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
            mFlowLayout5.setVisibility(View.VISIBLE);
        } else {
            flag = true;
            labelTv5.setEnabled(true);
            mStateLayoutImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_right_dark));
            mFlowLayout5.setVisibility(View.GONE);

        }
    }
}
