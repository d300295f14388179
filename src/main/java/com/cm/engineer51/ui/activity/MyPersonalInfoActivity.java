/*
 * Shows and edits the signed-in user's profile. onCreate sets up the layout and input length caps,
 * then fetches a Userinfo from the server. The fetch callback stores the result in user, and
 * initData copies it into the views, filling the service and verification section only for
 * user_type 3. Taps open picker screens with request codes, and onActivityResult writes the chosen
 * ids into user and the display text into the labels. An ID card image from the gallery or camera
 * goes through displayImage, which shows it and records its path in user.idcard. save copies the
 * editable fields into the same user object and sends it with editUserinfo, doing nothing until
 * the fetch has returned.
 */
package com.cm.engineer51.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Userinfo;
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

public class MyPersonalInfoActivity extends BaseActivity{
    @Bind(R.id.name)
    EditText nameEt;
    @Bind(R.id.nickname)
    EditText nickNameEt;
    @Bind(R.id.phone)
    TextView phoneEt;
    @Bind(R.id.email)
    TextView emailEt;
    @Bind(R.id.sex_radio_group)
    RadioGroup sexGroup;
    @Bind(R.id.office_address)
    TextView addressTv;
    @Bind(R.id.company_name)
    EditText companyEt;
    @Bind(R.id.job)
    EditText jobEt;
    @Bind(R.id.engineer_part)
    LinearLayout engineerPartLayout;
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
    EditText otherSkillEt;
    @Bind(R.id.office_address_layout)
    FrameLayout office_address_layout;

    /**
     * Camera target and the file read by displayImage. It starts as upload_user_idcard.jpg under
     * FileUtils.imagePath. A gallery pick (request 4) replaces it with the picked file's real
     * path, and a successful compressImage repoints it to the compressed file.
     */
    File mOutputFile;

    /**
     * Set only by the getUserinfo callback. initData and save skip their work while it is null,
     * and the picker results and displayImage write into it.
     */
    private Userinfo user;

    private int mode=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);

        // LimitTextWatcher caps the other-skill text at 50 and company and job at 30 each.
        otherSkillEt.addTextChangedListener(new LimitTextWatcher(50));
        companyEt.addTextChangedListener(new LimitTextWatcher(30));
        jobEt.addTextChangedListener(new LimitTextWatcher(30));

        // user_type 2 hides the whole engineer section. This is separate from the user_type 3
        // branch in initData.
        if(UserManager.getInstance().loginData.user_type==2){
            engineerPartLayout.setVisibility(View.GONE);
        }

        // The camera in realNameCheck is handed a Uri for this path, so a shot lands where
        // displayImage will read it.
        mOutputFile=new File(FileUtils.imagePath+ "upload_user_idcard.jpg");

        // Views are filled only after the response arrives. The callback stores the result and
        // then calls initData, so the fields stay as laid out until then.
        EngineerSubscriber<Userinfo> subscriber = new EngineerSubscriber<>(new SubscriberOnNextListener<Userinfo>() {
            @Override
            public void onNext(Userinfo userinfo) {
                user = userinfo;
                initData();
            }
        });
        HttpMethods.getInstance().getUserinfo(UserManager.getInstance().loginData.id,subscriber);
    }

    private void initData() {
        if(user!=null){
            nameEt.setText(user.user_truename);
            nickNameEt.setText(user.user_nicename);
            phoneEt.setText(user.user_phone);
            emailEt.setText(user.user_email);

            // Sex codes "0" and "1" both check type2, and "2" checks type3. save writes "1" for
            // type2, so a loaded "0" is sent back as "1" if left unchanged. Any other code leaves
            // the group as laid out.
            if("0".equals(user.sex)||"1".equals(user.sex)){
                sexGroup.check(R.id.type2);
            }else if("2".equals(user.sex)){
                sexGroup.check(R.id.type3);
            }

            // The office address is joined with commas only when all three names differ from "".
            // For example, names A, B and C show "A,B,C".
            if(!"".equals(user.province_name)&&!"".equals(user.city_name)&&!"".equals(user.district_name)){
                addressTv.setText(user.province_name+","+user.city_name+","+user.district_name);
            }
            companyEt.setText(user.company);
            jobEt.setText(user.job);

            // Service details and verification state are shown only for user_type 3, which also
            // hides the office address row.
            if(UserManager.getInstance().loginData.user_type==3){

                office_address_layout.setVisibility(View.GONE);

                if(!"".equals(user.serviceprovincename)&&!"".equals(user.servicecityname)&&!"".equals(user.servicedistrictname)){
                    serviceAreaTv.setText(user.serviceprovincename+","+user.servicecityname+","+user.servicedistrictname);
                }

                // Certificate status code c maps 33, 22 and 11 to three fixed label texts. Any
                // other value leaves the label unchanged.
                if("33".equals(user.c)){
                    skillCerTv.setText("证书审核中");
                }else if("22".equals(user.c)){
                    skillCerTv.setText("证书审核失败");
                }else if("11".equals(user.c)){
                    skillCerTv.setText("证书已通过审核");
                }

                // An i of 8 only changes the label text. An i of 9 or 10 makes the label
                // unclickable, hides the ID card image and its tip, shows user.idcard as the label
                // text and strips the label's compound drawables.
                if(user.i==8){
                    isRealNameCheckTv.setText("审核未通过");
                }else if(user.i != 0 && (user.i == 9||user.i==10)){
                    isRealNameCheckTv.setClickable(false);
                    idcardIv.setVisibility(View.GONE);
                    idcardTipTv.setVisibility(View.GONE);
                    isRealNameCheckTv.setText(user.idcard);
                    isRealNameCheckTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }

                otherSkillEt.setText(user.speciality);
                serviceTypeTv.setText(user.service_name);
                serviceContentTv.setText(user.service_name2);
            }


        }
    }

    /**
     * Results are dispatched by request code. 1 (office address) and 2 (service area) come from
     * SelectProvinceActivity and put province, city and district ids into user and the text into
     * the label. 3 (service content) and 7 (service type) come from SelectServiceActivity and put
     * an id into user and a name into the label. 6 is the phone from BindPhoneActivity, and 4 and
     * 5 are the gallery and camera images. A result other than RESULT_OK changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode==RESULT_OK){
            if(requestCode==1){
                //office address
                Bundle bundle=intent.getExtras();
                user.province=bundle.getString("provinceID");
                user.city=bundle.getString("cityID");
                user.district=bundle.getString("distID");
                addressTv.setText(bundle.getString("result"));
            }else if(requestCode==2){
                //service area
                Bundle bundle=intent.getExtras();
                user.serviceprovince=bundle.getString("provinceID");
                user.servicecity=bundle.getString("cityID");
                user.servicedistrict=bundle.getString("distID");
                serviceAreaTv.setText(bundle.getString("result"));
            }else if(requestCode==3){
                //服务内容
                user.service_two=intent.getStringExtra("id");
                serviceContentTv.setText(intent.getStringExtra("name"));
            }
            // A second if chain that never matches codes 1 to 3, so each result is handled once.
            if(requestCode==5){
                //拍照
                displayImage(mOutputFile,idcardIv);
            }else if(requestCode==4){
                //相册选择
                Uri uri = intent.getData();
                // From here on, displayImage reads and compresses the picked file instead of the
                // fixed camera file.
                mOutputFile=new File(Utils.getRealPath(this,uri));
                displayImage(mOutputFile,idcardIv);
            }else if(requestCode== 6){
                // A null intent leaves the phone label as it was.
                if(intent!=null)
                    phoneEt.setText(intent.getStringExtra("phone"));
            }else if(requestCode==7){
                user.service_one=intent.getStringExtra("id");
                serviceTypeTv.setText(intent.getStringExtra("name"));
            }
        }
    }

    @OnClick(R.id.back)
    public void back(){
        this.finish();
    }

    @OnClick(R.id.phone)
    public void phone(){
        // Request code 6. The new number comes back in onActivityResult.
        ActivityUtils.startActivityForResult(this,BindPhoneActivity.class,6);
    }

    @OnClick(R.id.email)
    public void email(){
        // The email is not edited on this screen. The tap only shows a dialog whose confirm button
        // has no handler.
        new EngineerDialog.Builder(this)
                .message("请到51工程师PC版修改，网址是https://www.company.example")
                .setPositiveButton(R.string.sure,null)
                .build()
                .show();
    }

    @OnClick(R.id.office_address)
    public void officeAddress(){
        // The office address (code 1) and the service area (code 2, below) use the same
        // SelectProvinceActivity. The request code alone decides which set of user fields the
        // result fills.
        ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 1);
    }

    @OnClick(R.id.service_type)
    public void serviceType(){
        // The same screen is opened with "type" and code 7 here, and with "content" and code 3
        // below. The code decides whether service_one or service_two receives the returned id.
        ActivityUtils.startActivityForResult(this, SelectServiceActivity.class, "type",7);
    }

    @OnClick(R.id.service_content)
    public void serviceContent(){
        ActivityUtils.startActivityForResult(this, SelectServiceActivity.class, "content",3);
    }

    @OnClick(R.id.service_area)
    public void serviceAddress(){
        ActivityUtils.startActivityForResult(this, SelectProvinceActivity.class, 2);
    }

    @OnClick({R.id.real_name_check,R.id.idcard})
    public void realNameCheck(){
        // Item 0 opens the gallery with request 4. Item 1 opens the camera with request 5 and
        // tells it to write into mOutputFile, so onActivityResult can read the shot back from that
        // same path.
        final CharSequence chooseImage[] = new CharSequence[]{"相册", "拍照"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("选择身份证图片").setItems(chooseImage,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int item) {
                                if (item == 0) {
                                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    startActivityForResult(intent, 4);
                                } else {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    Uri uri = Uri.fromFile(mOutputFile);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                    startActivityForResult(intent, 5);
                                }
                            }
                        });
        AlertDialog dlg = builder.create();
        dlg.show();
    }

    @OnClick(R.id.skill_cer)
    public void skillCer(){
        Bundle bundle=new Bundle();
        // A null certificate status is passed as "". UploadCerActivity is started without a
        // result, so nothing comes back to this screen.
        bundle.putString("c",user.c==null?"":user.c);
        bundle.putParcelableArrayList("cer",(ArrayList<? extends Parcelable>) user.certificate);
        ActivityUtils.startActivity(this, UploadCerActivity.class,bundle);
    }

    @OnClick(R.id.save)
    public void save(){
        // A nickname longer than 10 by Utils.getStringLength is rejected with a toast before any
        // other check.
        if(Utils.getStringLength(nickNameEt.getText().toString())>10){
            ToastUtils.showToast(this,"昵称不能超过10个字符，一个汉字按2个字符计算");
            return;
        }
        // Nothing is sent until the profile has loaded, because the request carries the whole
        // fetched object, including the ids set by the pickers.
        if(user==null){
            return;
        }
        user.user_truename=nameEt.getText().toString();
        user.user_nicename=nickNameEt.getText().toString();
        user.user_phone=phoneEt.getText().toString();
        user.user_email=emailEt.getText().toString();
        // Sex is written only when one of the two buttons is checked. Otherwise the loaded value
        // is kept.
        if(sexGroup.getCheckedRadioButtonId()==R.id.type2){
            user.sex="1";
        }else if(sexGroup.getCheckedRadioButtonId()==R.id.type3){
            user.sex="2";
        }
        user.company=companyEt.getText().toString();
        user.job=jobEt.getText().toString();
        user.speciality=otherSkillEt.getText().toString();

        // On success the server's message is shown as a toast and the screen closes. The flag
        // passed below is true only for user_type 3.
        EngineerSubscriber<String> subscriber = new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                ToastUtils.showToast(MyPersonalInfoActivity.this,s);
                MyPersonalInfoActivity.this.finish();
            }
        });

        HttpMethods.getInstance().editUserinfo(user,UserManager.getInstance().loginData.user_type==3,subscriber);
    }

    /**
     * The first decode, with inJustDecodeBounds set, reads only the image dimensions. The sample
     * size is the longer side divided by the view width, or by 100dp while the view is not yet
     * laid out. For example, a 4000x3000 photo in a 300px view gives 4000/300 = 13. A result below
     * 1 decodes at full size.
     */
    private void displayImage(File imageFile, ImageView imageView) {

        // Made visible again because initData may have hidden the image for verified users.
        imageView.setVisibility(View.VISIBLE);

        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getPath(), option);
        int i;
        int imageWidth = option.outWidth;
        int imageHeight = option.outHeight;
        int w=imageView.getWidth()==0?Utils.dip2px(this,100):imageView.getWidth();
        if (imageHeight > imageWidth) {
            i = imageHeight / w;
        } else {
            i = imageWidth / w;
        }
        Log.d("UploadPic", "displayImage: "+i);
        option.inSampleSize = i;
        option.inJustDecodeBounds = false;

        Bitmap bmp = BitmapFactory.decodeFile(imageFile.getPath(), option);

        // Rotation is applied only when Utils.readPictureDegree reports a non-zero angle.
        int bmpDegree = Utils.readPictureDegree(imageFile.getPath());
        if (bmpDegree != 0)
            bmp = Utils.rotateBitmap(bmp, bmpDegree);

        imageView.setImageBitmap(bmp);

        // The preview is already shown from the uncompressed file. Only when compressImage
        // succeeds does mOutputFile move to the file under FileUtils.imagePath, and that path goes
        // into user.idcard for save to send.
        boolean ref=Utils.compressImage(mOutputFile,"upload_user_idcard.jpg");
        if(ref){
            mOutputFile=new File(FileUtils.imagePath+"upload_user_idcard.jpg");
        }

        user.idcard=mOutputFile.getPath();
    }

}
