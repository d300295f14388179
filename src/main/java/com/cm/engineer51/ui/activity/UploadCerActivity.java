/*
 * Lets an engineer view or submit up to three certificate images and a name. onCreate loads
 * existing images from the "cer" list into slots 0 to 2. Each tapped slot offers gallery or
 * camera. The request code pos*2 or pos*2+1 tells onActivityResult which slot and which source
 * returned. displayImage decodes the file at reduced size, applies rotation, and shows it. It then
 * compresses the file to the slot's fixed name and reveals the next slot. submit uploads picFile,
 * the three current files, with the name text. For c equal to "11" or "33" the screen is
 * read-only.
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
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cm.engineer51.R;
import com.cm.engineer51.api.HttpMethods;
import com.cm.engineer51.bean.Certificate;
import com.cm.engineer51.lib.BaseActivity;
import com.cm.engineer51.subscribers.EngineerSubscriber;
import com.cm.engineer51.subscribers.SubscriberOnNextListener;
import com.cm.engineer51.utils.FileUtils;
import com.cm.engineer51.utils.ToastUtils;
import com.cm.engineer51.utils.UserManager;
import com.cm.engineer51.utils.Utils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class UploadCerActivity extends BaseActivity {
    private String TAG = "UploadCerActivity";
    /**
     * The three arrays share the same index: slot i uses view pic(i+1), file name filenames[i],
     * and file picFile[i].
     */
    ImageView mImageViews[] = new ImageView[3];
    int[] imageResId = {R.id.pic1, R.id.pic2, R.id.pic3};
    private String[] filenames = {"skill_upload1.jpg", "skill_upload2.jpg", "skill_upload3.jpg"};
    /**
     * Each entry starts as the slot's fixed path under FileUtils.imagePath. A gallery pick may
     * point it elsewhere until compression succeeds.
     */
    private File[] picFile = new File[3];
    @Bind(R.id.name)
    EditText nameEt;
    @Bind(R.id.submit)
    Button submitBtn;
    private List<Certificate> data;
    private String c;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_cer);
        // A name and images already on the server arrive through the "cer" parcelable list and are
        // shown before any local choice is made.
        data = getIntent().getExtras().getParcelableArrayList("cer");
        c = getIntent().getStringExtra("c");
        for (int i = 0; i < picFile.length; ++i) {
            mImageViews[i] = (ImageView) findViewById(imageResId[i]);
            picFile[i] = new File(FileUtils.imagePath + filenames[i]);
        }
        // Only the first three certificates fit. Each loaded slot below 2 makes the next one
        // visible. For example, two certificates fill slots 0 and 1 and reveal slots 1 and 2.
        if (data != null && data.size() > 0)
            for (int i = 0; i < data.size(); ++i) {//从服务器上获取证书图片
                if (i < 3) {
                    Picasso.with(this).load(data.get(i).img).into(mImageViews[i]);
                    if (i < 2)
                        mImageViews[i + 1].setVisibility(View.VISIBLE);
                }
            }
        // For these two c values, the name cannot be edited and submit is hidden. The image
        // handlers below also skip their dialogs, so nothing can change.
        if ("11".equals(c) || "33".equals(c)) {
            nameEt.setEnabled(false);
            submitBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Deletion uses the fixed file names, not picFile, so a gallery image referenced by its
     * original path is left alone.
     */
    @Override
    protected void onDestroy() {
        // Deletes each slot's fixed file when the screen closes.
        super.onDestroy();
        //删除图片
        for (int i = 0; i < picFile.length; ++i)
            new File(FileUtils.imagePath + filenames[i]).delete();
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick(R.id.submit)
    public void submit() {
        String name = nameEt.getText().toString();
        // All three picFile entries are sent, whether or not a slot was filled. On success the
        // server's string is shown as a toast and the screen closes.
        HttpMethods.getInstance().uploadSkillPhoto(UserManager.getInstance().loginData.id, name, picFile, new EngineerSubscriber<>(new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                ToastUtils.showToast(UploadCerActivity.this, s);
                finish();
            }
        }));

    }

    @OnClick(R.id.pic1)
    public void image1() {
        // The same read-only check as in onCreate, repeated per slot so taps do nothing in
        // view-only mode.
        if (!"11".equals(c) && !"33".equals(c))
            showPicDialog(0);
    }

    @OnClick(R.id.pic2)
    public void image2() {
        if (!"11".equals(c) && !"33".equals(c))
            showPicDialog(1);
    }

    @OnClick(R.id.pic3)
    public void image3() {
        if (!"11".equals(c) && !"33".equals(c))
            showPicDialog(2);
    }

    /**
     * pos is the slot index, 0 to 2. Dialog item 0 is the gallery; any other item is the camera.
     */
    void showPicDialog(final int pos) {
        final CharSequence[] items = {"相册", "拍照"};
        final AlertDialog dlg = new AlertDialog.Builder(UploadCerActivity.this)
                .setTitle("选择证书图片")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        if (item == 0) {
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            // Even request codes mean gallery. For example, slot 1 sends 2.
                            startActivityForResult(intent, pos * 2);
                        } else {
                            Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera writes straight into the slot's current picFile, normally
                            // its fixed path, so no result data is needed later.
                            Uri uri = Uri.fromFile(picFile[pos]);
                            i.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                            // Odd request codes mean camera. For example, slot 2 sends 5, which
                            // onActivityResult maps back with (5-1)/2 = 2.
                            startActivityForResult(i, pos * 2 + 1);
                        }
                    }
                })
                .create();
        dlg.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results fall through, leaving the slot's image and file unchanged.
        if (RESULT_OK == resultCode) {
            if (requestCode % 2 == 1) {//拍摄回调
                displayImage((requestCode -1)/2);
            } else if (requestCode % 2 == 0) {//相册回调
                // The gallery returns a content Uri. Utils.getRealPath turns it into a file path,
                // which replaces the slot's picFile so displayImage can decode it.
                Uri uri = intent.getData();
                picFile[requestCode/2] = new File(Utils.getRealPath(UploadCerActivity.this, uri));
                displayImage(requestCode / 2);
            }
        }
    }

    private void displayImage(int pos) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and allocates
        // no pixels.
        Bitmap bmp = BitmapFactory.decodeFile(picFile[pos].getPath(), option);
        int imageWidth = option.outWidth;
        int imageHeight = option.outHeight;
        // A view that has not been laid out yet reports width 0, so 100dp converted to pixels is
        // used instead.
        int w = mImageViews[pos].getWidth();
        if (w == 0)
            w = Utils.dip2px(UploadCerActivity.this, 100.0F);
        // The sample size is the image's longer side divided by view width. For example, 4000 / 300 gives 13;
        // the decoder rounds down to a power of two and uses 8.
        int inSamplesize=0;
        if (imageHeight > imageWidth)
            inSamplesize = imageHeight / w;
        else
            inSamplesize = imageWidth / w;
        Log.d("LiveEarth", "displayImage: " + inSamplesize);
        // BitmapFactory treats values below 1 as 1. When the image is narrower than the view, the
        // division yields 0 and the decode runs at full size.
        option.inSampleSize = inSamplesize;
        option.inJustDecodeBounds = false;
        bmp = BitmapFactory.decodeFile(picFile[pos].getPath(), option);
        //旋转图片
        int degree = Utils.readPictureDegree(picFile[pos].getPath());
        if(degree!=0)
            bmp = Utils.rotateBitmap(bmp, degree);
        mImageViews[pos].setImageBitmap(bmp);
        Log.d(TAG, "displayImage --: " + picFile[pos].exists());
        Log.d(TAG, "displayImage --: " + picFile[pos].getPath());
        // If compression succeeds, the slot points at the fixed file, which onDestroy removes.
        // Otherwise it keeps the original path.
        boolean ref = Utils.compressImage(picFile[pos], filenames[pos]);
        if (ref)
            picFile[pos] = new File(FileUtils.imagePath + filenames[pos]);
        // Choosing an image for slot 0 or 1 reveals the next slot; slot 2 is the last.
        if ((pos + 1) < 3)
            mImageViews[pos + 1].setVisibility(View.VISIBLE);
    }

}
