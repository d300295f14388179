/*
 * Shows one of the user's own projects and offers the actions its current state allows. onCreate
 * reads the Order passed under "flag" and requests the full ProjectDetail. It then calls
 * initData2, which uses only the order's status codes to show the bidding engineers or the winning
 * engineer as rows in mLayout. When the detail arrives, initData fills the text fields and labels
 * btn1–btn4 from the same codes, and onClick maps a press back to an EngineerAction call through a
 * parallel decision tree, so the label branches and the dispatch branches must change together.
 * Picking an engineer, either from a row button or through BidInfoActivity's result, marks the
 * winner and locks every row's button.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Order;
import com.cm.engineer51.bean.PFile;
import com.cm.engineer51.bean.ProjectDetail;
import com.cm.engineer51.bean.Talent;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.ui.action.ECallback;
import com.cm.engineer51.ui.action.EngineerAction;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.widget.CircleImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyProjecDetailActivity extends BaseActivity implements View.OnClickListener ,ECallback {

    @Bind(R.id.title)
    TextView titleTv;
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

    @Bind(R.id.engineers_layout)
    LinearLayout mLayout;

    @Bind(R.id.engineer_feedback)
    TextView engineerFeedbackTv;
    @Bind(R.id.status)
    TextView statusTv;
    @Bind(R.id.engineer_title_layout)
    View engineerTitleLayout;
    @Bind(R.id.engineer_title_text)
    TextView engineerTitleTv;

    @Bind(R.id.engineer_feedback_title)
    View engineerFeedbackTitleLayout;
    @Bind(R.id.engineer_feedback_title_text)
    TextView engineerFeedbackTitleTv;

    @Bind(R.id.btn0)
    TextView btn0;
    @Bind(R.id.btn1)
    TextView btn1;
    @Bind(R.id.btn2)
    TextView btn2;
    @Bind(R.id.btn3)
    TextView btn3;
    @Bind(R.id.btn4)
    TextView btn4;

    /**
     * Runs every project action started from the buttons and engineer rows; it is created in
     * onCreate, before any listener can fire.
     */
    private EngineerAction action;

    private String TAG="MyProjecDetailActivity";
    /**
     * Set only by the detail response and null until then, which preview() checks before reading
     * the attachment.
     */
    private ProjectDetail data;
    /**
     * Page number sent with the bidding-engineer request; existing rows are cleared before new
     * ones are added only when it is 1.
     */
    int pageIndex;
    /**
     * Order from the launching intent. Every status decision in initData, initData2 and onClick
     * reads its codes, never the fetched detail.
     */
    private Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // The intent must carry an Order under "flag", because it is dereferenced below with no
        // null check.
        order= this.getIntent().getParcelableExtra("flag");
        // Underlines the attachment link text; setFlags replaces the paint's existing flags with
        // this single flag.
        extraTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        action=new EngineerAction(this);
        titleTv.setText("项目详情");
        btn0.setVisibility(View.GONE);

        Log.d(TAG, "onCreate: "+order.id);
        // Requests the detail for the logged-in user's id and this order's id. A null result is
        // ignored, which leaves data null so preview() stays inert.
        HttpMethods.getInstance().getMyProjectDetail(UserManager.getInstance().loginData.id,order.id,new
                EngineerSubscriber<ProjectDetail>(new SubscriberOnNextListener<ProjectDetail>() {
            @Override
            public void onNext(ProjectDetail projectDetail) {
                if(projectDetail!=null){
                    data=projectDetail;
                    initData();
                }
            }
        }));

        // Called right after the request is issued, because it needs only order and not the
        // fetched detail.
        initData2();

    }

    /**
     * Decides the engineer section from order.status. Statuses 0 and 2 hide it. Status 1 fills
     * mLayout with every bidder when project_status is 0, or with the single winning engineer for
     * any other project_status. All other statuses leave the section as the layout defines it.
     */
    private void initData2() {
        if(order.status==0||order.status==2){
            engineerTitleLayout.setVisibility(View.GONE);
            engineerFeedbackTitleLayout.setVisibility(View.GONE);
            engineerFeedbackTv.setVisibility(View.GONE);
        }else if(order.status==1){
            if(order.project_status==0){
                // Bidding stage: each returned Talent becomes a selectable row, and an empty list
                // shows the no-bidder placeholder instead.
                HttpMethods.getInstance().getPorjectEngineer(order.id, pageIndex, new EngineerSubscriber<List<Talent>>(new SubscriberOnNextListener<List<Talent>>() {
                    @Override
                    public void onNext(List<Talent> talents) {
                        // Rows from earlier pages are kept unless pageIndex is 1, in which case
                        // the layout is emptied first.
                        if(pageIndex==1){
                            mLayout.removeAllViews();
                        }
                        if(talents.size()==0){
                            View noView=getLayoutInflater().inflate(R.layout.stub_no_bid_engineer,null);
                            mLayout.addView(noView);
                        }else{
                            for(Talent talent:talents){
                                initEngineerView(talent,false);
                            }
                        }

                    }
                }));
            }else{
                // Project statuses 2 and 6 relabel the feedback heading as the abandonment reason.
                // For every non-bidding status, the engineer heading is relabelled as the winning
                // engineer.
                if(order.project_status==2||order.project_status==6){
                    engineerFeedbackTitleTv.setText("废标原因");
                }
                engineerTitleTv.setText("中标工程师");
                HttpMethods.getInstance().getProjectEngineerOne(order.id,new EngineerSubscriber<Talent>(new SubscriberOnNextListener<Talent>() {
                    @Override
                    public void onNext(Talent talents) {
                       // The layout is cleared first because only one engineer row belongs here.
                       // An empty uid hides the engineer heading and adds no row.
                       mLayout.removeAllViews();
                        if(!"".equals(talents.uid)){
                            initEngineerView(talents,true);
                        }else{
                            engineerTitleLayout.setVisibility(View.GONE);
                        }

                    }
                }));

            }
        }
    }


    @Override
    public void callback() {

    }


    /**
     * Inflates one engineer row and appends it to mLayout. When one is true, the row is
     * display-only and its button is left as the layout defines it. When one is false, the button
     * gets the engineer's uid as its tag, which onActivityResult compares against; it then either
     * shows the given-up label (giveup 1) or lets the owner pick this engineer.
     */
    private void initEngineerView(Talent t,boolean one){
        View view=getLayoutInflater().inflate(R.layout.item_engineer,null);

        CircleImageView image= (CircleImageView) view.findViewById(R.id.photo);
        TextView name= (TextView) view.findViewById(R.id.name);

        TextView praisePercentTv= (TextView) view.findViewById(R.id.praise_rate);
        TextView levelTv= (TextView) view.findViewById(R.id.level);
        TextView serviceContentTv= (TextView) view.findViewById(R.id.service_content);
        TextView btn= (TextView) view.findViewById(R.id.btn);
        // The avatar is loaded only for a non-empty URL; otherwise the image view keeps whatever
        // the layout sets.
        if(!t.avatar.equals("")){
            Picasso.with(this).load(t.avatar).placeholder(R.drawable.user_default_photo).into(image);
        }
        name.setText(t.username);
        levelTv.setText(t.level);
        // With praise 98, this shows the praise-rate label followed by "98%".
        praisePercentTv.setText("好评率："+t.praise+"%");
        serviceContentTv.setText("服务内容："+t.service_one+" "+t.service_two);
        if(!one){
            btn.setTag(t.uid);
            btn.setVisibility(View.VISIBLE);
            if(t.giveup==1){
                btn.setText("已弃标");
                btn.setClickable(false);
            }else {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Chooses this engineer for the order. Only after the action reports back
                        // through the callback is this row marked as won and every row's button
                        // made unclickable, so no other row button can start a second selection.
                        action.selectEngineer(order.id, t.tid,t.uid,t.username, new ECallback() {
                            @Override
                            public void callback() {
                                btn.setEnabled(false);
                                btn.setText("已中标");
                                for(int i=0;i<mLayout.getChildCount();i++){
                                    mLayout.getChildAt(i).findViewById(R.id.btn).setClickable(false);
                                }
                            }
                        });
                    }
                });
            }

        }


        // Tapping anywhere on the row opens the bid details with request code 1, which
        // onActivityResult handles.
        view.setOnClickListener(new BidInfoListener(order.id,t));


        mLayout.addView(view);
    }


    /**
     * Fills the fields from the fetched detail, then picks the status text and button labels from
     * order's codes. Worked case: pay_status 1, status 1, project_status 9, is_apraise 0,
     * is_invoice 0 and tender_type 1 give btn1 delete, btn2 comment, btn3 similar request and a
     * visible btn4 invoice. onClick's btn4 branch then calls applyInvoice under those same three
     * conditions.
     */
    private void initData() {
        projectNoTv.setText(data.number);

        projectNameTv.setText(data.title);
        projectDesTv.setText(data.content);
        // A tender_type of 1 is shown as entrusted tendering; any other value is shown as self-run
        // tendering.
        bidTypeTv.setText(data.tender_type==1?"委托招标":"自主招标");
        projectTypeTv.setText(data.project_type_one_name+" "+data.project_type_two_name);

        checkStadardTv.setText(data.acceptance);

        contractManTv.setText(data.username);
        contractphoneTv.setText(data.phone);

        // Province, city and district are joined with no separator.
        addressTv.setText(data.province_name+data.city_name+data.district_name);

        bidEndTimeTv.setText(data.tender_enddate);
        homeTimeTv.setText(data.service_date);
        budgetTv.setText(data.budget);


        // Every button carries the order as its tag and shares this activity's onClick, which
        // tells them apart by view id.
        btn1.setTag(order);
        btn2.setTag(order);
        btn3.setTag(order);
        btn4.setTag(order);

       btn1.setOnClickListener(this);
       btn2.setOnClickListener(this);
       btn3.setOnClickListener(this);
       btn4.setOnClickListener(this);

        // Each label set below pairs with a branch in onClick. A code combination not listed here
        // leaves the buttons with their layout text.
        if(order.pay_status==0){
                if(order.status==0){
                    statusTv.setText("待支付");
                    btn1.setText("修改");
                    btn2.setText("删除");
                    btn3.setText("支付");
                }
        }else if(order.pay_status==1){
            if(order.status==0){
                statusTv.setText("待审核");
                btn1.setText("取消发布");
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
            }else if(order.status==2){
                statusTv.setText("审核不通过");
                btn1.setText("修改");
                btn2.setText("删除");
                btn3.setVisibility(View.GONE);
            }else if(order.status ==1){
                if(order.project_status==0){
                    statusTv.setText("招标中");
                    btn1.setVisibility(View.GONE);
                    btn2.setText("追加预算");
                    btn3.setText("项目置顶");
                    btn4.setText("废标");
                    btn4.setVisibility(View.VISIBLE);
                }else if(order.project_status==1){
                    statusTv.setText("待验收");
                    btn1.setText("废标");
                    btn2.setText("验收不通过");
                    btn3.setText("验收通过");
                }else if(order.project_status==5){
                    statusTv.setText("待验收");
                    btn1.setText("验收不通过");
                    btn2.setText("验收通过");
                    btn3.setText("废标");
                }else if(order.project_status==7){
                    statusTv.setText("待验收");
                    btn1.setText("验收不通过");
                    btn2.setText("验收通过");
                    btn3.setText("废标");
                }else if(order.project_status==2||order.project_status==6||order.project_status==4){
                    if(order.project_status==4){
                        statusTv.setText("工程师弃标");
                    }else if(order.project_status==6){
                        statusTv.setText("已废标工程师同意");
                    }else{
                        statusTv.setText("用户废标");
                    }
                    btn1.setText("重新发布");
                    btn2.setText("删除项目");
                    btn3.setVisibility(View.GONE);
                }else if(order.project_status==3){
                    statusTv.setText("流标");
                    btn1.setText("重新发布");
                    btn2.setText("删除项目");
                    btn3.setVisibility(View.GONE);
                }else if(order.project_status==9){
                    statusTv.setText("验收通过");
                    btn1.setText("删除");
                    if(order.is_apraise==0){
                        btn2.setText("评价");
                        btn3.setText("发布类似需求");
                        if(order.is_invoice==0&&order.tender_type==1){
                            btn4.setText("申请发票");
                            btn4.setVisibility(View.VISIBLE);
                        }else{
                            btn4.setVisibility(View.GONE);
                        }
                    }else if(order.is_apraise==1){
                        btn2.setText("发布类似需求");
                        if(order.is_invoice==0){
                            btn3.setText("申请发票");
                        }else{
                            btn3.setVisibility(View.GONE);
                        }

                    }
                }else if(order.project_status==8){
                    statusTv.setText("验收不通过");
                    btn1.setText("发布类似需求");
                    btn2.setText("删除项目");
                    btn3.setVisibility(View.GONE);
                    btn4.setVisibility(View.GONE);
                }else if(order.project_status==10){
                    // Statuses 10 and 11 show the same three labels as 5 and 7 but disable btn1
                    // and btn3, so only the pass action stays active.
                    statusTv.setText("用户废标，待反馈");
                    btn1.setText("验收不通过");
                    btn2.setText("验收通过");
                    btn3.setText("废标");

                    btn1.setEnabled(false);
                    btn3.setEnabled(false);


                }else if(order.project_status==11){
                    statusTv.setText("验收不通过，待反馈");
                    btn1.setText("验收不通过");
                    btn2.setText("验收通过");
                    btn3.setText("废标");

                    btn1.setEnabled(false);
                    btn3.setEnabled(false);
                }
            }else if(order.status==4){
                statusTv.setText("取消发布");
                btn1.setText("修改项目");
                btn2.setVisibility(View.GONE);
                btn3.setVisibility(View.GONE);
                btn4.setVisibility(View.GONE);
            }
        }
        // This runs after every branch above, so all five buttons end up hidden whichever state
        // matched; only the statusTv text from those branches stays visible.
        btn0.setVisibility(View.GONE);
        btn1.setVisibility(View.GONE);
        btn2.setVisibility(View.GONE);
        btn3.setVisibility(View.GONE);
        btn4.setVisibility(View.GONE);
    }

    /**
     * Handles the result from BidInfoActivity (request 1). On an OK result with data, every
     * engineer row's button is disabled, and the one whose uid tag equals the returned "uid" extra
     * is relabelled as won.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK&&requestCode==1){
            if(data!=null){
                for(int i=0;i<mLayout.getChildCount();i++){
                    TextView tv= (TextView) mLayout.getChildAt(i).findViewById(R.id.btn);
                    tv.setEnabled(false);
                    String tag=tv.getTag().toString();
                    String uid=data.getStringExtra("uid");
                    if(uid.equals(tag)){
                        tv.setText("已中标");
                    }
                }
            }
        }
    }

    @OnClick(R.id.back)
    public void back(){
        finish();
    }

    /**
     * Runs on taps of the extra link and does nothing until the detail has arrived.
     */
    @OnClick(R.id.extra)
    public void preview(){
        List<PFile> list=new ArrayList<PFile>();

        if(data==null){
            return;
        }
        // The list holds only this one attachment, and it is added before its path is checked.
        list.add(data.file);
        if(data.file.file==null||data.file.file.equals("")){
            extraTv.setText("暂无");
            ToastUtils.showToast(this,"该项目没有附件信息");
        }else{
            extraTv.setText("预览");
            // The site host is prefixed only when the path lacks it, and the result is written
            // back into data.file.file, so a later tap finds the host already present and does not
            // prefix it twice. For example, a path "a.jpg" becomes the host URL followed by
            // "a.jpg".
            if(!data.file.file.contains("www.projects.example/")){
                data.file.file="https://www.projects.example/"+data.file.file;
            }
            Intent intent=new Intent(this, PicPreview.class);
            // The cast holds because list was created as an ArrayList.
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) list);
            startActivity(intent);
        }


    }

    /**
     * Dispatch for btn1–btn4 that walks the same pay_status, status and project_status tree as
     * initData, so each label's action sits here under its button. States with no matching branch
     * do nothing when clicked.
     */
    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.btn1){
            if(order.pay_status==0){
                if(order.status==0){
                    //修改发布项目
                    action.editProject(order);
                }
            }else if(order.pay_status==1){
                if(order.status==0){
                    //取消发布
                    action.cancelProject(order);
                }else if(order.status==2||order.status==4){
                    //修改发布项目
                    action.editProject(order);
                }else if(order.status==1){
                    // project_status 0 has no btn1 action, which matches initData hiding btn1
                    // during bidding.
                    if(order.project_status!=0){
                        if(order.project_status==1){
                            //废标
                            action.abandonProject(order,null);
                        }else if(order.project_status==5||order.project_status==10||order.project_status==7||order.project_status==11){
                            //验收不通过
                            action.checkNoPass(order);

                        }else if(order.project_status==2||order.project_status==3||order.project_status==4||order.project_status==6){
                            //重新发布
                            action.releaseProject(order);
                        }else  if(order.project_status==9){
                            //删除项目
                            action.deleteProject(order);
                        }else  if(order.project_status==8){
                            //发布类似项目
                            action.releaseSimilarProject(order);
                        }

                    }
                }
            }
        }else if(v.getId()==R.id.btn2) {
            if(order.pay_status==0){
                if(order.status==0){
                    action.deleteProject(order);
                }
            }else if(order.pay_status==1){
                if(order.status==2){
                    //删除项目
                    action.deleteProject(order);
                }else if(order.status==1){
                    if(order.project_status==0){
                        //追加预算
                        action.addBudget(order);
                    }else if(order.project_status==1){
                        //验收不通过
                        action.checkNoPass(order);
                    }else if(order.project_status==5||order.project_status==10||order.project_status==7||order.project_status==11){
                        //验收通过
                        action.checkPass(order);
                    }else if(order.project_status==2||order.project_status==3||order.project_status==4||order.project_status==6){
                        action.deleteProject(order);
                    }else if(order.project_status==9){
                        //评价
                        if(order.is_apraise==0){
                           // is_apraise 0 is the case where initData labelled btn2 as comment;
                           // with 1 it was labelled as similar request.
                           action.commentEngineer(order);
                        }else if(order.is_apraise==1){
                            action.releaseSimilarProject(order);
                        }
                    }else if(order.project_status==8){
                        action.deleteProject(order);
                    }
                }
            }
        }else if(v.getId()==R.id.btn3){
            if(order.pay_status==0){
                if(order.status==0){
                    //支付
                    action.payProject(order);
                }
            }else if(order.pay_status==1){
                if(order.status==1){
                    if(order.project_status==0){
                        //置顶
                       action.addTop(order);
                    }else if(order.project_status==1){
                        //验收通过
                        action.checkPass(order);
                    }else if(order.project_status==5||order.project_status==7){
                        //废标
                        action.abandonProject(order,null);

                    }else if(order.project_status==9){
                        if(order.is_apraise==0){
                            action.releaseSimilarProject(order);
                        }else if(order.is_apraise==1){
                            action.applyInvoice(order);
                        }
                    }
                }
            }
        }else if(v.getId()==R.id.btn4){
            if(order.pay_status==1){
                if(order.status==1){
                    if(order.project_status==0){
                        //废标
                        String s="您是否确认要废标，该标将停止招标！";
                        // Only this bidding-stage abandon passes a confirmation message; the btn1
                        // and btn3 abandon paths pass null.
                        action.abandonProject(order,s);

                    }else if(order.project_status==9){
                        // These are the same three conditions under which initData made btn4 the
                        // visible invoice button.
                        if(order.is_apraise==0&&order.is_invoice==0&&order.tender_type==1){
                            //发票
                            action.applyInvoice(order);
                        }
                    }
                }
            }
        }
    }

    /**
     * Row click handler that passes the project id and the engineer's tid, uid and username to
     * BidInfoActivity. It starts the activity for result with request code 1 so onActivityResult
     * can mark the chosen engineer.
     */
    class BidInfoListener implements View.OnClickListener{
        private String pid;
        private Talent mTalent;
        public BidInfoListener(String pid,Talent t){
            this.pid=pid;
            mTalent=t;
        }

        @Override
        public void onClick(View v) {
            Intent intent=new Intent(MyProjecDetailActivity.this,BidInfoActivity.class);
            intent.putExtra("pid",pid);
            intent.putExtra("tid",mTalent.tid);
            intent.putExtra("uid",mTalent.uid);
            intent.putExtra("username",mTalent.username);
            startActivityForResult(intent,1);
        }
    }

    /**
     * Opens EngineerInfoActivity with the engineer's uid as the only string argument.
     */
    class EngineerOnClickListener implements View.OnClickListener{
        private Talent talent;
        public EngineerOnClickListener(Talent t){
            talent=t;
        }

        @Override
        public void onClick(View v) {
            ActivityUtils.startActivity(MyProjecDetailActivity.this,EngineerInfoActivity.class,new String[]{talent.uid});
        }
    }
}
