/*
 * Shows one bid on a project and lets the viewer open the bidder's profile or award the project to
 * that bidder. onCreate reads pid, tid, uid and username from the intent and hides both action
 * buttons when the screen is opened from an order. When both pid and tid are present, it loads the
 * bid and fills the text views. The bid's file list is kept in files for the attachment handler.
 * selectEngineer asks for confirmation, posts a project "select_eng" request and returns RESULT_OK
 * with the chosen uid.
 */
package com.cm.engineer51.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Bid;
import com.cm.engineer51.bean.PFile;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BidInfoActivity extends BaseActivity {

    @Bind(R.id.bid_price)
    TextView bidPriceTv;
    @Bind(R.id.contract_man)
    TextView contractManTv;
    @Bind(R.id.contract_phone)
    TextView contractPhoneTv;
    @Bind(R.id.contract_email)
    TextView contractEmailTv;
    @Bind(R.id.service_content)
    TextView serviceContentTv;
    @Bind(R.id.address)
    TextView addressTv;
    @Bind(R.id.service_address)
    TextView serviceAddressTv;
    @Bind(R.id.skill_cer)
    TextView skillCerTv;
    @Bind(R.id.other_skill)
    TextView otherSkillCerTv;
    @Bind(R.id.apply_plan)
    TextView applyPlanTv;
    @Bind(R.id.extra)
    TextView uploadTv;
    @Bind(R.id.cash_deposit)
    TextView cashDepositTv;
    @Bind(R.id.extra_image_layout)
    LinearLayout extraLayout;
    @Bind(R.id.cash_ruler)
    TextView cashRulerTv;
    @Bind(R.id.btn1)
    TextView btn1;
    @Bind(R.id.btn2)
    TextView btn2;

    private String pid;
    private String tid;
    private String uid;
    private String username;
    private List<PFile> files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_info);
        pid = getIntent().getStringExtra("pid");
        tid = getIntent().getStringExtra("tid");
        uid = getIntent().getStringExtra("uid");
        username = getIntent().getStringExtra("username");
        // Defaults to false, so both buttons stay visible unless the caller sets this extra.
        boolean isFromOrder = getIntent().getBooleanExtra("is_from_order", false);
        if (isFromOrder){
            btn1.setVisibility(View.GONE);
            btn2.setVisibility(View.GONE);
        }
        // Underlines the deposit-rules text so it reads as a link.
        cashRulerTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // If either id is missing, no request is made. The views keep their layout text and files
        // stays null, so tapping the attachment view shows the no-attachment toast.
        if (pid!=null && tid!=null){
            HttpMethods.getInstance().getBidInfo(pid, tid, new EngineerSubscriber<>(new SubscriberOnNextListener<Bid>() {
                @Override
                public void onNext( Bid bid) {
                    // The offer is joined with the currency suffix, e.g. offer "200" shows "200元";
                    // a null offer would show "null元".
                    bidPriceTv.setText(bid.offer+"元");
                    contractManTv.setText(bid.username);
                    contractPhoneTv.setText(bid.phone);
                    contractEmailTv.setText(bid.email);
                    // The three region names are joined by single spaces; any null part appears as
                    // the text "null".
                    addressTv.setText(bid.province_name+" "+bid.city_name+" "+bid.district_name);
                    serviceAddressTv.setText(bid.service_province_name+" "+bid.service_city_name+" "+bid.service_district_name);
                    skillCerTv.setText(bid.certificatename);
                    otherSkillCerTv.setText(bid.speciality);
                    applyPlanTv.setText(bid.scheme);
                    cashDepositTv.setText(bid.bond);
                    // files is set only from this response; when it is null or empty the upload
                    // view reads "无文件", otherwise it keeps the layout's text.
                    files = bid.file;
                    if (files==null || files.size()==0)
                    uploadTv.setText("无文件");
                }
            }));
        }
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.cash_ruler)
    public void cashRuler() {
        ActivityUtils.startActivity(this, WebviewActivity.class, "保证金规则",
                "https://www.portal.example/index.php?g=app&m=article&a=articleinfo&id=13");
    }

    @OnClick(R.id.extra)
    public void extra(){
        if (files != null && files.size() > 0) {
            Intent intent = new Intent(this, PicPreview.class);
            // The cast needs the list to be an ArrayList at runtime; any other List implementation
            // throws ClassCastException here.
            intent.putParcelableArrayListExtra("data", (ArrayList<? extends Parcelable>) files);
            startActivity(intent);
        }else {
            ToastUtils.showToast(this,"该项目没有附件信息");
        }
    }

    @OnClick(R.id.btn1)
    public void engineerInfo() {
        // Without braces only the launch is guarded; a null uid makes the button do nothing,
        // otherwise uid is passed as the sole string argument.
        if (uid!=null)
        ActivityUtils.startActivity(this, EngineerInfoActivity.class, new String[]{uid});
    }

    @OnClick(R.id.btn2)
    public void selectEngineer() {
        // With no uid the tap does nothing and no dialog appears.
        if (uid!=null){
            new EngineerDialog.Builder(this)
                    .message("您确定选择"+username+"中标？")
                    .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                        @Override
                        public void onClick( EngineerDialog dialog) {

                            // The request is built only after the user confirms, so cancelling
                            // sends nothing.
                            Map<String, String> map = new HashMap<>();
                            String module = "project";
                            String action = "select_eng";
                            map.put("uid", UserManager.getInstance().loginData.id);
                            // The token is generated from the same module and action passed to
                            // doAction below; changing one without the other breaks the pairing.
                            map.put("token", UserManager.getInstance().generateToken(module, action));
                            map.put("project_id", pid);
                            map.put("tid", tid);
                            map.put("user_id", uid);
                            HttpMethods.getInstance().doAction(module, action, map, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
                                @Override
                                public void onNext( String s) {
                                    ToastUtils.showToast(BidInfoActivity.this,s);
                                    Intent intent = new Intent();
                                    // The winning uid goes back to the caller together with
                                    // RESULT_OK so it can tell which bidder was chosen.
                                    intent.putExtra("uid",uid);
                                    setResult(Activity.RESULT_OK,intent);
                                    finish();
                                }
                            }));
                        }
                    }).setNegativeButton(R.string.cancel, null)
                    .build().show();
        }
    }
}
