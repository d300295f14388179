/*
 * Collects a written reason and a picture and submits them, together with the id from the intent
 * extra "flag", through disagreeCheckFail. The picture comes from the gallery (request 1) or the
 * camera (request 2), and onActivityResult sends both to displayImage. displayImage decodes a
 * downsampled, rotation-corrected preview and then tries to compress the file under the shared
 * upload name, pointing picFile at that copy when compression succeeds. submit checks the reason's
 * length before sending picFile, and onDestroy deletes the upload copy.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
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

public class DisagreeCheckFailActivity extends BaseActivity {

    @Bind(R.id.reason)
    EditText nameEt;

    @Bind(R.id.pic1)
    ImageView pic1;

    /**
     * Starts at the upload path that the camera writes to; after a gallery pick it points to the
     * picked file until compression succeeds.
     */
    private File picFile;

    /**
     * Read from the extra "flag" and sent as the second id in the submit request.
     */
    private String tid;

    private String TAG = "DisagreeCechkFail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disagree_check_fail);
        // Camera output target. The upload file at this path is deleted in onDestroy.
        picFile = new File(FileUtils.imagePath + "upload_disagree_check_fail_pic.jpg");
        tid = getIntent().getStringExtra("flag");
        nameEt.addTextChangedListener(mTextWatcher);
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The toast repeats on every edit while the length is 50 or more; this watcher does
            // not trim the text.
            if (s.length() >= 50) {
                ToastUtils.showToast(DisagreeCheckFailActivity.this, "最多输入50个字符");
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the upload file when the screen closes.
        File uploadFile = new File(FileUtils.imagePath + "upload_disagree_check_fail_pic.jpg");
        if (uploadFile.exists()) {
            uploadFile.delete();
        }
    }

    @OnClick(R.id.pic1)
    public void pic() {
        final CharSequence[] items = {"相册", "拍照"};
        AlertDialog dlg = new AlertDialog.Builder(this).setTitle("选择图片").setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Item 0 opens the gallery with request 1; any other item opens the camera with
                // request 2.
                if (item == 0) {
                    //跳转到调用系统图库
                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes the full image to picFile's path, which is where
                    // displayImage reads it for request 2.
                    Uri uri = Uri.fromFile(picFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, 2);
                }
            }
        }).create();
        dlg.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled pick leaves both the preview and picFile
        // unchanged.
        if (resultCode == -1) {
            if (requestCode == 2) {
                displayImage();
            } else if (requestCode == 1) {
                Uri mImageUri = data.getData();
                // The gallery returns a content Uri, which Utils.getRealPath turns into a file
                // path so that BitmapFactory can decode it.
                picFile = new File(Utils.getRealPath(this, mImageUri));
                displayImage();
            }
        }
    }

    private void displayImage() {
        BitmapFactory.Options option = new BitmapFactory.Options();
        // This first pass reads only the image's dimensions and allocates no pixels.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picFile.getPath(), option);
        int imageWidth = option.outWidth;
        int imageHeight = option.outHeight;

        // Before layout the view's width is 0, so 100dp is used as the target width instead.
        int w = pic1.getWidth();
        if (w == 0) {
            w = Utils.dip2px(this, 100);
        }
        int sampleSize;
        // The longer side divided by the target width, using integer division. For example, a
        // 4000x3000 image and w=300 give 13, which the decoder rounds down to the power of two 8.
        // An image smaller than w gives 0, which the decoder treats as 1, meaning full size.
        if (imageHeight > imageWidth) {
            sampleSize = imageHeight / w;
        } else {
            sampleSize = imageWidth / w;
        }


        Log.d("LiveEarth", "displayImage: " + sampleSize);
        option.inSampleSize = sampleSize;
        option.inJustDecodeBounds = false;
        int degree;
        Bitmap bmp = BitmapFactory.decodeFile(picFile.getPath(), option);
        degree = Utils.readPictureDegree(picFile.getPath());
        // When Utils.readPictureDegree reports a nonzero angle, only the preview bitmap is rotated
        // by it.
        if (degree != 0) {
            bmp = Utils.rotateBitmap(bmp, degree);
        }
        pic1.setImageBitmap(bmp);
        Log.d(TAG, "displayImage --: " + picFile.exists());
        Log.d(TAG, "displayImage --: " + picFile.getPath());
        // On success picFile is pointed at the compressed copy, so both the upload and onDestroy
        // use that file; on failure it stays on the source image.
        boolean ref = Utils.compressImage(picFile, "upload_disagree_check_fail_pic.jpg");
        if (ref) {
            picFile = new File(FileUtils.imagePath + "upload_disagree_check_fail_pic.jpg");
        }
    }

    @OnClick(R.id.submit)
    public void submit() {
        String reason = nameEt.getText().toString();
        // An empty reason and one of 1 to 4 characters each get their own toast; for example
        // "abcd" is rejected and "abcde" is sent.
        if ("".equals(reason)) {
            ToastUtils.showToast(this, "请填写不通过的说明");
        } else if (reason.length() < 5) {
            ToastUtils.showToast(this, "弃标原因不能少于5个字符");
        } else {
            // The screen closes only from onNext, so it stays open until the server replies, and
            // the reply is shown as a toast first.
            HttpMethods.getInstance().disagreeCheckFail(UserManager.getInstance().loginData.id, tid, reason, picFile, new EngineerSubscriber<String>(new SubscriberOnNextListener<String>() {
                @Override
                public void onNext(String s) {
                    ToastUtils.showToast(DisagreeCheckFailActivity.this, s);
                    DisagreeCheckFailActivity.this.finish();
                }
            }));
        }
    }


}
