/*
 * Returns the screen height in pixels.
 */
package com.shopping.mall.kuayu.utils;

import android.content.Context;

/**
 * Screen size in pixels.
 */
public class WindowManagerUtils {

    public static int getHeight(Context context) {
        // Uses the current resource display metrics, so the value follows orientation changes.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
