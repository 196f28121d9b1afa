package com.shopping.mall.kuayu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.shopping.mall.kuayu.application.MyApplication;

/**
 * Opens a screen without extras from the foreground activity (from the application, in a new task,
 * when no activity is open).
 */
public class IntentUtils {

    public static void startActivity(Class<?> cls) {
        Activity current = ActivityManager.getInstance().currentActivity();
        Context context = current != null ? current : MyApplication.getApplication();
        Intent intent = new Intent(context, cls);
        if (current == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
