package com.shopping.mall.kuayu.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.shopping.mall.kuayu.activity.LogActivity;
import com.shopping.mall.kuayu.utils.ActivityManager;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.RequestQueue;

/**
 * Base of the app's screens. onCreate only prepares the shared members; each screen sets its own
 * content view and calls initViews() and initEvents() itself. Screens pass themselves as the click
 * listener of their views and override onClick.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context context;
    protected Gson json;
    protected RequestQueue requestQueue;
    protected WaitDialog mWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        json = new Gson();
        requestQueue = NoHttp.newRequestQueue();
        mWaitDialog = new WaitDialog(this);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        // Replies to this screen's requests are not delivered once it is gone.
        requestQueue.cancelAll();
        ActivityManager.getInstance().removeActivity(this);
    }

    protected void initViews() {
    }

    protected void initEvents() {
    }

    @Override
    public void onClick(View v) {
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(int resId) {
        toast(getString(resId));
    }

    /**
     * Closes this screen.
     */
    public void defaultFinish() {
        finish();
    }

    /**
     * Logs out: forgets the stored login (USER_ID, TOKEN, USER_MOBILE) and opens the login screen.
     */
    public void logError(Activity activity) {
        SharePreferencesUtil.remove(activity, "USER_ID");
        SharePreferencesUtil.remove(activity, "TOKEN");
        SharePreferencesUtil.remove(activity, "USER_MOBILE");
        activity.startActivity(new Intent(activity, LogActivity.class));
    }
}
