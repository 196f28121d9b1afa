/*
 * Checks connectivity with ConsUtils and, only when offline, shows a dialog whose settings button
 * opens the system wireless settings. Nothing is returned to the caller.
 */
package com.shopping.mall.kuayu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Warns when the device is offline and offers the network settings.
 */
public class IsInternetManger {

    public static void checkNetwork(final Activity activity) {
        // When a connection exists the method returns at once, so it is cheap to call on every
        // screen start.
        if (ConsUtils.isNetworkConnected(activity)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("网络提示")
                .setMessage("当前网络不可用，请检查网络设置")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Some devices have no activity for this action; the catch turns that
                            // into a toast instead of a crash.
                            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        } catch (ActivityNotFoundException e) {
                            ToastUtil.makeText(activity, "无法打开网络设置");
                        }
                    }
                }).show();
    }
}
