package com.cm.engineer51.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {

    /**
     * Page size of every list request. A page with fewer rows is the last one.
     */
    public static final int PERPAGE = 20;

    /**
     * Longest side, in pixels, of the copies compressImage writes for upload.
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    /**
     * MD5 of the UTF-8 bytes of s, as 32 lower-case hex digits.
     */
    public static String MD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * False when any of the fields is empty (blank counts as empty); the toast names the first
     * empty field by its hint, or asks to complete the form when it has none.
     */
    public static boolean checkBeforeSubmit(Context context, TextView... views) {
        for (TextView view : views) {
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                CharSequence hint = view.getHint();
                ToastUtils.showToast(context, TextUtils.isEmpty(hint) ? "请填写完整信息" : hint.toString());
                return false;
            }
        }
        return true;
    }

    /**
     * Writes a JPEG copy of the picture, scaled down to at most MAX_IMAGE_SIDE pixels a side, to
     * FileUtils.imagePath + name. True when the copy was written; false when the file cannot be
     * decoded as a picture (missing, or not an image).
     */
    public static boolean compressImage(File file, String name) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), opt);
        int sampleSize = 1;
        while (opt.outWidth / sampleSize > MAX_IMAGE_SIDE || opt.outHeight / sampleSize > MAX_IMAGE_SIDE) {
            sampleSize *= 2;
        }
        opt.inSampleSize = sampleSize;
        opt.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(file.getPath(), opt);
        if (bmp == null) {
            return false;
        }
        new File(FileUtils.imagePath).mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(FileUtils.imagePath + name);
            return bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The file path of a picked picture: the path of a file Uri, or the media DATA column of a
     * content Uri; null when the provider does not give one.
     */
    public static String getRealPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        return queryDataColumn(context, uri, null, null);
    }

    /**
     * Like getRealPath, and also resolves the document Uris of the media documents provider
     * ("image:<id>") to the picture's file path.
     */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            return queryDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
        }
        return getRealPath(context, uri);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                selection, selectionArgs, null);
        if (cursor != null) {
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (index >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(index);
            }
            cursor.close();
        }
        return path;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Length where a Chinese character counts 2 and any other character 1.
     */
    public static int getStringLength(String s) {
        int length = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            length += (c >= '\u4e00' && c <= '\u9fa5') ? 2 : 1;
        }
        return length;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean isEmail(String s) {
        return s.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    }

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then 9 digits.
     */
    public static boolean isPhoneNumberValid(String s) {
        return s.matches("1[3-9]\\d{9}");
    }

    /**
     * True when s is one or more ASCII letters.
     */
    public static boolean isLetter(String s) {
        return s.matches("[A-Za-z]+");
    }

    /**
     * True when s is one or more ASCII letters or digits (the password rule).
     */
    public static boolean isNoChineseWord(String s) {
        return s.matches("[A-Za-z0-9]+");
    }

    /**
     * The rotation the picture's EXIF orientation asks for: 0, 90, 180 or 270.
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A new bitmap: bitmap turned by degree clockwise. The bitmap passed in is left as it is.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Click listener that drops clicks coming within MIN_CLICK_DELAY_TIME of the last one taken,
     * so a double tap submits once.
     */
    public static abstract class OnMultiClickListener implements View.OnClickListener {
        private static final long MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime = -MIN_CLICK_DELAY_TIME;

        public abstract void onMultiClick(View v);

        @Override
        public void onClick(View v) {
            long now = SystemClock.elapsedRealtime();
            if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = now;
                onMultiClick(v);
            }
        }
    }
}
