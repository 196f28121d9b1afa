package com.shopping.mall.kuayu.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's string preferences (one file). Holds the login state: USER_ID, TOKEN and USER_MOBILE,
 * written by the login screen and removed on log out.
 */
public class SharePreferencesUtil {

    private static final String FILE_NAME = "kuayu_config";

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, or "" when the key was never written.
     */
    public static String getStr(Context context, String key) {
        return getSp(context).getString(key, "");
    }

    public static void putStr(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).commit();
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).commit();
    }
}
