package com.shopping.mall.kuayu.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;

/**
 * Small shared helpers: connectivity, money subtraction, asset text and the picture folder.
 */
public class ConsUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * a minus b for two money strings, with two decimals, e.g. ("198.00", "20.5") gives "177.50".
     * An empty value counts as 0.
     */
    public static String subMath(String a, String b) {
        BigDecimal x = new BigDecimal(TextUtils.isEmpty(a) ? "0" : a.trim());
        BigDecimal y = new BigDecimal(TextUtils.isEmpty(b) ? "0" : b.trim());
        return x.subtract(y).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * The whole text of an asset file (UTF-8), or "" when it cannot be read.
     */
    public static String getJson(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * The folder albumName inside the public pictures folder, created when missing.
     */
    public static File getAlbumStorageDir(String albumName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }
}
