package com.shopping.mall.kuayu.http;

import android.util.Log;

/**
 * Log output of the http layer.
 */
public class LogUtils {

    private static final String TAG = "http";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
