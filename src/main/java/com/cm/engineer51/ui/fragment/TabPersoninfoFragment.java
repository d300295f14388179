/*
 * Runs the personal-center tab: on each resume it asks the server for the user's profile, fills
 * the header views and shows or hides menu entries according to the returned user_type, or, with
 * nobody logged in, opens the login screen on the first visit and blanks the header afterwards.
 * Most click handlers open their screen for a logged-in user and the login screen otherwise.
 * Tapping the avatar chains activity results through onActivityResult: pick or capture (codes 1
 * and 2), crop (code 3), then upload, using two files under FileUtils.imagePath. The profile
 * response also fills the phone and payment-password fields that accountSecurity later passes on.
 */
package com.cm.engineer51.ui.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.PersonalCenter;
import com.cm.engineer51.lib.BaseFragment;
import com.cm.engineer51.lib.EngineerDialog;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.ui.activity.AccountSecurityActivity;
import com.cm.engineer51.ui.activity.ActivityMemFunction;
import com.cm.engineer51.ui.activity.ApplyEngineerActivity;
import com.cm.engineer51.ui.activity.HelpActivity;
import com.cm.engineer51.ui.activity.IdCardActivity;
import com.cm.engineer51.ui.activity.InvoiceRecordActivity;
import com.cm.engineer51.ui.activity.LoginActivity;
import com.cm.engineer51.ui.activity.MyDevicesActivity;
import com.cm.engineer51.ui.activity.MyFastServiceActivity;
import com.cm.engineer51.ui.activity.MyFriendActivity;
import com.cm.engineer51.ui.activity.MyNewsActivity;
import com.cm.engineer51.ui.activity.MyOrderActivity;
import com.cm.engineer51.ui.activity.MyProjectActivity;
import com.cm.engineer51.ui.activity.MyWalletActivity;
import com.cm.engineer51.ui.activity.PersonalInfoActivity;
import com.cm.engineer51.ui.activity.ScoreListActivity;
import com.cm.engineer51.ui.activity.SettingActivity;
import com.cm.engineer51.ui.activity.TradeListActivity;
import com.cm.engineer51.utils.ActivityUtils;
import com.cm.engineer51.utils.FileUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;
import com.cm.engineer51.widget.CircleImageView;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * 个人信息
 */

public class TabPersoninfoFragment extends BaseFragment {

    /**
     * These fields are written by the ViewBinder and nulled again on unbind, so they must stay
     * non-private and are only valid while the layout is bound.
     */
    @Bind(R.id.photo)
    CircleImageView photoIv;
    @Bind(R.id.nickname)
    TextView nicknameTv;
    @Bind(R.id.rating_bar)
    RatingBar mRatingBar;
    @Bind(R.id.click_here_to_login)
    TextView mClickHereToLogin;
    @Bind(R.id.user_type)
    TextView userTypeTv;
    @Bind(R.id.praise_rate)
    TextView praiseRateTv;
    @Bind(R.id.apply_engineer)
    TextView applyEngineerTv;
    @Bind(R.id.money)
    TextView moneyTv;
    @Bind(R.id.score)
    TextView scoreTv;
    @Bind(R.id.my_project)
    TextView myProjectTv;
    @Bind(R.id.my_order)
    TextView myOrderTv;
    @Bind(R.id.fast_service)
    TextView fast_service;
    @Bind(R.id.ticket_manage)
    TextView ticket_manage;
    @Bind(R.id.myfriend)
    TextView myfriend;
    @Bind(R.id.member_info)
    TextView member_info;
    @Bind(R.id.star)
    LinearLayout starLy;
    @Bind(R.id.speed_line)
    View speed_line;
    /**
     * Labels indexed by engineer level in requestData; indexes 0 to 4 are read, so the
     * engineer_level array needs at least five entries.
     */
    private String[] engineerLevelArray;
    /**
     * The camera writes the captured photo here (request 2), and the crop for request 2 reads it
     * back; displayImage can repoint it to a different file.
     */
    File mOutputFile;
    /**
     * Shared by both crop paths as their output, and read back and uploaded by the request 3
     * branch.
     */
    File mDestFile; //剪裁之后图片路径

    /**
     * True until requestData has run once; it lets the logged-out branch redirect to login only on
     * the first visit. Both branches clear it, so after any load a later logout shows the blanked
     * header instead of redirecting.
     */
    boolean first;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_personal_info;
    }

    @Override
    protected void initView(View v) {
        first = true;
        engineerLevelArray = getResources().getStringArray(R.array.engineer_level);
        mOutputFile = new File(FileUtils.imagePath + "upload_user_photo.jpg");
        mDestFile = new File(FileUtils.imagePath + "upload_user_photo_temp.jpg");
        applyEngineerTv.setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        // Reloads each time the fragment resumes, so returning from login or from any screen
        // opened here shows fresh profile data.
        requestData();
        super.onResume();
    }

    protected void requestData() {

        // hasLogin is read again by each click handler, so the only results kept from this request
        // for later use are the three account fields and the user type.
        if (UserManager.getInstance().hasLogin) {
            mClickHereToLogin.setVisibility(View.GONE);
            first = false;
            // The result arrives asynchronously in onNext and writes straight into the bound
            // views, so they must still be bound when the response comes back.
            HttpMethods.getInstance().personalCenter(new EngineerSubscriber<PersonalCenter>(new SubscriberOnNextListener<PersonalCenter>() {
                @Override
                public void onNext(PersonalCenter personalCenter) {
                    // Copied from the response because accountSecurity hands them on without
                    // making its own request.
                    boundPhone = personalCenter.band_mobile;
                    bindPhone = personalCenter.mobile;
                    payPassword = personalCenter.payment_pass;
                    // An avatar with no text falls back to the bundled default image instead of a
                    // Picasso load.
                    if (!personalCenter.avatar.equals("")) {
                        Picasso.with(getContext()).load(personalCenter.avatar).into(photoIv);
                    } else {
                        photoIv.setImageResource(R.drawable.user_default_photo);
                    }
                    nicknameTv.setText(personalCenter.user_nicename);
                    mRatingBar.setRating(personalCenter.stars);
                    // Stored in the shared login data so idcard can check for type 4 without
                    // another request.
                    UserManager.getInstance().loginData.user_type = personalCenter.user_type;//保存用户的用户类型
                    // The amount gets the currency suffix appended, e.g. an amount of 12.5 shows
                    // as 12.5元.
                    moneyTv.setText(personalCenter.amount_money + "元");
                    // scorePerson later forwards whatever text this writes.
                    scoreTv.setText(personalCenter.score);

                    // Each branch sets only the views it names, and any view it leaves out keeps
                    // its visibility from the layout or an earlier response; for example
                    // ticket_manage is hidden by type 3 and no other branch shows it again.
                    if (personalCenter.user_type == 2) {
                        speed_line.setVisibility(View.VISIBLE);
                        fast_service.setVisibility(View.GONE);
                        applyEngineerTv.setVisibility(View.GONE);
                        myfriend.setVisibility(View.VISIBLE);
                        myProjectTv.setVisibility(View.VISIBLE);
                        myOrderTv.setVisibility(View.GONE);
                        member_info.setVisibility(View.GONE);
                        fast_service.setVisibility(View.GONE);
                        userTypeTv.setVisibility(View.VISIBLE);
                        myOrderTv.setVisibility(View.GONE);
                        starLy.setVisibility(View.VISIBLE);
                        userTypeTv.setText(getResources().getString(R.string.user));

                    } else if (personalCenter.user_type == 3) {
                        speed_line.setVisibility(View.GONE);
                        fast_service.setVisibility(View.GONE);
                        applyEngineerTv.setVisibility(View.GONE);
                        myProjectTv.setVisibility(View.GONE);
                        myfriend.setVisibility(View.VISIBLE);
                        member_info.setVisibility(View.GONE);
                        ticket_manage.setVisibility(View.GONE);
                        myOrderTv.setVisibility(View.VISIBLE);
                        userTypeTv.setVisibility(View.VISIBLE);
                        starLy.setVisibility(View.GONE);
                        // Caps the level index so it stays within the labels: a level of 6 is
                        // rewritten on the response object as 4 and reads engineerLevelArray[4],
                        // while levels 0 to 4 are used as they are.
                        if (personalCenter.level > 4) {
                            //所有大于4级均显示为4级
                            personalCenter.level = 4;
                        }
                        userTypeTv.setText(engineerLevelArray[personalCenter.level]);
                        // praiseRateTv is written only for type 3, so for other types it keeps
                        // whatever text it already had.
                        praiseRateTv.setText(getResources().getString(R.string.praise_rate, personalCenter.praise));

                    } else if (personalCenter.user_type == 4) {
                        /**
                         * user_type==4工程商：显示我的项目、我的订单和成员信息
                         */
                        myProjectTv.setVisibility(View.VISIBLE);
                        // Unlike types 2 and 3, type 4 hides myfriend; its label comes from the
                        // company string.
                        speed_line.setVisibility(View.VISIBLE);
                        fast_service.setVisibility(View.GONE);
                        applyEngineerTv.setVisibility(View.GONE);
                        myfriend.setVisibility(View.GONE);
                        member_info.setVisibility(View.VISIBLE);
                        userTypeTv.setVisibility(View.VISIBLE);
                        fast_service.setVisibility(View.GONE);
                        myOrderTv.setVisibility(View.VISIBLE);
                        starLy.setVisibility(View.VISIBLE);

                        userTypeTv.setText(getResources().getString(R.string.company));
                    } else {
                        // Any other type hides only the label and orders, leaving the other
                        // entries as the layout or a previous response set them.
                        applyEngineerTv.setVisibility(View.GONE);
                        userTypeTv.setVisibility(View.GONE);
                        myOrderTv.setVisibility(View.GONE);
                    }
                }
            }));

        } else {
            // The login prompt shows on every logged-out visit, but the redirect to LoginActivity
            // happens only while first is still true.
            mClickHereToLogin.setVisibility(View.VISIBLE);
            if (first) {
                first = false;
                /**
                 * 未登陆且第一次进入此界面
                 */
                ActivityUtils.startActivity(getActivity(), LoginActivity.class);
            } else {
                // Later logged-out visits reset the header to placeholders so values from a
                // previous login do not stay on screen.
                photoIv.setImageResource(R.drawable.user_default_photo);
                nicknameTv.setText("");
                moneyTv.setText("0元");
                scoreTv.setText("0");
                userTypeTv.setText("");
            }
        }
    }


    @OnClick(R.id.setting)
    public void setting() {
        // Opens settings whether or not anyone is logged in.
        ActivityUtils.startActivity(getActivity(), SettingActivity.class);
    }

    @OnClick(R.id.apply_engineer)
    public void applyEnginner() {
        // Without login the click does nothing; with login, confirming opens
        // ApplyEngineerActivity, and the negative button passes no callback.
        if (UserManager.getInstance().hasLogin) {
            new EngineerDialog.Builder(getActivity())
                    .message("确认开通工程师权限？")
                    .setPositiveButton("确定", new EngineerDialog.ButtonCallback() {
                        @Override
                        public void onClick(EngineerDialog dialog) {
                            ActivityUtils.startActivity(getActivity(), ApplyEngineerActivity.class);
                        }
                    }).setNegativeButton("取消", null)
                    .build().show();
        }
    }


    @OnClick(R.id.click_here_to_login)
    public void clickheretologin() {
        // Does nothing once logged in; requestData also hides this prompt in that case.
        if (!UserManager.getInstance().hasLogin) {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.primary_person)
    public void primaryPerson() {
        // Same pattern as most handlers below: a logged-in user gets the target screen, anyone
        // else the login screen.
        if (UserManager.getInstance().hasLogin) {
            ActivityUtils.startActivity(getActivity(), TradeListActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.score_person)
    public void scorePerson() {
        if (UserManager.getInstance().hasLogin) {
            // Passes the score as currently shown in scoreTv, i.e. the text the last response
            // wrote.
            ActivityUtils.startActivity(getActivity(), ScoreListActivity.class, new String[]{scoreTv.getText().toString()});
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.persontext)
    public void personalInfo() {
        if (UserManager.getInstance().hasLogin) {
            ActivityUtils.startActivity(getActivity(), PersonalInfoActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.idcard)
    public void idcard() {
        if (UserManager.getInstance().hasLogin) {
            // Reads the type that requestData stored in loginData; type 4 users get only a toast,
            // everyone else triggers the server query.
            if (UserManager.getInstance().loginData.user_type == 4) {
                ToastUtils.showToast(getActivity(), "工程商请到PC端www.portal.example查看");
            } else {
                HttpMethods.getInstance().is_idCard(new EngineerSubscriber<String>(new SubscriberOnNextListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // Status codes from is_idCard: 1 and 2 only report the state (approved,
                        // under review), 3 and 4 both open the ID card form, and any other value
                        // falls through with no feedback.
                        switch (s.toString()) {
                            case "1":
                                ToastUtils.showToast(getActivity(), "实名认证审核成功");
                                break;
                            case "2":
                                ToastUtils.showToast(getActivity(), "实名认证正在审核");
                                break;
                            case "3":
                                ActivityUtils.startActivity(getActivity(), IdCardActivity.class);
                                break;
                            case "4":
                                ActivityUtils.startActivity(getActivity(), IdCardActivity.class);
                                break;
                        }
                    }
                }));
            }
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.my_news)
    public void myNews() {
        if (UserManager.getInstance().hasLogin) {
            ActivityUtils.startActivity(getActivity(), MyNewsActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.member_info)
    public void member_info() {
        if (UserManager.getInstance().hasLogin) {
            ActivityUtils.startActivity(getActivity(), ActivityMemFunction.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.fast_service)
    public void fast_service() {
        if (UserManager.getInstance().hasLogin) {
            ActivityUtils.startActivity(getActivity(), MyFastServiceActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.devices)
    public void devices() {
        if (UserManager.getInstance().hasLogin) {
            ActivityUtils.startActivity(getActivity(), MyDevicesActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.myfriend)
    public void myfriend() {
        if (UserManager.getInstance().hasLogin) {
            ActivityUtils.startActivity(getActivity(), MyFriendActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.my_project)
    public void myProject() {
        if (UserManager.getInstance().hasLogin) {
            ActivityUtils.startActivity(getActivity(), MyProjectActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.my_order)
    public void myOrder() {
        if (UserManager.getInstance().hasLogin) {
            ActivityUtils.startActivity(getActivity(), MyOrderActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.my_comment)
    public void myComment() {
    }

    /**
     * Package fields filled by requestData's onNext and read by accountSecurity; until a response
     * arrives they hold the defaults 0, null and 0.
     */
    int boundPhone, payPassword;
    String bindPhone;

    @OnClick(R.id.account_security)
    public void accountSecurity() {
        if (UserManager.getInstance().hasLogin) {
            // Hands over the binding state under three keys; the values are from the last
            // successful requestData, not a fresh query.
            Bundle bundle = new Bundle();
            bundle.putInt("bindphone", boundPhone);
            bundle.putString("bindphone_phone", bindPhone);
            bundle.putInt("paypassword", payPassword);
            ActivityUtils.startActivity(getActivity(), AccountSecurityActivity.class, bundle);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.my_wallet)
    public void myWallet() {
        if (UserManager.getInstance().hasLogin) {
            ActivityUtils.startActivity(getActivity(), MyWalletActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }

    @OnClick(R.id.ticket_manage)
    public void tickeyManage() {
        if (UserManager.getInstance().hasLogin) {
            ActivityUtils.startActivity(getActivity(), InvoiceRecordActivity.class);
        } else {
            ActivityUtils.startActivity(getActivity(), LoginActivity.class);
        }
    }


    @OnClick(R.id.help)
    public void help() {
        // Request code 10 is the one the last branch of onActivityResult checks for, where it only
        // logs.
        ActivityUtils.startActivityForResult(getActivity(), HelpActivity.class, 10);
    }

    @OnClick(R.id.photo)
    public void photo() {
        // Only logged-in users get the chooser, since the upload after cropping needs
        // loginData.id.
        if (UserManager.getInstance().hasLogin) {
            CharSequence[] items = {"相册", "拍照"};
            AlertDialog dlg = new AlertDialog.Builder(getActivity())
                    .setTitle("选择图片")
                    .setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            //这里item是根据选择的方式，在items数组里面定义了两种方式，拍照的下标为1所以就调用拍照方法
                            if (item == 0) {
                                // Album choice: the picker returns the chosen image's URI in the
                                // result data, which the request 1 branch reads.
                                Intent intent = new Intent(Intent.ACTION_PICK, null);
                                intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                startActivityForResult(intent, 1);
                            } else {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // 根据文件地址创建Uri
                                Uri uri = Uri.fromFile(mOutputFile);
                                // 设置系统相机拍摄照片完成后图片文件的存放地址
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                // With EXTRA_OUTPUT set, the image is in mOutputFile rather than
                                // the result data, so the request 2 branch crops that file.
                                startActivityForResult(intent, 2);
                            }
                        }
                    }).create();
            dlg.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, photo, crop or help screen stops here, so none of the branches below
        // run and neither file is touched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            /**
             * 从相册选择加剪切
             */
            Uri uri = data.getData();
            // The crop goes through an implicit intent; if no app handles it, the catch below
            // shows a toast and the chain ends without an upload.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");

            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);


            // The crop output is a square of 64 dp converted to pixels by Utils.dip2px, matching
            // the 1:1 aspect set above.
            int size = Utils.dip2px(getActivity(), 64);

            // outputX outputY 是裁剪图片宽高，
            intent.putExtra("outputX", size);
            intent.putExtra("outputY", size);
            // return-data asks for the bitmap in the result as well, but EXTRA_OUTPUT sends the
            // file to mDestFile, and request 3 reads only that file.
            intent.putExtra("return-data", true);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mDestFile));
            try {
                startActivityForResult(intent, 3);// 启动裁剪程序
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast(getActivity(), "无法裁剪图片");
            }
        } else if (requestCode == 2) {
            /**
             * 拍照加剪切
             */
            Intent intent = new Intent("com.android.camera.action.CROP");
            // Same crop request as the album branch, but the source is the file the camera wrote.
            intent.setDataAndType(Uri.fromFile(mOutputFile), "image/*");
            intent.putExtra("crop", "true");

            // aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);


            int size = Utils.dip2px(getActivity(), 64);

            // outputX outputY 是裁剪图片宽高，
            intent.putExtra("outputX", size);
            intent.putExtra("outputY", size);
            intent.putExtra("return-data", true);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mDestFile));
            try {
                startActivityForResult(intent, 3);// 启动裁剪程序
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast(getActivity(), "无法裁剪图片");
            }
        } else if (requestCode == 3) {
            // If the crop returned OK without writing mDestFile, nothing is shown and nothing is
            // uploaded.
            if (mDestFile.exists()) {
                Bitmap bmp = BitmapFactory.decodeFile(mDestFile.getPath());
                photoIv.setImageBitmap(bmp);

                // The avatar already shows the local bitmap before the upload finishes; the server
                // reply is only logged.
                HttpMethods.getInstance().uploadPhoto(UserManager.getInstance().loginData.id, mDestFile, new EngineerSubscriber<String>(new SubscriberOnNextListener<String>() {
                    @Override
                    public void onNext(String s) {
                        Log.d("TabPersoninfoFragment", "onNext: " + s);
                    }
                }));
            }
        } else if (requestCode == 10) {
            Log.d("TabPersonalInfo", "onActivityResult: ---------------------");
        }
    }

    /**
     * Shows imageFile scaled down by an integer sample size and turned by the degree
     * Utils.readPictureDegree reports, then compresses mOutputFile, not imageFile, into
     * upload_user_idcard.jpg.
     */
    private void displayImage(File imageFile, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);
        BitmapFactory.Options option = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without decoding pixels; the second
        // pass below decodes for real.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageFile.getPath(), option);
        int imageWidth = option.outWidth;
        int imageHeight = option.outHeight;
        int w = imageView.getWidth();
        int h;
        // A width of 0 means the view has not been laid out, so 100 dp is used as the width and
        // only the image height counts; otherwise the longer image side is divided by the view
        // width, e.g. a 4000x3000 image in a 500 px view gives 4000/500 = 8.
        if (w == 0) {
            w = Utils.dip2px(getActivity(), 100);
            h = imageHeight / w;
        } else {
            if (imageHeight > imageWidth) {
                h = imageHeight / w;
            } else {
                h = imageWidth / w;
            }
        }
        Log.d("UploadPic", "displayImage: " + h);
        // A sample size of 8 decodes every eighth pixel in each direction, turning 4000x3000 into
        // about 500x375; BitmapFactory treats values below 1 as 1.
        option.inSampleSize = h;
        option.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(imageFile.getPath(), option);

        int degree = Utils.readPictureDegree(imageFile.getPath());
        // Rotation happens only for a non-zero degree, so an upright image is shown exactly as
        // decoded.
        if (degree != 0) {
            bmp = Utils.rotateBitmap(bmp, degree);
        }
        imageView.setImageBitmap(bmp);
        // On success, mOutputFile is switched to upload_user_idcard.jpg under FileUtils.imagePath,
        // so later uses of mOutputFile, including the camera output in photo, go to that path.
        boolean ref = Utils.compressImage(mOutputFile, "upload_user_idcard.jpg");
        if (ref) {
            mOutputFile = new File(FileUtils.imagePath + "upload_user_idcard.jpg");
        }
        String imagePath = mOutputFile.getPath();
    }

}
