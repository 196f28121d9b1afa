/*
 * Hands an address to an installed map app. Each public method encodes the address into that app's
 * URI, and open pins the intent to the app's package so no other handler is chosen.
 */
package com.shopping.mall.kuayu.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens navigation to an address in Baidu Maps or Gaode (AMap); a toast when the app is missing.
 */
public class IntentMapUtils {

    public static void invokingBD(Context context, String address) {
        // Uri.encode escapes spaces and reserved characters, so an address containing "&" cannot
        // break the query.
        Uri uri = Uri.parse("baidumap://map/geocoder?src=com.shopping.mall.kuayu&address=" + Uri.encode(address));
        open(context, uri, "com.baidu.BaiduMap", "请先安装百度地图");
    }

    public static void invokingGD(Context context, String address) {
        Uri uri = Uri.parse("androidamap://keywordNavi?sourceApplication=com.shopping.mall.kuayu&style=2&keyword="
                + Uri.encode(address));
        open(context, uri, "com.autonavi.minimap", "请先安装高德地图");
    }

    private static void open(Context context, Uri uri, String mapPackage, String missingText) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(mapPackage);
        // NEW_TASK lets a non-activity context, such as the application, start the map app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.makeText(context, missingText);
        }
    }
}
