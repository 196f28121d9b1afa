package com.shopping.mall.kuayu.utils;

import android.content.Context;

import java.io.File;

/**
 * Files in the app's internal cache folder.
 */
public class FileUtil {

    /**
     * The file (or folder) named name inside the app's cache folder; it is not created.
     */
    public static File getInternalCacheDirectory(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }
}
