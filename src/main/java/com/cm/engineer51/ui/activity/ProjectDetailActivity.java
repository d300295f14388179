/*
 * Shows one project's details: onCreate reads the project id from the launching intent and
 * requests the detail, and the callback stores it in data and fills the bound views through
 * initData. When status is anything but 1, a second request fetches the winning engineer, who is
 * drawn into mLayout as an inflated row and compared with the logged-in user to set hasbid. The
 * click handlers read data and hasbid, so the attachment, rules and bid actions do nothing useful
 * until the first response has arrived.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.PFile;
import com.cm.engineer51.bean.ProjectDetail;
import com.cm.engineer51.bean.Talent;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.CircleImageView;
import com.cm.engineer51.widget.ExapndableTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProjectDetailActivity extends BaseActivity {
    @Bind(R.id.project_no)
    TextView projectNoTv;
    @Bind(R.id.project_name)
    TextView projectNameTv;
    @Bind(R.id.project_des)
    ExapndableTextView projectDesTv;
    @Bind(R.id.bid_type)
    TextView bidTypeTv;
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
    @Bind(R.id.address_detail)
    TextView addressDetailTv;
    @Bind(R.id.chose_spot_time)
    TextView spotTimeTv;
    @Bind(R.id.chose_bid_end_time)
    TextView bidEndTimeTv;
    @Bind(R.id.chose_home_time)
    TextView homeTimeTv;
    @Bind(R.id.budget)
    TextView budgetTv;
    @Bind(R.id.cash_deposit)
    TextView cashDepositTv;
    @Bind(R.id.status)
    TextView statusTv; //当前状态
    @Bind(R.id.cash1)
    TextView cash1Tv;
    @Bind(R.id.cash2)
    TextView cash2Tv;
    @Bind(R.id.cash1_label)
    TextView cash1LabelTv;
    @Bind(R.id.cash2_label)
    TextView cash2LabelTv;
    @Bind(R.id.cash_ruler)
    TextView cashRulerTv;
    @Bind(R.id.engineers_layout)
    LinearLayout mLayout;
    @Bind(R.id.engineers_layout_title)
    View engineerTitleLayout;
    @Bind(R.id.engineers_layout_title_text)
    TextView engineerTitleTv;
    @Bind(R.id.handle)
    TextView handleTv;

    /**
     * Null until the detail request returns; each click handler that reads it checks for null
     * first.
     */
    private ProjectDetail data;
    private String projectId, uid;
    private String TAG = "ProjectDetailActivity";
    int pageIndex = 1;
    /**
     * Set only when the winning-engineer response names the logged-in user; bid reads it to refuse
     * another bid.
     */
    private boolean hasbid=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        projectId = getIntent().getStringExtra("flag");
        // setFlags replaces the paint's whole flag set with the underline bit, making both
        // tappable texts look like links.
        extraTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cashRulerTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        projectDesTv.setGravity(Gravity.RIGHT);
        // The request is asynchronous, so onCreate returns before data is set and the views keep
        // their layout defaults until onNext runs.
        HttpMethods.getInstance().getProjectDetail(projectId, new EngineerSubscriber<ProjectDetail>(new SubscriberOnNextListener<ProjectDetail>() {
            @Override
            public void onNext(ProjectDetail projectDetail) {
                // A null result leaves data unset, the screen unfilled, and skips the engineer
                // request.
                if (projectDetail != null) {
                    data = projectDetail;
                    initData();
                    // Status 1 projects never make this request, so for them the engineer list
                    // stays empty and hasbid stays false.
                    if (data.status != 1)
                        HttpMethods.getInstance().getProjectEngineerOne(projectId, new EngineerSubscriber<Talent>(new SubscriberOnNextListener<Talent>() {
                            @Override
                            public void onNext(Talent talents) {
                                        // Clearing first keeps a single engineer row even if this
                                        // callback runs more than once.
                                        mLayout.removeAllViews();
                                        initEngineerView(talents);
                                // hasLogin is tested first so loginData is read only for a
                                // logged-in user.
                                if (UserManager.getInstance().hasLogin&&talents.uid.equals(UserManager.getInstance().loginData.id))
                                    hasbid=true;
                            }
                        }));

                }

            }
        }));


    }

    /**
     * Copies data into the views; the caller runs it only after data has been set to a non-null
     * response.
     */
    private void initData() {
        projectNoTv.setText(data.number);
        projectNameTv.setText(data.title);
        projectDesTv.setText(data.content, false);
        // Only tender_type 1 gets the first label; every other value shows the second.
        bidTypeTv.setText(data.tender_type == 1 ? "委托招标" : "自主招标");
        projectTypeTv.setText(data.project_type_one_name + " " + data.project_type_two_name);
        checkStadardTv.setText(data.acceptance);
        contractManTv.setText(data.username);
        if (UserManager.getInstance().hasLogin) {
            contractphoneTv.setText(data.phone);
        } else {
            String phone = data.phone;
            // Only 11-digit numbers are masked; other lengths leave the field empty for guests.
            // For example, "13812345678" shows "138****45678", which is three digits replaced by
            // four stars.
            if (phone != null && phone.length() == 11) {
                contractphoneTv.setText(phone.substring(0, 3) + "****" + phone.substring(6));
            }
        }

        addressTv.setText(data.province_name + data.city_name + data.district_name);
        addressDetailTv.setText(data.address);
        bidEndTimeTv.setText(data.tender_enddate);
        homeTimeTv.setText(data.service_date);
        budgetTv.setText(data.budget);
        cashDepositTv.setText(data.bond);
        // Type 1 fills both amounts from budget and bond; type 2 rewrites both labels and leaves
        // the amounts as laid out; any other type changes neither.
        if (data.tender_type == 1) {
            cash1Tv.setText(data.budget);
            cash2Tv.setText(data.bond);
        } else if (data.tender_type == 2) {
            cash1LabelTv.setText("用户未支付预算");
            cash2LabelTv.setText("工程师无需支付保证金");
        }
        // tender_count is inserted with %s, so it shows in string form whatever its type; statuses
        // other than 1, 2 and 3 leave the heading and status text as they were.
        if (data.status == 1) {
            engineerTitleLayout.setVisibility(View.GONE);
            statusTv.setText(String.format("招标中（已有%s人投标）", data.tender_count));
        } else if (data.status == 2) {
            engineerTitleLayout.setVisibility(View.VISIBLE);
            statusTv.setText(String.format("已中标（共有%s人投标）", data.tender_count));
        } else if (data.status == 3) {
            engineerTitleLayout.setVisibility(View.VISIBLE);
            statusTv.setText(String.format("已完成（共有%s人投标）", data.tender_count));
        }
        // Statuses 2 and 3 hide the bid button; any other status sets the bid prompt and keeps the
        // button's visibility.
        if (data.status == 2 || data.status == 3) {
            engineerTitleTv.setText("中标工程师");
            handleTv.setVisibility(View.GONE);
        } else {
            handleTv.setText("我是工程师，我要投标");
        }

        // user_type 2 hides the bid button whatever the status, overriding the text set just
        // above.
        if(UserManager.getInstance().loginData.user_type==2)
        {
            handleTv.setVisibility(View.GONE);
        }
    }

    //得到中标工程师
    private void initEngineerView(Talent talent) {
        // Inflated with no parent, so the row's root XML layout attributes are not applied and
        // mLayout supplies default params when the row is added.
        View view = getLayoutInflater().inflate(R.layout.item_engineer, null);
        CircleImageView image = (CircleImageView) view.findViewById(R.id.photo);
        TextView tv = (TextView) view.findViewById(R.id.name);
        TextView praise_rate=(TextView)view.findViewById(R.id.praise_rate);
        TextView level=(TextView)view.findViewById(R.id.level);
        TextView tv2=(TextView)view.findViewById(R.id.service_content);
        // An empty avatar skips loading and the image keeps its layout default; otherwise Picasso
        // shows the placeholder until the picture arrives.
        if (!talent.avatar.equals(""))
            Picasso.with(this).load(talent.avatar).placeholder(R.drawable.user_default_photo).into(image);
        tv.setText(talent.username);
        level.setText(talent.level);
        // A praise of 98 is shown with a trailing 98%.
        praise_rate.setText("好评率："+talent.praise+"%");
        tv2.setText("服务内容："+talent.service_one+" "+talent.service_two);
        view.setOnClickListener(new EngineerOnClickListener(talent.uid));
        mLayout.addView(view);
    }

    class EngineerOnClickListener implements View.OnClickListener {
        private String id;

        public EngineerOnClickListener(String id) {
            this.id = id;
        }

        @Override
        public void onClick(View v) {

        }
    }


    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.cash_ruler)
    public void cashRuler() {
        if (data != null) {
            ActivityUtils.startActivity(this, WebviewActivity.class, "保证金规则", "https://www.project-portal.example/index.php?g=app&m=article&a=articleinfo&id=13");
        }
    }

    @OnClick(R.id.extra)
    public void preview() {
        if (data == null)
            return;
        if (data.file != null && data.file.file != null && !data.file.file.equals("")) {
            extraTv.setText("预览");
            // A relative path gets the site host prepended and written back into data, so the
            // contains check stops a second tap from prefixing it again.
            if (!data.file.file.contains("www.project-portal.example/")) {
                data.file.file = "https://www.project-portal.example/" + data.file.file;
            }
            // The single file is wrapped in a list because the preview screen reads a parcelable
            // list under the data key.
            Intent intent = new Intent(this, PicPreview.class);
            ArrayList<PFile> list = new ArrayList<>();
            list.add(data.file);
            intent.putParcelableArrayListExtra("data", list);
            startActivity(intent);
        } else {
            extraTv.setText("暂无");
            ToastUtils.showToast(this, "该项目没有附件信息");
        }

    }

    @OnClick(R.id.handle)
    public void bid() {
        // Guests go to login before any other check, even before the detail has loaded.
        if (UserManager.getInstance().hasLogin) {
            if (data == null)
                return;
            // Only status 1 can reach the bid form; 2 and 3 show a message and any other status
            // does nothing.
            if (data.status == 1) {
                if(!hasbid)
                {
                    // The owner's uid matching the logged-in id blocks bidding on one's own
                    // project.
                    if (data.uid.equals(UserManager.getInstance().loginData.id))
                        ToastUtils.showToast(ProjectDetailActivity.this, "您不能自己投自己的标");
                    else {

                        // The bid form receives the project id, bond amount and bond link under
                        // the keys pid, bound and bound_url.
                        Bundle b = new Bundle();
                        b.putString("pid", projectId);
                        b.putString("bound", data.bond);
                        b.putString("bound_url", data.bond_url);

                        ActivityUtils.startActivity(this, BidActivity.class, b);
                    }
                }else{
                    ToastUtils.showToast(ProjectDetailActivity.this,"您已经参与过竞标，请看看其它竞标中项目");
                }

            } else if (data.status == 2) {
                ToastUtils.showToast(ProjectDetailActivity.this, "项目已经中标");
            } else if (data.status == 3) {
                ToastUtils.showToast(ProjectDetailActivity.this, "项目已经完成");
            }

        } else {
            ActivityUtils.startActivity(this, LoginActivity.class);
        }

    }
}
