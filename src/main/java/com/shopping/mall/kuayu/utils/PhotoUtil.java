package com.shopping.mall.kuayu.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image compression for uploads.
 */
public class PhotoUtil {

    /**
     * Reads srcPath (scaled to at most 800 px a side) and writes it to targetPath as JPEG at the given
     * quality (0-100). Returns false, leaving targetPath untouched, when the source cannot be read.
     */
    public static boolean compressImage(String srcPath, String targetPath, int quality) {
        Bitmap bitmap = BitmapUtil.getimage(srcPath);
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(targetPath);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
