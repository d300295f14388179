/*
 * Lets a logged-in engineer fill in and submit a bid on one project. onCreate reads the project id
 * and deposit from the intent, then fetches the engineer's profile to prefill contact details,
 * both region-id sets and the certificate. If no deposit came with the intent it also fetches the
 * project detail. Click handlers open pickers under request codes, and onActivityResult writes
 * each result into the region fields, labels or extraFiles. handle validates the form, packs
 * everything into a multipart map, posts the bid, and moves on to payment when the response asks
 * for it.
 */
package com.cm.engineer51.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.BidResp;
import com.cm.engineer51.bean.EngineerForPersonInfo;
import com.cm.engineer51.bean.ProjectDetail;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.FileUtils;
import com.cm.engineer51.utils.SDCardImageLoader;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;
import com.cm.engineer51.widget.Loading;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;

public class BidActivity extends BaseActivity {
    @Bind(R.id.bid_price)
    EditText bidPriceEt;
    @Bind(R.id.contract_man)
    EditText contractManEt;
    @Bind(R.id.contract_phone)
    EditText contractPhoneEt;
    @Bind(R.id.contract_email)
    EditText contractEmailEt;
    @Bind(R.id.service_content)
    TextView serviceContentEt;
    @Bind(R.id.address)
    TextView addressTv;
    @Bind(R.id.service_address)
    TextView serviceAddressTv;
    @Bind(R.id.skill_cer)
    TextView skillCerTv;
    @Bind(R.id.skill_cer_layout)
    View skillCerLayout;
    @Bind(R.id.other_skill)
    EditText otherSkillCerEt;
    @Bind(R.id.apply_plan)
    EditText applyPlanEt;
    @Bind(R.id.extra)
    TextView uploadTv;
    @Bind(R.id.cash_deposit)
    TextView cashDepositTv;
    @Bind(R.id.extra_image_layout)
    LinearLayout extraLayout;
    @Bind(R.id.cash_ruler)
    TextView cashRulerTv;

    /**
     * Progress dialog shown while the bid request runs; it is dismissed in either onCompleted or
     * onError.
     */
    private Loading loading;
    private String projectId;
    /**
     * Contact-address region ids start empty and are replaced first by the profile, then by picker
     * result code 1; the service_ ids are filled the same way, by result code 2.
     */
    private String province = "", city = "", district = "";
    private String service_province,service_city,service_district;
    /**
     * Paths of images chosen through request code 4; it stays null until a pick returns, and each
     * entry is attached to the bid as a file part.
     */
    private List<String> extraFiles;
    private String bond_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid);
        // setFlags replaces all paint flags with the underline flag alone, so the deposit-rules
        // text is drawn underlined like a link.
        cashRulerTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Without extras none of the setup below runs: no project id, no profile prefill and no
        // deposit lookup.
        if (getIntent().getExtras() != null) {
            projectId = getIntent().getExtras().getString("pid");
            // An empty deposit, the default when "bound" is absent, selects the server lookup
            // further down.
            String bond = getIntent().getExtras().getString("bound", "");
            bond_url = getIntent().getExtras().getString("bound_url", "");
            loading = new  Loading(BidActivity.this);
            // Watches the plan field so that a warning appears once it reaches 250 characters.
            applyPlanEt.addTextChangedListener(mTextWatcher);

            // 初始化个人信息
            HttpMethods.getInstance().getEngineerinfo(UserManager.getInstance().loginData.id, new EngineerSubscriber<>(new SubscriberOnNextListener<EngineerForPersonInfo>() {
                @Override
                public void onNext(EngineerForPersonInfo userinfo) {
                    contractManEt.setText(userinfo.user_truename);
                    contractPhoneEt.setText(userinfo.user_phone);
                    contractEmailEt.setText(userinfo.user_email);
                    //取出省市区id
                    province = userinfo.serviceprovince;
                    Log.d("debuguser", ""+province);
                    city = userinfo.servicecity;
                    district = userinfo.servicedistrict;
                    // service的地址
                    service_province = userinfo.serviceprovince;
                    service_city = userinfo.servicecity;
                    service_district = userinfo.servicedistrict;
                    // The certificate row is hidden when the profile has no certificate name,
                    // whether it is null or empty.
                    if(userinfo.certificatename != null && !"".equals(userinfo.certificatename)){
                        skillCerTv.setText(userinfo.certificatename);
                    } else {
                        skillCerLayout.setVisibility(View.GONE);
                    }

                    otherSkillCerEt.setText(userinfo.speciality);
                }
            }));

            if (!"".equals(bond)) {
                cashDepositTv.setText(bond);
            } else {
                // 初始化保证金
                HttpMethods.getInstance().getProjectDetail(projectId, new EngineerSubscriber<>(new SubscriberOnNextListener<ProjectDetail>() {
                    @Override
                    public void onNext(ProjectDetail projectDetail) {
                        // A null detail leaves the deposit label as it was.
                        if (projectDetail != null) {
                            cashDepositTv.setText(projectDetail.bond);
                            bond_url = projectDetail.bond_url;
                        }
                    }
                }));
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled picker, leaves all state unchanged.
        if(resultCode == RESULT_OK){
            // Codes 1 and 2 both come from SelectProvinceActivity; the request code alone decides
            // whether the contact set or the service set is replaced.
            if(requestCode == 1){
                Bundle b = data.getExtras();
                province = b.getString("provinceID");
                city = b.getString("cityID");
                district = b.getString("distID");
                addressTv.setText(b.getString("result"));
            } else if(requestCode == 2){
                Bundle b = data.getExtras();
                service_province = b.getString("provinceID");
                service_city = b.getString("cityID");
                service_district = b.getString("distID");
                serviceAddressTv.setText(b.getString("result"));
            } else if(requestCode == 3){
                Uri uri = data.getData();
                String path = Utils.getPath(this, uri);
                Log.d("BidActivity", "onActivityResult: " + uri);
                Log.d("BidActivity", "onActivityResult: " + path);
            } else if(requestCode == 4){
                // Each pick replaces the whole list, so repeated picks do not accumulate.
                extraFiles = data.getStringArrayListExtra("result");
                if(extraFiles != null){
                    // Thumbnail size: if 20 dp comes to 40 px, the width is (int)(40 * 1.6) = 64
                    // px.
                    int height = Utils.dip2px(this, 20);
                    int width = (int) (height * 1.6);
                    SDCardImageLoader loader = new SDCardImageLoader(width, height);
                    // Old thumbnails are removed first so that the strip shows only the new
                    // selection.
                    extraLayout.removeAllViews();
                    for(int i = 0; i < extraFiles.size(); i++){
                        Log.d("ReleaseProject", "onActivityResult: " + extraFiles.get(i));
                        ImageView image = new ImageView(this);
                        // The tag keeps the file path on its thumbnail, so each image view can be
                        // traced back to its file.
                        image.setTag(extraFiles.get(i));
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                        lp.rightMargin = Utils.dip2px(this, 8);
                        image.setLayoutParams(lp);
                        loader.loadImage(4, extraFiles.get(i), image);
                        extraLayout.addView(image);
                    }
                    // With images picked, the label is blanked and the thumbnails stand alone; an
                    // empty list restores the "please select" prompt.
                    if(extraFiles.size() > 0) {
                        uploadTv.setText("");
                    } else {
                        uploadTv.setText("请选择");
                    }
                }
            } else if(requestCode == 5){
                // Code 5 is the return from BidPayActivity; a successful payment closes this
                // screen as well.
                finish();
            } else if(requestCode == 6){
                // Code 6 comes from the service picker, and its "name" extra becomes the service
                // text.
                Bundle b = data.getExtras();
                serviceContentEt.setText(b.getString("name"));
            }
        }
    }

    @OnClick(R.id.back)
    public void back(){
        finish();
    }

    @OnClick(R.id.address)
    public void address(){
        ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 1);
    }

    @OnClick(R.id.service_address)
    public void serviceAddress(){
        ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 2);
    }

    @OnClick(R.id.service_content)
    public void serviceContent(){
        // The chosen service returns through onActivityResult under request code 6.
        ActivityUtils.startActivityForResult(this, SelectServiceActivity.class, "content", 6);
    }

    @OnClick(R.id.extra)
    public void selectFile(){
        ActivityUtils.startActivityForResult(this, SelectPicActivity.class, 4);
    }

    @OnClick(R.id.cash_ruler)
    public void cashRuler(){
        // Opens the deposit-rules article in the in-app web view under a fixed title.
        ActivityUtils.startActivity(this, WebviewActivity.class, "保证金规则", "https://www.bidding-portal.example/index.php?g=app&m=article&a=articleinfo&id=13");
    }

    @OnClick(R.id.handle)
    public void handle(){
        // Checks run in order: login, then user type 2 is refused, then the required-field check,
        // then phone validation; a request is sent only when all of them pass.
        if(!UserManager.getInstance().hasLogin){
            ToastUtils.showToast(BidActivity.this, "登录后才能投标");
            ActivityUtils.startActivity(BidActivity.this, LoginActivity.class);
        } else if(UserManager.getInstance().loginData.user_type == 2){
            ToastUtils.showToast(BidActivity.this, "普通用户不能投标");

        } else if(Utils.checkBeforeSubmit(this, bidPriceEt, contractManEt, contractPhoneEt, serviceContentEt, applyPlanEt)){
            if(Utils.isPhoneNumberValid(contractPhoneEt.getText().toString())){
                loading.show("正在提交数据...");
                // Every text value goes as a text/plain part, and the token is signed for the
                // tender/index action.
                MediaType textMedia = MediaType.parse("text/plain");
                Map<String, RequestBody> map = new HashMap<>();
                map.put("uid", RequestBody.create(textMedia, UserManager.getInstance().loginData.id));
                map.put("token", RequestBody.create(textMedia, UserManager.getInstance().generateToken("tender", "index")));
                map.put("project_id", RequestBody.create(textMedia, projectId));
                map.put("offer", RequestBody.create(textMedia, bidPriceEt.getText().toString()));
                map.put("username", RequestBody.create(textMedia, contractManEt.getText().toString()));
                map.put("phone", RequestBody.create(textMedia, contractPhoneEt.getText().toString()));
                map.put("email", RequestBody.create(textMedia, contractEmailEt.getText().toString()));
                map.put("service",RequestBody.create(textMedia,serviceContentEt.getText().toString()));
                map.put("province", RequestBody.create(textMedia, "" + province));
                map.put("service_province", RequestBody.create(textMedia, "" + service_province));
                map.put("city", RequestBody.create(textMedia, "" + city));
                map.put("service_city", RequestBody.create(textMedia, "" + service_city));
                map.put("district", RequestBody.create(textMedia, "" + district));
                map.put("service_district", RequestBody.create(textMedia, "" + service_district));
                map.put("speciality", RequestBody.create(textMedia, otherSkillCerEt.getText().toString()));
                map.put("scheme", RequestBody.create(textMedia, applyPlanEt.getText().toString()));
                if(extraFiles != null){
                    for(String extraFile : extraFiles){
                        File file = new File(extraFile);
                        String name = file.getName();
                        // Worked example: for three images all named a.jpg, the keys end in a.jpg,
                        // 1_a.jpg and 1_1_a.jpg.
                        while(map.containsKey("file[]\"; filename=\"" + name)){
                            name = "1_" + name;
                        }
                        // When compression succeeds, the copy under FileUtils.imagePath with the
                        // chosen name is sent; otherwise the original file is sent.
                        boolean ref = Utils.compressImage(file, name);
                        if(ref){
                            file = new File(FileUtils.imagePath + name);
                        }
                        Log.d("ReleaseProject", "handle: " + file.getPath());
                        // The key closes the quoted part name and appends a filename. An encoder
                        // that writes name="<key>" therefore produces name="file[]";
                        // filename="<name>". A name already in use gets a prefix, so every image
                        // keeps its own map key.
                        map.put("file[]\"; filename=\"" + name, RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    }
                }
                // A plain rx Subscriber is used here so that onError can inspect the server
                // message itself.
                HttpMethods.getInstance().bid(map, new Subscriber<BidResp>(){

                    @Override
                    public void onCompleted() {
                        loading.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.dismiss();
                        // A message containing the not-verified phrase opens a dialog that offers
                        // to go to personal info; any other error is shown as a toast.
                        if(e.getMessage() != null && e.getMessage().contains("还没有进行认证")){
                            new EngineerDialog.Builder(BidActivity.this).message("您还没有进行实名认证，认证通过后才能投标。现在去认证？")
                                    .setPositiveButton(R.string.sure, new EngineerDialog.ButtonCallback() {
                                        @Override
                                        public void onClick(EngineerDialog dialog) {
                                            ActivityUtils.startActivity(BidActivity.this, PersonalInfoActivity.class);
                                        }
                                    }).setNegativeButton(R.string.cancel, null).build().show();
                        } else {
                            ToastUtils.showToast(BidActivity.this, e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BidResp bidResp) {
                        // pay == 1 means a deposit must be paid, so BidPayActivity gets the
                        // response under code 5; otherwise the bid is done and the screen closes.
                        if(bidResp.pay == 1){
                            ActivityUtils.startActivityForResult(BidActivity.this, BidPayActivity.class, bidResp, 5);
                        } else {
                            ToastUtils.showToast(BidActivity.this, "投标成功！");
                            finish();
                        }
                    }
                });
            } else {
                ToastUtils.showToast(this, "请输入正确的联系电话");
            }
        }
    }

    /**
     * Only afterTextChanged acts: it warns at 250 or more characters but leaves the text as typed.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if(s.length()>= 250){
                ToastUtils.showToast(BidActivity.this,"不能超过250个字符");
            }
        }
    };
}
