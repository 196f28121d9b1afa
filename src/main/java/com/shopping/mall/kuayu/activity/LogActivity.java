/*
 * Handles log-in. onClick checks that a mobile and a password were entered, and login posts them
 * over NoHttp. The shared onResponseListener shows a wait dialog while the request runs, then
 * parses the reply into a LogBean. On code "0" with data, it writes USER_ID, TOKEN and USER_MOBILE
 * to shared preferences before closing the screen. mWaitDialog, requestQueue, json, context, toast
 * and defaultFinish are not declared here and come from BaseActivity or above. The remaining links
 * open registration and the two agreement screens.
 */
package com.shopping.mall.kuayu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.newactivity.UserXieyiActivity;
import com.shopping.mall.kuayu.activity.newactivity.YinsiXieyiActivity;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.LogBean;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * Log in with mobile and password. A successful reply is stored as the login state (USER_ID,
 * TOKEN, USER_MOBILE) that every screen reads, and the screen closes. Leads to registration and to
 * the user agreement and privacy policy.
 */
public class LogActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    EditText ed_log_mobile;
    EditText ed_log_pwd;
    Button btn_log_in;
    TextView tv_log_register;
    TextView tv_log_xieyi;
    TextView tv_log_yinsi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be looked up before initViews and initEvents run, because both use these
        // fields; calling either earlier would dereference null.
        setContentView(R.layout.activity_log);
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        ed_log_mobile = (EditText) findViewById(R.id.ed_log_mobile);
        ed_log_pwd = (EditText) findViewById(R.id.ed_log_pwd);
        btn_log_in = (Button) findViewById(R.id.btn_log_in);
        tv_log_register = (TextView) findViewById(R.id.tv_log_register);
        tv_log_xieyi = (TextView) findViewById(R.id.tv_log_xieyi);
        tv_log_yinsi = (TextView) findViewById(R.id.tv_log_yinsi);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.screens_log_title));
        // The last mobile that logged in is offered again.
        ed_log_mobile.setText(SharePreferencesUtil.getStr(this, "USER_MOBILE"));
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_log_in.setOnClickListener(this);
        tv_log_register.setOnClickListener(this);
        tv_log_xieyi.setOnClickListener(this);
        tv_log_yinsi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_log_in:
                // Both inputs are trimmed, so input of spaces only counts as empty, and spaces
                // around the password are never sent.
                String mobile = ed_log_mobile.getText().toString().trim();
                String password = ed_log_pwd.getText().toString().trim();
                // The mobile is checked first, so when both fields are empty only 请输入手机号 appears.
                if (TextUtils.isEmpty(mobile)) {
                    toast("请输入手机号");
                } else if (TextUtils.isEmpty(password)) {
                    toast("请输入密码");
                } else {
                    login(mobile, password);
                }
                break;
            case R.id.tv_log_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_log_xieyi:
                startActivity(new Intent(this, UserXieyiActivity.class));
                break;
            case R.id.tv_log_yinsi:
                startActivity(new Intent(this, YinsiXieyiActivity.class));
                break;
        }
    }

    /**
     * Posts mobile and password to the login endpoint.
     */
    private void login(String mobile, String password) {
        // The request stops here, before the wait dialog is created, so with no network neither a
        // dialog nor a request appears.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        }
        // A new dialog is made on each attempt; onStart shows it and onFinish dismisses it.
        mWaitDialog = new WaitDialog(this);
        Request<String> request = NoHttp.createStringRequest(NetWorkAddress.LOGIN, RequestMethod.POST);
        request.add(PostData.mobile, mobile);
        request.add(PostData.password, password);
        // Connect and read each allow 6000 ms, and a timeout is reported through onFailed.
        request.setConnectTimeout(6000);
        request.setReadTimeout(6000);
        // The request is queued under what = 1, the value onSucceed checks before handling a
        // reply.
        requestQueue.add(1, request, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Showing a dialog on an activity that is already finishing makes Android throw, so
            // the dialog is skipped in that case.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !LogActivity.this.isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what != 1) {
                return;
            }
            // Any HTTP status other than 200 is treated as failure without parsing the body.
            if (response.getHeaders().getResponseCode() != 200) {
                toast("登录失败，请稍后再试");
                return;
            }
            LogBean logBean;
            try {
                logBean = json.fromJson(response.get(), LogBean.class);
            } catch (JsonSyntaxException e) {
                toast("登录失败，请稍后再试");
                return;
            }
            // Only a "0" reply with its data is stored; any other reply shows the server's
            // message (wrong password, unknown mobile) and leaves the login state as it was.
            if ("0".equals(logBean.getCode()) && logBean.getData() != null) {
                // Each value is written as text, because "" + turns whatever type the getter
                // returns into its string form.
                SharePreferencesUtil.putStr(LogActivity.this, "USER_ID", "" + logBean.getData().getUser_id());
                SharePreferencesUtil.putStr(LogActivity.this, "TOKEN", "" + logBean.getData().getToken());
                SharePreferencesUtil.putStr(LogActivity.this, "USER_MOBILE", "" + logBean.getData().getMobile());
                toast(TextUtils.isEmpty(logBean.getMsg()) ? "登录成功" : logBean.getMsg());
                // The preferences are written before the screen closes, so they are already in
                // place when it goes.
                defaultFinish();
            } else {
                toast(TextUtils.isEmpty(logBean.getMsg()) ? "登录失败" : logBean.getMsg());
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // This covers network errors and timeouts; onFinish still runs afterwards and closes
            // the dialog.
            toast("网络繁忙，请稍后再试");
        }

        @Override
        public void onFinish(int what) {
            // onFinish follows both onSucceed and onFailed, so the dialog closes on either path.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };
}
