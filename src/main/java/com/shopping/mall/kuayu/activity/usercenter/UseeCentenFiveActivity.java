/*
 * initViews chooses where the form's data comes from. When the intent carries the "name" or
 * "bank_account" key, it fills the seven fields straight from the extras; otherwise loadUserInfo
 * asks the server. fill passes every value through text, so null and the text null both show as
 * empty. Submit checks the form in onClick and then save posts all seven fields. Both requests
 * share one listener that tells them apart by what (5 to load, 15 to save); it shows mWaitDialog
 * in onStart and dismisses it in onFinish.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.ChanModel;
import com.shopping.mall.kuayu.model.GetUserinfo;
import com.shopping.mall.kuayu.model.data.GetUserinfoData;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.MD5;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * The receiving accounts that withdrawals are paid to: the real name, the bank card, WeChat and
 * Alipay. They come filled from UserCenterActivity's extras ("name", "bank_name",
 * "bank_account", "bank_address", "weixin_account", "alipay_account", "alipay_name"); started
 * without them (from the withdrawal screen) they are loaded from the user info. Saving sends them
 * with EDIT_USER_INFO.
 */
public class UseeCentenFiveActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    EditText ed_five_bname;
    EditText ed_five_bank_name;
    EditText ed_five_bank_account;
    EditText ed_five_bank_address;
    EditText ed_five_weixin;
    EditText ed_five_alipay;
    EditText ed_five_alipay_name;
    Button btn_five_submit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usee_centen_five);
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        ed_five_bname = (EditText) findViewById(R.id.ed_five_bname);
        ed_five_bank_name = (EditText) findViewById(R.id.ed_five_bank_name);
        ed_five_bank_account = (EditText) findViewById(R.id.ed_five_bank_account);
        ed_five_bank_address = (EditText) findViewById(R.id.ed_five_bank_address);
        ed_five_weixin = (EditText) findViewById(R.id.ed_five_weixin);
        ed_five_alipay = (EditText) findViewById(R.id.ed_five_alipay);
        ed_five_alipay_name = (EditText) findViewById(R.id.ed_five_alipay_name);
        btn_five_submit = (Button) findViewById(R.id.btn_five_submit);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.screens_five_title));
        // hasExtra is true even for a key mapped to null, so a caller that passes only one of the
        // two keys still skips the server; the other extras then read as null and show empty.
        if (getIntent().hasExtra("name") || getIntent().hasExtra("bank_account")) {
            fill(getIntent().getStringExtra("name"), getIntent().getStringExtra("bank_name"),
                    getIntent().getStringExtra("bank_account"), getIntent().getStringExtra("bank_address"),
                    getIntent().getStringExtra("weixin_account"), getIntent().getStringExtra("alipay_account"),
                    getIntent().getStringExtra("alipay_name"));
        } else {
            loadUserInfo();
        }
    }

    private void fill(String bname, String bankName, String bankAccount, String bankAddress, String weixin,
                      String alipay, String alipayName) {
        ed_five_bname.setText(text(bname));
        ed_five_bank_name.setText(text(bankName));
        ed_five_bank_account.setText(text(bankAccount));
        ed_five_bank_address.setText(text(bankAddress));
        ed_five_weixin.setText(text(weixin));
        ed_five_alipay.setText(text(alipay));
        ed_five_alipay_name.setText(text(alipayName));
    }

    /**
     * Both a real null and the text null become an empty field; any other value, including blanks,
     * is kept as given.
     */
    private static String text(String value) {
        return value == null || "null".equals(value) ? "" : value;
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_five_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_five_submit:
                // Each value is trimmed first, so a field of only spaces counts as empty.
                String bname = ed_five_bname.getText().toString().trim();
                String bankAccount = ed_five_bank_account.getText().toString().trim();
                String weixin = ed_five_weixin.getText().toString().trim();
                String alipay = ed_five_alipay.getText().toString().trim();
                // The checks run in order and stop at the first failure: a real name is required,
                // then at least one of bank card, WeChat or Alipay, then a bank name whenever a
                // card number is given. For example, a name plus only an Alipay account passes. A
                // name plus a card number without its bank passes the second check and stops at
                // the third. Bank address and Alipay name are never required.
                if (TextUtils.isEmpty(bname)) {
                    toast("请输入真实姓名");
                } else if (TextUtils.isEmpty(bankAccount) && TextUtils.isEmpty(weixin) && TextUtils.isEmpty(alipay)) {
                    toast("请至少填写一个收款账户");
                } else if (!TextUtils.isEmpty(bankAccount) && TextUtils.isEmpty(ed_five_bank_name.getText().toString().trim())) {
                    toast("请输入开户银行");
                } else {
                    save();
                }
                break;
        }
    }

    /**
     * Loads the user info (what 5) to fill the form.
     */
    private void loadUserInfo() {
        // Without a network the form stays as the layout left it and no request is made.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        }
        String mobile = SharePreferencesUtil.getStr(this, "USER_MOBILE");
        String token = SharePreferencesUtil.getStr(this, "TOKEN");
        String userId = SharePreferencesUtil.getStr(this, "USER_ID");
        // A new dialog is made for each request; onStart shows it and onFinish dismisses it.
        mWaitDialog = new WaitDialog(this);
        Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_USER_INFO, RequestMethod.POST);
        request.add(PostData.mobile, mobile);
        request.add(PostData.user_id, userId);
        request.add(PostData.token, token);
        // The signature is the MD5 of mobile, token, user id and PostData.key concatenated in
        // exactly that order.
        request.add(PostData.sign, MD5.GetMD5Code(mobile + token + userId + PostData.key));
        // The limit is six seconds each for connecting and reading.
        request.setConnectTimeout(6000);
        request.setReadTimeout(6000);
        // what 5 marks this as the load in the shared listener; onSucceed fills the form only for
        // that value.
        requestQueue.add(5, request, onResponseListener);
    }

    /**
     * Saves the accounts (what 15); the backend keeps only the fields sent.
     */
    private void save() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        }
        mWaitDialog = new WaitDialog(this);
        Request<String> request = NoHttp.createStringRequest(NetWorkAddress.EDIT_USER_INFO, RequestMethod.POST);
        // The save request carries user id and token but, unlike the load, no mobile and no sign.
        request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
        request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
        // Every field is sent, empty ones as empty strings, including the unchecked bank address
        // and Alipay name.
        request.add("bname", ed_five_bname.getText().toString().trim());
        request.add("bank_name", ed_five_bank_name.getText().toString().trim());
        request.add("bank_account", ed_five_bank_account.getText().toString().trim());
        request.add("bank_address", ed_five_bank_address.getText().toString().trim());
        request.add("weixin_account", ed_five_weixin.getText().toString().trim());
        request.add("alipay_account", ed_five_alipay.getText().toString().trim());
        request.add("alipay_name", ed_five_alipay_name.getText().toString().trim());
        request.setConnectTimeout(6000);
        request.setReadTimeout(6000);
        // what 15 marks the save; onSucceed closes the screen only for that value and code 0.
        requestQueue.add(15, request, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // The dialog is shown only if it is not already up and the activity is not finishing,
            // since showing a dialog over a finishing activity can fail.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !UseeCentenFiveActivity.this.isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // A non-200 answer is dropped with no message; onFinish still dismisses the dialog.
            if (response.getHeaders().getResponseCode() != 200) {
                return;
            }
            switch (what) {
                case 5:
                    GetUserinfo userinfo = json.fromJson(response.get(), GetUserinfo.class);
                    // Code "0" with data fills the form; any other code, or a missing data object,
                    // shows the server's message instead.
                    if ("0".equals(userinfo.getCode()) && userinfo.getData() != null) {
                        GetUserinfoData data = userinfo.getData();
                        // The user info's bname goes into the real-name field, matching the key
                        // that save sends it back under.
                        fill(data.getBname(), data.getBank_name(), data.getBank_account(), data.getBank_address(),
                                data.getWeixin_account(), data.getAlipay_account(), data.getAlipay_name());
                    } else {
                        toast(userinfo.getMsg());
                    }
                    break;
                case 15:
                    ChanModel chanModel = json.fromJson(response.get(), ChanModel.class);
                    // The message is shown whatever the code; only code "0" closes the screen,
                    // otherwise the form stays open for correction.
                    toast(chanModel.getMsg());
                    if ("0".equals(chanModel.getCode())) {
                        defaultFinish();
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // One message serves both requests, since what is not examined.
            toast("网络繁忙，请稍后再试");
        }

        @Override
        public void onFinish(int what) {
            // Runs after both success and failure, so the dialog closes whichever way the request
            // ended.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };
}
