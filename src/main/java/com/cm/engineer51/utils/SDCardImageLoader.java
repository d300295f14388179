package com.cm.engineer51.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads thumbnails of local image files off the main thread, keeping decoded bitmaps in an
 * LruCache. The caller sets the ImageView's tag to the file path first: a result is shown only
 * if the view still carries that path, so recycled rows never show another row's picture.
 */
public class SDCardImageLoader {
    private LruCache<String, Bitmap> imageCache;
    private ExecutorService executorService = Executors.newFixedThreadPool(2);
    private Handler handler = new Handler(Looper.getMainLooper());
    private int width;
    private int height;

    /**
     * width and height are the size the thumbnails are shown at.
     */
    public SDCardImageLoader(int width, int height) {
        this.width = width;
        this.height = height;
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        imageCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    /**
     * Shows filePath in imageView. sampleRate is the least down-sampling applied (2 = half width
     * and height); large pictures are sampled further down to about the thumbnail size.
     */
    public void loadImage(final int sampleRate, final String filePath, final ImageView imageView) {
        Bitmap bmp = imageCache.get(filePath);
        if (bmp != null) {
            imageView.setImageBitmap(bmp);
            return;
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(sampleRate, filePath);
                if (bitmap == null) {
                    return;
                }
                imageCache.put(filePath, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (filePath.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap decode(int sampleRate, String filePath) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opt);
        int fit = Math.min(opt.outWidth / Math.max(width, 1), opt.outHeight / Math.max(height, 1));
        opt.inSampleSize = Math.max(sampleRate, fit);
        opt.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, opt);
    }
}
