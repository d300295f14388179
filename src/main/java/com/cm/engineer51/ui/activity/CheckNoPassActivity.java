/*
 * Collects a written reason and a photo for rejecting the item whose id arrives in the "flag"
 * extra, and sends them with HttpMethods.checkFail. The photo comes from the gallery (request 1)
 * or the camera (request 2, which writes into picFile). onActivityResult passes either one to
 * displayImage. displayImage shows a scaled, rotated preview and then points picFile at a
 * compressed upload copy. A successful submit returns RESULT_OK, closes the screen and posts event
 * 1004 on EventBus. onDestroy deletes the upload copy.
 */
package com.cm.engineer51.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Event;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.FileUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;

import de.greenrobot.event.EventBus;

import java.io.File;

public class CheckNoPassActivity extends BaseActivity {
    @Bind(R.id.pic1)
    ImageView pic1;
    @Bind(R.id.reason)
    EditText reasonEt;
    private String TAG = "CheckNoPassActivity";
    /**
     * Holds the camera target at first, then the gallery original or the compressed copy. submit
     * sends whatever picFile holds at that moment.
     */
    private File picFile;
    private String pid;
    /**
     * Reaching 50 characters only shows a toast. The text is not trimmed here.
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
            if (s.length() >= 50) {
                ToastUtils.showToast(CheckNoPassActivity.this, "最多输入50个字符");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disagree_check_fail);
        // The camera writes to this same path that compressImage and onDestroy use. A camera photo
        // and its upload copy therefore share one file.
        picFile = new File(FileUtils.imagePath + "upload_check_fail_pic.jpg");
        pid = getIntent().getStringExtra("flag");
        reasonEt.addTextChangedListener(mTextWatcher);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the app's own upload copy when the screen closes.
        File uploadFile = new File(FileUtils.imagePath + "upload_check_fail_pic.jpg");
        if (uploadFile.exists()) {
            uploadFile.delete();
        }
    }

    @OnClick(R.id.pic1)
    public void pic() {
        final CharSequence[] items = {"相册", "拍照"};
        AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择图片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // Item 0 is the gallery and any other item is the camera.
                        if (item == 0) {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, 1);
                        } else {
                            Intent intent2 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            Uri photoUri = Uri.fromFile(picFile);
                            intent2.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                            startActivityForResult(intent2, 2);
                        }
                    }
                }).create();
        dlg.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            // A camera result needs no intent data because the photo is already in picFile. A
            // gallery result carries a content Uri, which is resolved to a file path.
            if (requestCode == 2) {

                displayImage();
            } else if (requestCode == 1) {
                Uri uri = intent.getData();
                String path = Utils.getRealPath(this, uri);
                picFile = new File(path);
                displayImage();
            }
        }
    }

    /**
     * Decodes picFile into a preview no larger than needed for pic1, rotates it by the degree
     * Utils reports, and shows it. Then it makes a compressed copy and uses that copy for upload
     * if compression succeeds.
     */
    private void displayImage() {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // This pass reads only the dimensions into option; no pixels are decoded.
        option.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(picFile.getPath(), option);
        int imageWidth = option.outWidth;
        int imageHeight = option.outHeight;
        // The width is 0 if the view has not been laid out yet, so 100dp is used instead.
        int w = pic1.getWidth();
        if (w == 0) {
            w = Utils.dip2px(this, 100);
        }
        int sample;
        // The longer side divided by the target width gives the sample. For example, 4000x3000
        // with w=300 gives 13, and the decoder rounds this down to 8. An image smaller than w
        // gives 0, which the decoder treats as 1.
        if (imageHeight > imageWidth) {
            sample = imageHeight / w;
        } else {
            sample = imageWidth / w;
        }
        Log.d("LiveEarth", "displayImage: " + sample);
        option.inSampleSize = sample;
        option.inJustDecodeBounds = false;
        bmp = BitmapFactory.decodeFile(picFile.getPath(), option);
        int degree = Utils.readPictureDegree(picFile.getPath());

        if (degree != 0) {
            bmp = Utils.rotateBitmap(bmp, degree);
        }
        pic1.setImageBitmap(bmp);
        Log.d(TAG, "displayImage --: " + picFile.exists());
        Log.d(TAG, "displayImage --: " + picFile.getPath());
        // On failure picFile keeps pointing at the displayed original, and that file is uploaded.
        boolean ref = Utils.compressImage(picFile, "upload_check_fail_pic.jpg");
        if (ref) {
            picFile = new File(FileUtils.imagePath + "upload_check_fail_pic.jpg");
        }
    }

    @OnClick(R.id.submit)
    public void submit() {
        String reason = reasonEt.getText().toString();
        // The reason must be non-empty and at least 5 characters long. A 4-character reason is
        // rejected with the second toast.
        if ("".equals(reason)) {
            ToastUtils.showToast(this, "请填写不通过的说明");
        } else if (reason.length() < 5) {
            ToastUtils.showToast(this, "原因不能少于5个字符");
        } else {
            HttpMethods.getInstance().checkFail(UserManager.getInstance().loginData.id, pid,
                    reason, picFile, new EngineerSubscriber<String>(new SubscriberOnNextListener<String>() {
                        @Override
                        public void onNext(String s) {
                            ToastUtils.showToast(CheckNoPassActivity.this, s);
                            setResult(Activity.RESULT_OK);
                            finish();
                            // finish() only schedules closing, so the event is still posted after
                            // it.
                            EventBus.getDefault().post(new Event(1004, "CheckNoPassActivity"));
                        }
                    }));
        }
    }

}
