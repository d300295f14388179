/*
 * Lets the user pick an ID card photo from the gallery or take one with the camera, previews it,
 * and uploads it for the logged-in user. image1 opens a chooser and starts the matching activity.
 * onActivityResult passes the resulting file to displayImage, which shows a downsampled, rotated
 * bitmap, compresses the file and records its path in idcard. submit refuses to upload until
 * idcard is non-empty. mOutputFile is shared state: it starts as the camera target and may be
 * replaced by the gallery file or the compressed copy.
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
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.FileUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;

import java.io.File;

public class IdCardActivity extends BaseActivity {


    private String TAG = "UploadCerActivity";
    /**
     * Stays empty until displayImage finishes, so submit treats an empty value as "no picture
     * chosen".
     */
    String idcard = "";
    @Bind(R.id.submit)
    Button submitBtn;
    @Bind(R.id.pic1)
    ImageView pic1;


    private int type;
    /**
     * Whatever this holds last is the file submit uploads.
     */
    File mOutputFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_idcard);

        // The name is fixed, so each capture overwrites the previous one at this path.
        mOutputFile = new File(FileUtils.imagePath + "upload_user_idcard.jpg");


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.submit)
    public void submit() {
        if (idcard.equals(null) || idcard.equals("")) {
            ToastUtils.showToast(this, "请选择图片");
            return;
        }
        // Uploads mOutputFile rather than idcard. After displayImage both name the same file. On
        // success the returned string is shown as a toast and the screen closes.
        HttpMethods.getInstance().idcard(UserManager.getInstance().loginData.id, mOutputFile, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String data) {
                ToastUtils.showToast(IdCardActivity.this, data);
                finish();
            }
        }));
    }


    @OnClick(R.id.pic1)
    public void image1() {
        String title = "选择身份证图片";
        CharSequence[] items = {"相册", "拍照"};

        AlertDialog dlg = new AlertDialog.Builder(this)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Item 0 is the gallery with request 4, and item 1 is the camera with
                        // request 5. onActivityResult dispatches on these codes.
                        if (item == 0) {
                            Intent intent = new Intent("android.intent.action.PICK", null);
                            intent.setDataAndType(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    "image/*");
                            startActivityForResult(intent, 4);
                            type = 0;
                        } else {
                            Intent intent = new Intent(
                                    "android.media.action.IMAGE_CAPTURE");
                            // The camera writes the photo into mOutputFile, so request 5 reads
                            // that file instead of the result intent.
                            Uri uri = Uri.fromFile(mOutputFile);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            startActivityForResult(intent, 5);
                            type = 1;
                        }
                    }
                }).create();
        dlg.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick changes nothing, so the earlier picture and idcard stay.
        if (resultCode == RESULT_OK) {

            if (requestCode == 5) {
                displayImage(mOutputFile, pic1);
            } else if (requestCode == 4) {

                // The returned URI is turned into a file path so the gallery image goes through
                // the same file-based display and compression as a camera photo.
                Uri originalUri = data.getData(); // 获得图片的uri
                String path = Utils.getRealPath(IdCardActivity.this, originalUri);
                mOutputFile = new File(path);
                displayImage(mOutputFile, pic1);
            }
        }
    }

    private void displayImage(File imageFile, ImageView imageView) {
        imageView.setVisibility(View.VISIBLE);

        BitmapFactory.Options option = new BitmapFactory.Options();
        // The first pass decodes only the dimensions into outWidth and outHeight, without loading
        // pixels.
        option.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imageFile.getPath(), option);
        int imageWidth = option.outWidth;
        int imageHeight = option.outHeight;

        int desWidth = imageView.getWidth();
        // A width of 0 means the view has not been laid out yet, so 100dp is used instead.
        if (desWidth == 0) {
            desWidth = Utils.dip2px(this, 100);
        }
        // Sample size is the longer side divided by the target width, using integer division. For
        // example, 4000x3000 into 300px gives 13. The decoder treats values of 1 or less as 1.
        int scale = 0;
        if (imageHeight > imageWidth) {
            scale = imageHeight / desWidth;
        } else {
            scale = imageWidth / desWidth;
        }
        Log.d("UploadPic", "displayImage: " + scale);
        option.inSampleSize = scale;
        option.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(imageFile.getPath(), option);

        // Applies the rotation read from the file so the preview shows upright.
        int degree = Utils.readPictureDegree(imageFile.getPath());
        if (degree != 0) {
            bmp = Utils.rotateBitmap(bmp, degree);
        }
        imageView.setImageBitmap(bmp);
        // When compression returns true, mOutputFile points to the fixed-name file. When it
        // returns false, the picked file itself is kept.
        boolean ref = Utils.compressImage(mOutputFile, "upload_user_idcard.jpg");

        if (ref) {
            mOutputFile = new File(FileUtils.imagePath + "upload_user_idcard.jpg");
        }
        // Setting idcard last is what lets submit proceed.
        idcard = mOutputFile.getPath();
    }

}
