/*
 * Shows the signed-in account's profile, choosing one of three sections and data sources by
 * UserManager's loginData.user_type. onCreate and onResume each fetch the record for that type
 * through HttpMethods. When the record arrives, it is stored in user, engineer or company, and
 * initData fills the text views from it. Only the field matching the current type is ever
 * assigned. Click handlers open other screens or dialogs, and onActivityResult writes their
 * results back into the held records and the views. Picking or shooting an ID photo ends in
 * displayImage, which shows a scaled bitmap and records the file path on the engineer record.
 */
package com.cm.engineer51.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Company;
import com.cm.engineer51.bean.EngineerForPersonInfo;
import com.cm.engineer51.bean.UserForPersonInfo;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.FileUtils;
import com.cm.engineer51.utils.LimitTextWatcher;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class PersonalInfoActivity extends BaseActivity {
    @Bind(R.id.edit)
    TextView edit;
    @Bind(R.id.name)
    TextView nameEt;
    @Bind(R.id.nickname)
    TextView nickNameEt;
    @Bind(R.id.phone)
    TextView phoneEt;
    @Bind(R.id.email)
    TextView emailEt;
    @Bind(R.id.sex)
    TextView sexEt;
    @Bind(R.id.invitation)
    TextView invitaionEx;
    @Bind(R.id.office_address)
    TextView addressTv;
    @Bind(R.id.company_name)
    TextView companyEt;
    @Bind(R.id.job)
    TextView jobEt;
    @Bind(R.id.engineer_part)
    LinearLayout engineerPartLayout;
    @Bind(R.id.company_part)
    LinearLayout company_part;
    @Bind(R.id.user_part)
    LinearLayout user_part;

    @Bind(R.id.service_type)
    TextView serviceTypeTv;
    @Bind(R.id.service_content)
    TextView serviceContentTv;
    @Bind(R.id.service_area)
    TextView serviceAreaTv;
    @Bind(R.id.real_name_check)
    TextView isRealNameCheckTv;
    @Bind(R.id.idcard)
    ImageView idcardIv;
    @Bind(R.id.idcard_image_tip)
    TextView idcardTipTv;
    @Bind(R.id.skill_cer)
    TextView skillCerTv;
    @Bind(R.id.other_skill)
    TextView otherSkillEt;


    @Bind(R.id.company_contact_man)
    TextView company_contact_man;
    @Bind(R.id.company_company)
    TextView company_company;
    @Bind(R.id.company_bank)
    TextView company_bank;
    @Bind(R.id.company_bank_account)
    TextView company_bank_account;
    @Bind(R.id.company_registration)
    TextView company_registration;
    @Bind(R.id.company_taxpayer)
    TextView company_taxpayer;
    @Bind(R.id.company_registered)
    TextView company_registered;
    @Bind(R.id.company_c_name)
    TextView company_c_name;
    @Bind(R.id.company_c_sex)
    TextView company_c_sex;
    @Bind(R.id.company_c_job)
    TextView company_c_job;
    @Bind(R.id.company_c_telephone)
    TextView company_c_telephone;
    @Bind(R.id.company_c_phone)
    TextView company_c_phone;
    @Bind(R.id.company_c_fax)
    TextView company_c_fax;
    @Bind(R.id.company_c_email)
    TextView company_c_email;
    @Bind(R.id.company_c_address)
    TextView company_c_address;
    @Bind(R.id.company_c_zip_code)
    TextView company_c_zip_code;
    @Bind(R.id.company_proxy)
    TextView company_proxy;
    @Bind(R.id.company_member)
    TextView company_member;
    @Bind(R.id.company_member_time)
    TextView company_member_time;
    @Bind(R.id.company_real)
    TextView company_real;
    @Bind(R.id.company_com_profile)
    TextView company_com_profile;
    @Bind(R.id.office_address_layout)
    LinearLayout office_address_layout;
    /**
     * At most one of these three is assigned, by the onNext callback for the current user_type.
     * initData and onActivityResult dereference them without null checks.
     */
    private UserForPersonInfo user;
    private Company company;
    private EngineerForPersonInfo engineer;
    private int mode = 1;

    /**
     * The camera writes here, and displayImage reads and compresses from here. A gallery pick
     * replaces it with the picked file. A successful compression points it back at
     * upload_user_idcard.jpg.
     */
    File mOutputFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_personal_info);
        // otherSkillEt is used right after setContentView, so the fields must already be bound by
        // that point. LimitTextWatcher is given 50 for this view and 30 for company and job.
        otherSkillEt.addTextChangedListener(new LimitTextWatcher(50));
        companyEt.addTextChangedListener(new LimitTextWatcher(30));
        jobEt.addTextChangedListener(new LimitTextWatcher(30));

        // This default photo path sits under FileUtils.imagePath, and compressImage in
        // displayImage writes to the same file name.
        mOutputFile = new File(FileUtils.imagePath + "upload_user_idcard.jpg");

        // user_type picks the visible section and the endpoint. Type 2 shows user_part and calls
        // getPersoninfo. Type 3 shows engineerPartLayout and calls getEngineerinfo. Type 4 shows
        // company_part and calls getCompanyinfo. Any other value shows no section and fetches
        // nothing.
        if (UserManager.getInstance().loginData.user_type == 2) {
            user_part.setVisibility(View.VISIBLE);
            // The record arrives asynchronously through EngineerSubscriber. It is stored before
            // initData runs, because initData reads that field.
            HttpMethods.getInstance().getPersoninfo(UserManager.getInstance().loginData.id, new EngineerSubscriber<>(new SubscriberOnNextListener<UserForPersonInfo>() {
                @Override
                public void onNext(UserForPersonInfo userinfo) {
                    user = userinfo;
                    initData();
                }
            }));
        } else if (UserManager.getInstance().loginData.user_type == 3) {
            engineerPartLayout.setVisibility(View.VISIBLE);
            HttpMethods.getInstance().getEngineerinfo(UserManager.getInstance().loginData.id, new EngineerSubscriber<>(new SubscriberOnNextListener<EngineerForPersonInfo>() {
                @Override
                public void onNext(EngineerForPersonInfo userinfo) {
                    engineer = userinfo;
                    initData();
                }
            }));
        } else if (UserManager.getInstance().loginData.user_type == 4) {
            company_part.setVisibility(View.VISIBLE);
            HttpMethods.getInstance().getCompanyinfo(UserManager.getInstance().loginData.id, new EngineerSubscriber<>(new SubscriberOnNextListener<Company>() {
                @Override
                public void onNext(Company userinfo) {
                    company = userinfo;
                    initData();
                }
            }));
        }
    }

    @Override
    protected void onResume() {
        // This repeats the fetch from onCreate, so on first start the record is requested twice
        // and initData runs once per response. Android calls onActivityResult before onResume, so
        // when this response arrives it replaces the held record and the text views, including
        // values a returning screen just wrote.
        super.onResume();
        if (UserManager.getInstance().loginData.user_type == 2) {
            user_part.setVisibility(View.VISIBLE);
            HttpMethods.getInstance().getPersoninfo(UserManager.getInstance().loginData.id, new EngineerSubscriber<>(new SubscriberOnNextListener<UserForPersonInfo>() {
                @Override
                public void onNext(UserForPersonInfo userinfo) {
                    user = userinfo;
                    initData();
                }
            }));
        } else if (UserManager.getInstance().loginData.user_type == 3) {
            engineerPartLayout.setVisibility(View.VISIBLE);
            HttpMethods.getInstance().getEngineerinfo(UserManager.getInstance().loginData.id, new EngineerSubscriber<>(new SubscriberOnNextListener<EngineerForPersonInfo>() {
                @Override
                public void onNext(EngineerForPersonInfo userinfo) {
                    engineer = userinfo;
                    initData();
                }
            }));
        } else if (UserManager.getInstance().loginData.user_type == 4) {
            company_part.setVisibility(View.VISIBLE);
            HttpMethods.getInstance().getCompanyinfo(UserManager.getInstance().loginData.id, new EngineerSubscriber<>(new SubscriberOnNextListener<Company>() {
                @Override
                public void onNext(Company userinfo) {
                    company = userinfo;
                    initData();
                }
            }));
        }
    }

    /**
     * Fills the views from whichever record matches user_type. It may only run after that record
     * is stored, which is why it is called solely from the onNext callbacks.
     */
    private void initData() {
        if (UserManager.getInstance().loginData.user_type == 2) {
            nameEt.setText(user.user_truename);
            nickNameEt.setText(user.user_nicename);
            phoneEt.setText(user.user_phone);
            emailEt.setText(user.user_email);
            invitaionEx.setText(user.invitation_code);
            // Sex codes: "0" and "1" both show 男 (male), and "2" shows 女 (female). Any other
            // value, null included, leaves the view's current text, because the literal sits on
            // the left of equals.
            if ("0".equals(user.sex) || "1".equals(user.sex)) {
                sexEt.setText("男");
            } else if ("2".equals(user.sex)) {
                sexEt.setText("女");
            }
            // The address is set only when none of the three parts equals the empty string. For
            // example, province "A", city "B" and district "C" give "A,B,C". For type 2, company
            // and job are also filled only inside this check, whereas the fallback branch sets
            // them unconditionally.
            if (!"".equals(user.province_name) && !"".equals(user.city_name) && !"".equals(user.district_name)) {
                addressTv.setText(user.province_name + "," + user.city_name + "," + user.district_name);
                companyEt.setText(user.company);
                jobEt.setText(user.job);
            }
        } else if (UserManager.getInstance().loginData.user_type == 3) {
            nameEt.setText(engineer.user_truename);
            nickNameEt.setText(engineer.user_nicename);
            phoneEt.setText(engineer.user_phone);
            emailEt.setText(engineer.user_email);
            invitaionEx.setText(engineer.invitation_code);
            if ("0".equals(engineer.sex) || "1".equals(engineer.sex)) {
                sexEt.setText("男");
            } else if ("2".equals(engineer.sex)) {
                sexEt.setText("女");
            }
            if (!"".equals(engineer.province_name) && !"".equals(engineer.city_name) && !"".equals(engineer.district_name)) {
                addressTv.setText(engineer.province_name + "," + engineer.city_name + "," + engineer.district_name);
            }
            // The office address row is hidden for this type; the service region below is built
            // the same comma-joined way.
            office_address_layout.setVisibility(View.GONE);
            if (!"".equals(engineer.serviceprovincename) && !"".equals(engineer.servicecityname) && !"".equals(engineer.servicedistrictname)) {
                serviceAreaTv.setText(engineer.serviceprovincename + "," + engineer.servicecityname + "," + engineer.servicedistrictname);
            }
            // Certificate status c: "33" shows under review, "22" shows review failed, and "11"
            // shows passed. Any other value keeps the layout's text.
            if ("33".equals(engineer.c)) {
                skillCerTv.setText("证书审核中");
            } else if ("22".equals(engineer.c)) {
                skillCerTv.setText("证书审核失败");
            } else if ("11".equals(engineer.c)) {
                skillCerTv.setText("证书已通过审核");
            }
            // For this type, the real-name row becomes a read-only display of the idcard value. It
            // is made unclickable, so taps no longer reach realNameCheck, its drawables are
            // removed, and the photo and tip are hidden.
            isRealNameCheckTv.setClickable(false);
            idcardIv.setVisibility(View.GONE);
            idcardTipTv.setVisibility(View.GONE);
            isRealNameCheckTv.setText(engineer.idcard);
            isRealNameCheckTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            otherSkillEt.setText(engineer.speciality);
            serviceTypeTv.setText(engineer.service_name);
            serviceContentTv.setText(engineer.service_name2);
        } else if (UserManager.getInstance().loginData.user_type == 4) {
            nameEt.setText(company.user_truename);
            nickNameEt.setText(company.user_nicename);
            phoneEt.setText(company.user_phone);
            emailEt.setText(company.user_email);
            invitaionEx.setText(company.invitation_code);
            if ("0".equals(company.sex) || "1".equals(company.sex)) {
                sexEt.setText("男");
            } else if ("2".equals(company.sex)) {
                sexEt.setText("女");
            }
            if (!"".equals(company.province_name) && !"".equals(company.city_name) && !"".equals(company.district_name)) {
                addressTv.setText(company.province_name + "," + company.city_name + "," + company.district_name);
            }
            company_contact_man.setText(company.contact);
            company_company.setText(company.company);
            company_bank.setText(company.bank);
            company_bank_account.setText(company.account);
            company_registration.setText(company.registration);
            company_taxpayer.setText(company.taxpayer);
            company_registered.setText(company.registered);
            company_c_name.setText(company.c_name);
            // Company flags are string codes compared to "0". c_sex "0" shows male, and anything
            // else female. proxy "0" shows no (否), and otherwise yes. member "0" shows not
            // activated, and otherwise activated. real "0" shows not real-name verified, and
            // otherwise verified.
            company_c_sex.setText(company.c_sex.equals("0") ? "男" : "女");
            company_c_job.setText(company.c_job);
            company_c_telephone.setText(company.c_telephone);
            company_c_phone.setText(company.c_phone);
            company_c_fax.setText(company.c_fax);
            company_c_email.setText(company.c_email);
            company_c_address.setText(company.c_address);
            company_c_zip_code.setText(company.c_zip_code);
            company_proxy.setText(company.proxy.equals("0") ? "否" : "是");
            company_member.setText(company.member.equals("0") ? "未开通" : "已开通");
            company_member_time.setText(company.member_time);
            company_real.setText(company.real.equals("0") ? "未实名认证" : "已实名认证");
            company_com_profile.setText(company.com_profile);
        } else {
            // This fallback for any other user_type reads the user record and sets company and job
            // regardless of the address check.
            nameEt.setText(user.user_truename);
            nickNameEt.setText(user.user_nicename);
            phoneEt.setText(user.user_phone);
            emailEt.setText(user.user_email);
            if ("0".equals(user.sex) || "1".equals(user.sex)) {
                sexEt.setText("男");
            } else if ("2".equals(user.sex)) {
                sexEt.setText("女");
            }
            if (!"".equals(user.province_name) && !"".equals(user.city_name) && !"".equals(user.district_name)) {
                addressTv.setText(user.province_name + "," + user.city_name + "," + user.district_name);
            }
            companyEt.setText(user.company);
            jobEt.setText(user.job);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is handled, so a cancelled screen changes nothing. Codes 1, 2, 3 and 7
        // carry ids and display text in extras. Codes 4 and 5 come from the picker and camera
        // started in realNameCheck. Code 6 comes back from BindPhoneActivity.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // Code 1 returns the office region as provinceID, cityID and distID, plus the
                // combined display text under result. The ids are written onto user, company and
                // engineer alike, and the text goes straight to addressTv.
                Bundle b = intent.getExtras();
                user.province = b.getString("provinceID");
                user.city = b.getString("cityID");
                user.district = b.getString("distID");
                company.province = b.getString("provinceID");
                company.city = b.getString("cityID");
                company.district = b.getString("distID");
                engineer.province = b.getString("provinceID");
                engineer.city = b.getString("cityID");
                engineer.district = b.getString("distID");
                addressTv.setText(b.getString("result"));
            } else if (requestCode == 2) {
                // Code 2 delivers the engineer's service region with the same extras, written into
                // the service* fields and shown in serviceAreaTv.
                Bundle b = intent.getExtras();
                engineer.serviceprovince = b.getString("provinceID");
                engineer.servicecity = b.getString("cityID");
                engineer.servicedistrict = b.getString("distID");
                serviceAreaTv.setText(b.getString("result"));
            } else if (requestCode == 3) {
                // Code 3 stores the selected id as service_two and shows its name as the service
                // content.
                engineer.service_two = intent.getStringExtra("id");
                serviceContentTv.setText(intent.getStringExtra("name"));
            }
            // This second chain is checked independently of the first, and it handles codes 4 to
            // 7.
            if (requestCode == 5) {
                // The camera already wrote the photo to mOutputFile through EXTRA_OUTPUT, so the
                // result intent is not read for code 5.
                displayImage(mOutputFile, idcardIv);
            } else if (requestCode == 4) {
                Uri uri = intent.getData();
                // Utils.getRealPath resolves the picked content URI to a file path. mOutputFile
                // then points at the gallery image, so compression and engineer.idcard use that
                // file.
                mOutputFile = new File(Utils.getRealPath(this, uri));
                displayImage(mOutputFile, idcardIv);
            }else if (requestCode == 6) {
                if(intent != null){
                    phoneEt.setText(intent.getStringExtra("phone"));
                }
            }else if (requestCode == 7) {
                // Code 7 stores the selected id as service_one and shows its name as the service
                // type.
                engineer.service_one = intent.getStringExtra("id");
                serviceTypeTv.setText(intent.getStringExtra("name"));
            }
        }
    }


    @OnClick(R.id.back)
    public void back() {
        // Only closes this screen; nothing held here is saved.
        finish();
    }

    @OnClick(R.id.phone)
    public void phone(){
        // 6 is passed through to ActivityUtils as the code onActivityResult matches to read the
        // phone extra.
        ActivityUtils.startActivity(this, BindPhoneActivity.class, 6);
    }

    @OnClick(R.id.email)
    public void email() {
        // Only shows a dialog telling the user to change the email on the platform's PC version,
        // with a single confirm button and no handler.
        new EngineerDialog.Builder(this).message("请到本平台PC版修改，网址是https://www.portal.example").setPositiveButton(R.string.sure, null).build().show();
    }

    @OnClick(R.id.edit)
    public void edit() {
        // A type 4 account gets a toast saying that editing is unavailable here and must be done
        // on the PC. Every other type opens MyPersonalInfoActivity.
        if (UserManager.getInstance().loginData.user_type != 4) {
            ActivityUtils.startActivity(this, MyPersonalInfoActivity.class);
        }else {
            ToastUtils.showToast(getApplicationContext(), "工程商暂不可编辑，请到PC端编辑");
        }
    }

    @OnClick({R.id.real_name_check, R.id.idcard})
    public void realNameCheck() {
        // Item 0 (相册, album) opens the image picker with code 4. Item 1 (拍照, take photo) starts
        // the camera with code 5 and tells it to save into mOutputFile.
        final CharSequence[] items = {"相册", "拍照"};
        AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择身份证图片").setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // 这里item是根据选择的方式
                if (item == 0) {
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivityForResult(intent, 4);
                } else {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // This URI carries the current mOutputFile, so a gallery pick made earlier in
                    // the session makes the camera write over that picked path.
                    Uri uri = Uri.fromFile(mOutputFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    PersonalInfoActivity.this.startActivityForResult(intent, 5);
                }
            }
        }).create();
        dlg.show();
    }

    @OnClick(R.id.skill_cer)
    public void skillCer() {
        // A null status c is passed as an empty string. The engineer's file list goes under cer to
        // UploadCerActivity, so engineer must be loaded before this tap.
        Bundle bundle = new Bundle();
        bundle.putString("c", engineer.c == null ? "" : engineer.c);
        bundle.putParcelableArrayList("cer", (ArrayList) engineer.file);
        ActivityUtils.startActivity(this, UploadCerActivity.class, bundle);
    }

    /**
     * 加载图片
     */
    private void displayImage(File imageFile, ImageView imageView) {
        // The view is made visible first, because initData hides it for type 3.
        imageView.setVisibility(View.VISIBLE);

        // 确定获取图片的大小
        BitmapFactory.Options option = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode returns no bitmap and only fills outWidth and
        // outHeight.
        option.inJustDecodeBounds = true; // 不去读取图片, 只去读其大小
        BitmapFactory.decodeFile(imageFile.getPath(), option);
        int imageWidth = option.outWidth;
        int imageHeight = option.outHeight;

        // 得到合适的缩放比例
        int w = imageView.getWidth();
        // Before layout, the view reports width 0, so 100dp converted to pixels is used as the
        // target size.
        if (w == 0) {
            w = Utils.dip2px(this, 100);
        }

        // The longer side is divided by the target width. A 4000x3000 photo with w of 300 gives
        // 4000/300 = 13, which the decoder rounds down to a power of two, 8. An image narrower
        // than w gives 0, which the decoder treats as 1, meaning no scaling.
        int sampleSize;
        if (imageHeight > imageWidth) {
            sampleSize = (imageHeight / w);
        } else {
            sampleSize = (imageWidth / w);
        }
        Log.d("UploadPic", "displayImage: " + sampleSize);
        option.inSampleSize = sampleSize;
        // Clearing the flag makes the second decode return a real bitmap at the reduced size.
        option.inJustDecodeBounds = false;

        // 读取合适的比例图, 放到内存中
        Bitmap bmp = BitmapFactory.decodeFile(imageFile.getPath(), option);

        // 读取图片角度, 不为0时调用旋转
        int degree = Utils.readPictureDegree(imageFile.getPath());
        // Only a nonzero degree from Utils.readPictureDegree triggers a rotation, and its result
        // replaces bmp.
        if (degree != 0) {
            bmp = Utils.rotateBitmap(bmp, degree);
        }

        // 图片加载到视图
        imageView.setImageBitmap(bmp);

        // Compression works on mOutputFile, not on the imageFile argument. After a success,
        // mOutputFile points at upload_user_idcard.jpg under FileUtils.imagePath; otherwise it
        // keeps its current path.
        boolean ref = Utils.compressImage(mOutputFile, "upload_user_idcard.jpg");
        if (ref) {
            mOutputFile = new File(FileUtils.imagePath + "upload_user_idcard.jpg");
        }

        // The resulting path is stored on the engineer record as idcard, so this method needs
        // engineer to be loaded.
        engineer.idcard = mOutputFile.getPath();
    }

}
