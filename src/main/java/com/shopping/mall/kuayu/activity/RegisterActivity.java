/*
 * Drives a registration screen: the user fills in a phone number, a picture captcha, an SMS code,
 * a password twice and an optional invitation code, then submits. Tapping the send button checks
 * the phone and captcha locally, starts a 60-second countdown on the button and posts an SMS
 * request tagged 2. Tapping register runs a chain of local checks and posts the form as a request
 * tagged 3. One shared listener routes both replies by tag, showing and dismissing a wait dialog
 * around each call. The agreement checkbox state is mirrored into a flag that gates registration.
 */
package com.shopping.mall.kuayu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.web.RegistrationProtocolActivity;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.Sendsms;
import com.shopping.mall.kuayu.utils.AesUtils;
import com.shopping.mall.kuayu.utils.CodeUtils;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.MD5;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.net.ProtocolException;

/**
 * Handles clicks for every wired view itself, branching on view id in onClick; views are injected
 * by ButterKnife in onCreate before initViews and initEvents use them.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.ed_user_phone)
    EditText ed_user_phone;
    @BindView(R.id.ed_user_verification_code)
    EditText ed_user_verification_code;
    @BindView(R.id.btn_send_verification_code)
    Button btn_send_verification_code;
    @BindView(R.id.ed_user_pwd)
    EditText ed_user_pwd;
    @BindView(R.id.ed_user_pwd_s)
    EditText ed_user_pwd_s;
    @BindView(R.id.ed_invitation_code)
    EditText ed_invitation_code;
    @BindView(R.id.btn_log)
    Button btn_log;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.chebox_yes)
    CheckBox chebox_yes;
    @BindView(R.id.text_message)
    TextView text_message;
    /**
     * Text field where the user types the characters shown in the captcha image below.
     */
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Shows the captcha bitmap; CodeUtils keeps the matching code, so each new bitmap replaces the
     * code that sendPhoneCode checks against.
     */
    @BindView(R.id.iv_code)
    ImageView iv_code;

    /**
     * 注册协议
     */
    public boolean isMyChecked = false;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must happen before initViews and initEvents, since both touch the injected views
        // and would hit null fields otherwise.
        ButterKnife.bind(this);
        initViews();
        initEvents();

        // Encrypts a fixed string with AesUtils, decrypts the result and logs both forms; nothing
        // else on this screen reads these values.
        AesUtils mAes = new AesUtils();

        String mString = "1234f8c4f030d6d61b6eed7e6bbfd534bcba10003Android";
        byte[] mBytes = null;

        try {
            // getBytes with a charset name declares a checked exception, so the catch is required;
            // if it fires, mBytes stays null and is still passed to encrypt.
            mBytes = mString.getBytes("UTF8");
        } catch (Exception ex) {
            Log.i("qing", "MainActivity----catch");
        }

        String enString = mAes.encrypt(mBytes);
        Log.e("jiami", "加密后：" + enString);


        String deString = mAes.decrypt(enString);
        Log.e("jiemi", "解密后：" + deString);
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.str_user_register));
        imag_button_close.setVisibility(View.VISIBLE);

        // setCompoundDrawables draws nothing unless the drawable already has bounds, so they are
        // set to its intrinsic minimum size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);

        // Creates the first captcha when the screen opens; the user can request a new one by
        // tapping the image.
        iv_code.setImageBitmap(CodeUtils.getInstance().createBitmap());

    }

    @Override
    protected void initEvents() {
        isMyChecked = true;
        // The checkbox is ticked before its listener is attached, so no change callback runs here;
        // the flag is set directly on the line above instead.
        chebox_yes.setChecked(true);

        btn_send_verification_code.setOnClickListener(this);
        btn_log.setOnClickListener(this);
        imag_button_close.setOnClickListener(this);
        intent = getIntent();
        text_message.setOnClickListener(this);
        chebox_yes.setOnCheckedChangeListener(new CheckBoxListener());

        iv_code.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send_verification_code:
                sendPhoneCode();
                break;
            case R.id.btn_log:
                checkData();
                break;
            case R.id.text_message:
                // This local Intent hides the intent field for the rest of the case.
                Intent intent = new Intent(this, RegistrationProtocolActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_code:
                iv_code.setImageBitmap(CodeUtils.getInstance().createBitmap());
                break;
            case R.id.imag_button_close:
                defaultFinish();
                break;
            default:
                break;
        }
    }

    /**
     * Requires a non-empty phone, then a non-empty captcha entry, then a case-insensitive match
     * against the current captcha code. The emptiness check trims the entry, but the comparison
     * uses the raw text, so " ab12" would fail against "AB12".
     */
    private void sendPhoneCode() {
        if (!TextUtils.isEmpty(ed_user_phone.getText().toString().trim())) {
            if (TextUtils.isEmpty(et_code.getText().toString().trim())) {
                toast("请输入数字验证码");
            } else if (!CodeUtils.getInstance().getCode().equalsIgnoreCase(et_code.getText().toString())) {
                toast("数字验证码有误");
            } else {
                SendCode();
            }

        } else {
            toast(getString(R.string.str_error_mobile_empty));

        }
    }

    /**
     * Starts the countdown before the request is sent, so the button is locked even if the call
     * later fails. The sign is the MD5 of phone + "1" + key; the "1" is the same value sent as
     * s_type. For phone 13800000000, the hashed text is "138000000001" followed by the key. Tag 2
     * routes the reply to the SMS branch of the listener.
     */
    private void SendCode() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            countdown = new Countdown(60000, 1000);
            countdown.start();
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.SEND_SMS, RequestMethod.POST);
            request.add(PostData.mobile, ed_user_phone.getText().toString().trim());
            request.add(PostData.s_type, "1");
            request.add(PostData.sign, MD5.GetMD5Code(ed_user_phone.getText().toString().trim() + "1" + PostData.key));
            Log.e("sign", MD5.GetMD5Code(ed_user_phone.getText().toString().trim() + "1" + PostData.key));
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(2, request, onResponseListener);
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one message is shown. The length
     * rule of at least 6 is applied to the confirmation field, while the first password is only
     * checked for emptiness. The equality test compares untrimmed text, but register sends trimmed
     * values. For example, "abc123" in both fields passes and calls register.
     */
    private void checkData() {

        if (TextUtils.isEmpty(ed_user_phone.getText().toString().trim())) {
            toast(getString(R.string.str_error_empity_phone));
        } else if (TextUtils.isEmpty(ed_user_verification_code.getText().toString().trim())) {
            toast(getString(R.string.str_error_empty_version_code));
        } else if (TextUtils.isEmpty(ed_user_pwd.getText().toString().trim())) {
            toast(getString(R.string.str_error_empity_pwd));
        } else if (ed_user_pwd_s.getText().toString().trim().length() < 6) {
            toast(getString(R.string.str_error_length_pwd));
        } else if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else if (!isMyChecked) {
            toast("请先同意注册协议");
        } else if (ed_user_pwd.getText().toString().equals(ed_user_pwd_s.getText().toString())) {
            register();
        } else {
            toast(getString(R.string.str_user_pwd_error));
        }
    }

    private void register() {
        // A new dialog is created on every submit; onStart shows it and onFinish or onFailed
        // dismisses it.
        mWaitDialog = new WaitDialog(this);
        Request<String> request = NoHttp.createStringRequest(NetWorkAddress.DO_REG, RequestMethod.POST);
        request.add(PostData.mobile, ed_user_phone.getText().toString().trim());
        request.add(PostData.password, ed_user_pwd.getText().toString().trim());
        request.add(PostData.mobile_code, ed_user_verification_code.getText().toString().trim());
        request.add(PostData.password2, ed_user_pwd_s.getText().toString().trim());
        request.add(PostData.re_code, ed_invitation_code.getText().toString().trim());
        Log.e("mobile", ed_user_phone.getText().toString().trim());
        Log.e("mobile_code", ed_user_verification_code.getText().toString().trim());
        Log.e("re_code", ed_invitation_code.getText().toString().trim());

        request.setConnectTimeout(6000);
        request.setReadTimeout(6000);
        // Tag 3 routes the reply to the registration branch of the shared listener.
        requestQueue.add(3, request, onResponseListener);
        Log.e("url", request.url());
    }

    /**
     * Shared by both requests and told apart by the what tag: 2 is the SMS request, 3 is
     * registration. Replies that do not have HTTP 200 produce no message.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Shows the dialog only when one exists, is not already showing and the activity is
            // not finishing; before any register call mWaitDialog may still be null, and the SMS
            // request then shows no dialog.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what == 2) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    Log.e("code", response.get().toString());
                    // Both replies are parsed as Sendsms, and a code of "0" is treated as success;
                    // any other code shows the server's msg.
                    smsCodeData = json.fromJson(response.get().toString(), Sendsms.class);
                    if ("0".equals(smsCodeData.getCode())) {
                        toast("验证码发送成功");
                    } else {
                        toast("" + smsCodeData.getMsg());
                    }
                }
            } else if (what == 3) {
                int responseCode = response.getHeaders().getResponseCode();
                Log.e("register__", response.get().toString());
                if (responseCode == 200) {
                    smsCodeData = json.fromJson(response.get().toString(), Sendsms.class);
                    if ("0".equals(smsCodeData.getCode())) {
                        toast("您已成功注册成为星禾会员！");
                        // Closes the screen after a successful registration.
                        defaultFinish();
                    } else {
                        toast(smsCodeData.getMsg());
                    }
                }

            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Logs the exception message, then every branch below does the same dismissal, so the
            // error type changes nothing the user sees.
            Log.e("eeee", response.getException().getMessage());
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof TimeoutError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof UnKnownHostError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof URLError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof NotFoundCacheError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }

        }

        @Override
        public void onFinish(int what) {
            // Runs after success or failure, so the dialog is closed even when onSucceed shows
            // nothing.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };
    /**
     * Replaced with a new timer on each SendCode call.
     */
    private Countdown countdown;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // requestQueue comes from BaseActivity; the null check guards cancelling by this
            // activity's sign when no queue exists.
            requestQueue.cancelBySign(this);
        }
    }

    /**
     * Holds the most recently parsed reply from either request.
     */
    Sendsms smsCodeData;

    /**
     * Locks the SMS button while counting down and unlocks it when time runs out.
     */
    class Countdown extends CountDownTimer {

        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the clickable style and text so the user can ask for a new SMS code.
            btn_send_verification_code.setBackgroundResource(R.color.color_version_code_bg);
            btn_send_verification_code.setTextColor(Color.WHITE);
            btn_send_verification_code.setText("点击可重新获取");
            btn_send_verification_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_send_verification_code.setClickable(false);

            btn_send_verification_code.setBackgroundResource(R.color.color_white);
            btn_send_verification_code.setTextColor(Color.rgb(77, 77, 77));
            // Integer division drops the milliseconds, so 45800 remaining shows as 45 seconds.
            btn_send_verification_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }

    class CheckBoxListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Keeps isMyChecked equal to the checkbox on every toggle.
            if (isChecked) {
                isMyChecked = true;
            } else {
                isMyChecked = false;
            }
        }
    }

}
