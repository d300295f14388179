/*
 * Shows a filter screen whose chip groups are filled from a condition request, then returns the
 * chosen ids to the caller. The query extra picks the mode: "ProjectList" fills six groups
 * (service, services, area, budget, tender type, state), while "Engineer" fills four (service,
 * services, area, levels) and hides the budget, state and tender-type headers. Each header click
 * flips one slot of sectionFlags and shows or hides its group. confirm reads each group's checked
 * tag into a result Intent keyed by the same mode.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import java.util.List;

public class FilterActivity extends BaseActivity {

	@Bind(R.id.flowlayout1)
	FlowLayout mFlowLayout1;
	@Bind(R.id.flowlayout1_1)
	FlowLayout mFlowLayout1_1;
	@Bind(R.id.flowlayout2)
	FlowLayout mFlowLayout2;
	@Bind(R.id.flowlayout3)
	FlowLayout mFlowLayout3;
	@Bind(R.id.flowlayout4)
	FlowLayout mFlowLayout4;
	@Bind(R.id.flowlayout5)
	FlowLayout mFlowLayout5;

	@Bind(R.id.serve_category_image)
	ImageView mServeCategoryImage;
	@Bind(R.id.serve_content_image)
	ImageView mServeContentImage;
	@Bind(R.id.serve_area_image)
	ImageView mServeAreaImage;
	@Bind(R.id.bugdet_layout_image)
	ImageView mBugdetLayoutImage;
	@Bind(R.id.tender_type_image)
	ImageView mTenferTypeImage;
	@Bind(R.id.state_layout_image)
	ImageView mStateLayoutImage;

	/**
	 * Read once from the intent in onCreate; both the response callback and confirm compare it
	 * with "ProjectList" and "Engineer", and any other non-null value fills no groups and returns
	 * only the three shared keys.
	 */
	String query;

	/**
	 * Each section toggle below keeps its own entry in sectionFlags. Each click flips that entry,
	 * then shows or hides that click's own group.
	 */
	private boolean[] sectionFlags = { true, true, true, true, true, true }; // 收起true，展开false;

	@Bind(R.id.bugdet_layout)
	View bugdetLayout; // 预算金额

	@Bind(R.id.state_layout)
	View stateLayout; // 项目状态

	@Bind(R.id.label1)
	TextView labelTv1;

	@Bind(R.id.label2)
	TextView labelTv2;

	@Bind(R.id.label3)
	TextView labelTv3;

	@Bind(R.id.label4)
	TextView labelTv4;

	@Bind(R.id.label5)
	TextView labelTv5;

	@Bind(R.id.tender_type)
	LinearLayout tender_type_layout; // 招标类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_filter);

		query = getIntent().getStringExtra("query");
		// Constant-first equals, so a null query skips this block; in Engineer mode the budget,
		// state and tender-type headers and labelTv4 are hidden, and mFlowLayout4 is later filled
		// with levels instead of tender types.
		if ("Engineer".equals(query)) {
			// 工程师
			tender_type_layout.setVisibility(View.GONE);
			labelTv4.setVisibility(View.GONE);
			bugdetLayout.setVisibility(View.GONE); // 预算隐藏
			stateLayout.setVisibility(View.GONE); // 状态隐藏
		}

		// Requests the filter conditions for the mode and the user's area id; the groups stay
		// empty until onNext runs.
		HttpMethods.getInstance().getCondition(query, UserManager.getInstance().areaid,
				new EngineerSubscriber<ConditionResp>(new SubscriberOnNextListener<ConditionResp>() {
					@Override
					public void onNext(ConditionResp conditionResp) {
						// Two separate 全部 entries are made, but only area goes into the area list;
						// other is one instance prepended to service, services, budget or levels
						// and to both local lists, so every group except area starts with the same
						// object.
						CommData area = new CommData();
						area.id = "";
						area.name = "全部";
						CommData other = new CommData();
						other.id = "";
						other.name = "全部";

						if (query.equals("ProjectList")) {
							// add(0, …) shifts the server items right so the 全部 entry becomes the
							// first tag; the response lists must be non-null and modifiable, since
							// they are changed in place and handed straight to the FlowLayouts.
							conditionResp.area.add(0, area);
							conditionResp.service.add(0, other);
							conditionResp.services.add(0, other);
							conditionResp.bugdet.add(0, other);
							mFlowLayout1.setTags(conditionResp.service);
							mFlowLayout1_1.setTags(conditionResp.services);
							mFlowLayout2.setTags(conditionResp.area);
							mFlowLayout3.setTags(conditionResp.bugdet);
							// Tender type and state have no server list, so each is built here as
							// 全部 followed by fixed ids "1" and "2"; confirm returns whichever id
							// is checked as tender_id or state_id.
							List<CommData> datas = new ArrayList<CommData>();
							datas.add(other);
							CommData data = new CommData();
							data.id = "1";
							data.name = "委托招标";
							datas.add(data);
							data = new CommData();
							data.id = "2";
							data.name = "自主招标";
							datas.add(data);
							mFlowLayout4.setTags(datas);
							datas = new ArrayList<CommData>();
							datas.add(other);
							data = new CommData();
							data.id = "1";
							data.name = "招标中";
							datas.add(data);
							data = new CommData();
							data.id = "2";
							data.name = "已中标";
							datas.add(data);
							mFlowLayout5.setTags(datas);
						} else if (query.equals("Engineer")) {
							conditionResp.service.add(0, other);
							conditionResp.services.add(0, other);
							conditionResp.area.add(0, area);
							conditionResp.levels.add(0, other);
							mFlowLayout1.setTags(conditionResp.service);
							mFlowLayout1_1.setTags(conditionResp.services);
							mFlowLayout2.setTags(conditionResp.area);
							mFlowLayout4.setTags(conditionResp.levels);
						}
					}
				}));
	}

	@OnClick(R.id.back)
	public void back() {
		finish();
	}

	@OnClick(R.id.handle)
	public void confirm() {
		// 获取并返回进行查询
		Intent data = new Intent();
		// service, services and area are put in both modes; the remaining keys depend on query, so
		// a ProjectList caller reads budget_id, tender_id and state_id, while an Engineer caller
		// reads level from the same mFlowLayout4 that holds tender types in the other mode.
		data.putExtra("service_id", mFlowLayout1.getCheckedTag());
		data.putExtra("services_id", mFlowLayout1_1.getCheckedTag());
		data.putExtra("area_id", mFlowLayout2.getCheckedTag());
		if (query.equals("ProjectList")) {
			data.putExtra("budget_id", mFlowLayout3.getCheckedTag());
			data.putExtra("tender_id", mFlowLayout4.getCheckedTag());
			data.putExtra("state_id", mFlowLayout5.getCheckedTag());
		} else if (query.equals("Engineer")) {
			data.putExtra("level", mFlowLayout4.getCheckedTag());
		}
		// RESULT_OK is set before finish so the caller receives these extras; back finishes
		// without setting a result, which the caller receives as RESULT_CANCELED.
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * When its section flag is true this expands the group, shows the down arrow, disables the
	 * label and clears that flag. Otherwise it reverses all four.
	 */
	@OnClick(R.id.serve_category)
	public void serverCategory() {
		if (sectionFlags[0]) {
			sectionFlags[0] = false;
			labelTv1.setEnabled(false);
			mServeCategoryImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
			mFlowLayout1.setVisibility(View.VISIBLE);
		} else {
			sectionFlags[0] = true;
			labelTv1.setEnabled(true);
			mServeCategoryImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_right_dark));
			mFlowLayout1.setVisibility(View.GONE);
		}
	}

	/**
	 * Same toggle as serverCategory but on slot 1, and no label is enabled or disabled.
	 */
	@OnClick(R.id.serve_content)
	public void serverContent() {
		if (sectionFlags[1]) {
			sectionFlags[1] = false;
			mServeContentImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
			mFlowLayout1_1.setVisibility(View.VISIBLE);
		} else {
			sectionFlags[1] = true;
			mServeContentImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_right_dark));
			mFlowLayout1_1.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.serve_area)
	public void serverArea() {
		if (sectionFlags[2]) {
			sectionFlags[2] = false;
			labelTv2.setEnabled(false);
			mServeAreaImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
			mFlowLayout2.setVisibility(View.VISIBLE);
		} else {
			sectionFlags[2] = true;
			labelTv2.setEnabled(true);
			mServeAreaImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_right_dark));
			mFlowLayout2.setVisibility(View.GONE);
		}
	}

	/**
	 * Slot 3; reachable only while its header is visible, which onCreate prevents in Engineer
	 * mode.
	 */
	@OnClick(R.id.bugdet_layout)
	public void bugdetLayout() {
		if (sectionFlags[3]) {
			sectionFlags[3] = false;
			labelTv3.setEnabled(false);
			mBugdetLayoutImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
			mFlowLayout3.setVisibility(View.VISIBLE);
		} else {
			sectionFlags[3] = true;
			labelTv3.setEnabled(true);
			mBugdetLayoutImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_right_dark));
			mFlowLayout3.setVisibility(View.GONE);
		}
	}

	/**
	 * Slot 4 toggles mFlowLayout4, which holds tender types in ProjectList mode and levels in
	 * Engineer mode, where this header is hidden.
	 */
	@OnClick(R.id.tender_type)
	public void tenderType() {
		if (sectionFlags[4]) {
			sectionFlags[4] = false;
			labelTv4.setEnabled(false);
			mTenferTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
			mFlowLayout4.setVisibility(View.VISIBLE);
		} else {
			sectionFlags[4] = true;
			labelTv4.setEnabled(true);
			mTenferTypeImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_right_dark));
			mFlowLayout4.setVisibility(View.GONE);
		}
	}

	@OnClick(R.id.state_layout)
	public void stateLayout() {
		if (sectionFlags[5]) {
			sectionFlags[5] = false;
			labelTv5.setEnabled(false);
			mStateLayoutImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_down));
			mFlowLayout5.setVisibility(View.VISIBLE);
		} else {
			sectionFlags[5] = true;
			labelTv5.setEnabled(true);
			mStateLayoutImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_right_dark));
			mFlowLayout5.setVisibility(View.GONE);
		}
	}
}
