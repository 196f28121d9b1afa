package com.shopping.mall.kuayu.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes image files scaled down to at most 800 x 800 pixels.
 */
public class BitmapUtil {

    private static final int MAX_SIZE = 800;

    /**
     * The image at path, sampled down so neither side exceeds 800 px; null when it cannot be read.
     */
    public static Bitmap getimage(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
