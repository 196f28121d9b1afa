package com.shopping.mall.kuayu.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.shopping.mall.kuayu.activity.home.StatusBarUtil;

/**
 * Status bar colour and icon colour of a screen.
 */
public class ChangedStausColor {

    /**
     * Paints the status bar in color ("#rrggbb"); a light colour also gets dark icons (Android 6+).
     */
    public static void StausColor(Activity activity, String color) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        int value = Color.parseColor(color);
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(value);
        double luminance = (0.299 * Color.red(value) + 0.587 * Color.green(value) + 0.114 * Color.blue(value)) / 255;
        changStatusIconCollor(activity, luminance > 0.5);
    }

    /**
     * Dark (true) or light (false) status bar icons; Android 6+ only.
     */
    public static void changStatusIconCollor(Activity activity, boolean dark) {
        StatusBarUtil.changStatusIconCollor(activity, dark);
    }
}
