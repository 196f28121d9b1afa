/*
 * Asks the server once whether a newer app version exists and, if so, shows a non-cancelable
 * dialog with the offered version and change log. Its button opens the download page in a browser
 * or store. Failures of the request, of JSON parsing, or a finishing activity all end the check
 * without any message.
 */
package com.shopping.mall.kuayu.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * App update check: sends the installed version to Update/index; code 1 means a newer version is
 * offered, shown in a dialog that leads to the download page.
 */
public class UpdataUtil {

    /**
     * Sent when the installed version name cannot be read; the same as HomeActivity's update check.
     */
    private static final String DEFAULT_VERSION = "2.2.4";
    /**
     * Opened with ACTION_VIEW, so whichever installed app handles web links shows it.
     */
    private static final String DOWNLOAD_URL = "https://a.app.qq.com/o/simple.jsp?pkgname=com.shopping.mall.kuayu&from=singlemessage";

    public static void updata(final Activity activity) {
        HashMap<String, Object> body = new HashMap<>();
        // The installed version name goes under "banben", for example "2.3.0", or DEFAULT_VERSION
        // when none is readable.
        body.put("banben", versionName(activity));
        RetrofitFactory.getInstance().updata(body).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // A finishing activity cannot show the dialog, so the result is dropped when the
                // user has already left the screen.
                if (!response.isSuccessful() || activity.isFinishing()) {
                    return;
                }
                try {
                    // A null body serializes to "null", which the JSONObject constructor rejects
                    // with a JSONException caught below.
                    JSONObject json = new JSONObject(new Gson().toJson(response.body()));
                    // Gson turns numbers into doubles, so code 1 arrives as 1.0; getInt still
                    // reads it as 1. A missing code throws and is caught.
                    if (json.getInt("code") != 1) {
                        return;
                    }
                    JSONObject data = json.optJSONObject("data");
                    // Without a data object, the title ends with an empty version and the message
                    // is empty.
                    String version = data != null ? data.optString("benban") : "";
                    String log = data != null ? data.optString("rizhi") : "";
                    new AlertDialog.Builder(activity)
                            .setTitle("是否升级到" + version + "版本？")
                            .setMessage(log)
                            .setCancelable(false)
                            .setNegativeButton("取消", null)
                            .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_URL)));
                                    } catch (ActivityNotFoundException e) {
                                        ToastUtil.makeText(activity, "无法打开下载页面");
                                    }
                                }
                            }).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // The check is silent when the server cannot be reached.
            }
        });
    }

    /**
     * Returns the manifest version name, or DEFAULT_VERSION when it is empty or the package cannot
     * be found.
     */
    private static String versionName(Activity activity) {
        try {
            String name = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            return TextUtils.isEmpty(name) ? DEFAULT_VERSION : name;
        } catch (PackageManager.NameNotFoundException e) {
            return DEFAULT_VERSION;
        }
    }
}
