/*
 * Runs the withdrawal screen. On create it fills the balance views from the starting intent's
 * extras and then posts a user info request, whose parsed reply is kept in get_userinfo. Picking a
 * payout option in the radio group records its label in contentOptionsPay and copies the matching
 * account from get_userinfo into text_user_title. The submit button checks that label and account,
 * asks for confirmation, and setMoney then posts the withdrawal. Both requests share one listener,
 * which tells them apart by the what value (5 for user info, 28 for withdrawal) and shows and
 * hides the shared wait dialog.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.ChanModel;
import com.shopping.mall.kuayu.model.GetUserinfo;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.MD5;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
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
 * 提现
 */
public class TianxianActivcty extends BaseActivity {

    @BindView(R.id.btn_view_top_send)
    Button btn_view_top_send;

    /**
     * Close button, given a leading drawable in initViews; its click closes the screen through
     * defaultFinish.
     */
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    // 用户余额控件
    @BindView(R.id.te_user_money)
    TextView te_user_money;
    /**
     * Shows the stored account for the chosen payout option; onClick refuses to submit while it is
     * empty.
     */
    @BindView(R.id.text_user_title)
    TextView text_user_title;

    /**
     * Label placed before the account, set to match the chosen option.
     */
    @BindView(R.id.te_chex_title)
    TextView te_chex_title;

          // 待转入红包金额
    @BindView(R.id.te_wait_red)
    TextView te_wait_red;
    /**
     * Filled from the "wait_money" extra, while te_wait_red takes "yet_money" and te_user_money
     * takes "have_money".
     */
    @BindView(R.id.te_get_money)
    TextView te_get_money;
    /**
     * Amount to withdraw, prefilled with "100"; setMoney sends its trimmed text as the money
     * parameter without checking it is numeric.
     */
    @BindView(R.id.ed_user_ger_money)
    EditText ed_user_ger_money;
    /**
     * Prefilled from the stored USER_MOBILE; both requests read that preference directly rather
     * than this field.
     */
    @BindView(R.id.ed_user_mobile_phone)
    EditText ed_user_mobile_phone;

    @BindView(R.id.btn_message_tixian)
    Button btn_message_tixian;
    /**
     * Its click opens WithdrawRecordActivity.
     */
    @BindView(R.id.btn_cancel_tixian)
    Button btn_cancel_tixian;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;


    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    /**
     * Container for the account label and value, made visible once one of the three handled
     * options is picked.
     */
    @BindView(R.id.re_content_message)
    RelativeLayout re_content_message;

    /**
     * Holds the starting intent after initViews, then is replaced by the record screen intent when
     * btn_cancel_tixian is clicked.
     */
    Intent intent;
    /**
     * Text of the checked radio button; null until the first selection, which onClick's isEmpty
     * check catches before setMoney can read it.
     */
    String contentOptionsPay;

    /**
     * Built on the first valid submit and reused afterwards, so its confirm action always calls
     * setMoney with whatever option and amount are current at that moment.
     */
    private AlertDialog comfirmDialog;
    // 提示完善收款信息的对话框
    private AlertDialog perfectInfoDialog;
    /**
     * Null until a user info reply with HTTP 200 is parsed; each such reply replaces it, whatever
     * its code.
     */
    GetUserinfo get_userinfo;

    /**
     * Views are bound before initViews and initEvents because both use the bound fields; initdata
     * runs last so the request starts once the screen is set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tianxian_activcty);
        ButterKnife.bind(this);
        initViews();
        initEvents();
        initdata();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.str_te_xain));
        imag_button_close.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws a drawable only within its bounds, so they are set to its
        // minimum size first.
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        ed_user_mobile_phone.setText(SharePreferencesUtil.getStr(this, "USER_MOBILE"));
        intent = getIntent();
        // A missing extra yields null, which the TextView shows as empty text.
        te_get_money.setText(intent.getStringExtra("wait_money"));
        te_wait_red.setText(intent.getStringExtra("yet_money"));
        te_user_money.setText(intent.getStringExtra("have_money"));
        ed_user_ger_money.setText("100");
    }

    @Override
    protected void initEvents() {
        //  提交
        btn_view_top_send.setOnClickListener(this);
        // 关闭
        imag_button_close.setOnClickListener(this);
        // 提交申请
        btn_message_tixian.setOnClickListener(this);
        // 提现记录
        btn_cancel_tixian.setOnClickListener(this);
        // 支付单选
        radio_group.setOnCheckedChangeListener(radio_group_payListener);
    }

    /**
     * With no network it only shows a toast and sends nothing, so get_userinfo stays null and no
     * account appears when an option is picked.
     */
    private void initdata() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // A new wait dialog is made before queueing so the listener's onStart has one to show.
            mWaitDialog=new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_USER_INFO, RequestMethod.POST);
            request.add(PostData.mobile, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
            // The sign is the MD5 of mobile, token and user id concatenated in that order, then
            // PostData.key; the sent parameters and this string must stay consistent.
            request.add(PostData.sign, MD5.GetMD5Code(SharePreferencesUtil.getStr(this, "USER_MOBILE") + SharePreferencesUtil.getStr(this, "TOKEN") +
                    SharePreferencesUtil.getStr(this, "USER_ID") + PostData.key));
            // Both timeouts are in milliseconds, so connecting and reading may each take up to 6
            // seconds.
            request.setConnectTimeout(6000);
            // 设置一个read超时时间；
            request.setReadTimeout(6000);
            // The what value 5 is how onSucceed recognises the user info reply.
            requestQueue.add(5, request, onResponseListener);
        }
    }

    /**
     * 单选监听
     */
    RadioGroup.OnCheckedChangeListener radio_group_payListener = new RadioGroup.OnCheckedChangeListener() {
        // Uses the group's current checked id rather than checkedId and takes the button's label;
        // a label other than the three handled below is still stored in contentOptionsPay but
        // leaves the account views unchanged.
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // 1.获取选中RadioButton的id
            int radioButtonId = group.getCheckedRadioButtonId();
            /*2.根据id获取radioButton的实例,将checkedId传入findViewById求得RadioButton实例 */
            RadioButton rb = (RadioButton) findViewById(radioButtonId);
            /* 3.获取选中项的文字 */
            contentOptionsPay = rb.getText().toString();
            // The match is on the literal button text, so the labels in the layout must be exactly
            // these strings.
            if (contentOptionsPay.equals("微信")) {
                te_chex_title.setText("微信号:");
                re_content_message.setVisibility(View.VISIBLE);
                // Before the user info request has returned, or when its reply carried no data (a
                // non-zero code), the account shows empty. onClick then refuses to submit until the
                // option is picked again after loading.
                text_user_title.setText(get_userinfo == null || get_userinfo.getData() == null ? "" : get_userinfo.getData().getWeixin_account());
            } else if (contentOptionsPay.equals("支付宝")) {
                re_content_message.setVisibility(View.VISIBLE);
                te_chex_title.setText("支付宝账号:");
                text_user_title.setText(get_userinfo == null || get_userinfo.getData() == null ? "" : get_userinfo.getData().getAlipay_account());
            } else if (contentOptionsPay.equals("银行卡")) {
                re_content_message.setVisibility(View.VISIBLE);
                te_chex_title.setText("银行卡号:");
                text_user_title.setText(get_userinfo == null || get_userinfo.getData() == null ? "" : get_userinfo.getData().getBank_account());
            }
        }
    };

    /**
     * Dispatches on the clicked view's id; ids not listed fall to default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 提交申请
            case R.id.btn_message_tixian:
                // 首先判断他的提交方式    微信是否为空，支付宝是否为空
                if (TextUtils.isEmpty(contentOptionsPay)) {
                    toast("请选择提现方式");
                } else {
                    if (contentOptionsPay.equals("微信")) {
                        // The check is on the account shown from user info, not on anything typed;
                        // a non-empty value falls through the empty branch to the confirmation
                        // dialog.
                        if (!TextUtils.isEmpty(text_user_title.getText().toString().trim())) {
                        } else {
                            toast("请输入微信号");
                            return;
                        }
                    } else if (contentOptionsPay.equals("支付宝")) {
                        if (!TextUtils.isEmpty(text_user_title.getText().toString().trim())) {
                        } else {
                            toast("请输入支付宝账号");
                            return;
                        }
                    } else if (contentOptionsPay.equals("银行卡")) {
                        if (!TextUtils.isEmpty(text_user_title.getText().toString().trim())) {
                        } else {
                            toast("请输入银行卡账号");
                            return;
                        }
                    }
                    // 确认信息对话框
                    if (comfirmDialog == null) {
                        comfirmDialog = new AlertDialog.Builder(this)
                                .setMessage(R.string.str_withdraw_remind)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        setMoney();
                                    }
                                }).create();
                    }
                    comfirmDialog.show();
                }
                break;
            case R.id.btn_cancel_tixian:
                // 提现记录
                intent = new Intent(this, WithdrawRecordActivity.class);
                startActivity(intent);
                break;
            // 关闭
            case R.id.imag_button_close:
                defaultFinish();
                break;
            default:
                break;
        }
    }

    /**
     * 按所选提现方式提交提现申请
     */
    public void setMoney() {
        // Same network guard as initdata: offline, nothing is sent and the screen stays open.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog=new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.WITH_DRAW, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
            // Trimmed once and used both as the parameter and as the first part of the signed
            // string, so the two always agree.
            String money = ed_user_ger_money.getText().toString().trim();
            request.add(PostData.money, money);
            // The w_type value is 3 for WeChat, 2 for Alipay and 1 for bank card. The same digit
            // also goes into the signed string after the user id (the amount comes first), so the
            // parameter and the sign must be changed together.
            if (contentOptionsPay.equals("微信")) {
                request.add(PostData.w_type, "3");
                // Unlike the user info sign, this one is money + token + user id + type + key, with
                // no mobile number.
                request.add(PostData.sign, MD5.GetMD5Code(money+SharePreferencesUtil.getStr(this, "TOKEN")+
                        SharePreferencesUtil.getStr(this, "USER_ID")+"3"+PostData.key));
            } else if (contentOptionsPay.equals("支付宝")) {
                request.add(PostData.w_type, "2");
                request.add(PostData.sign, MD5.GetMD5Code(money+SharePreferencesUtil.getStr(this, "TOKEN")+
                        SharePreferencesUtil.getStr(this, "USER_ID")+"2"+PostData.key));
            } else if (contentOptionsPay.equals("银行卡")) {
                request.add(PostData.w_type, "1");
                request.add(PostData.sign, MD5.GetMD5Code(money+SharePreferencesUtil.getStr(this, "TOKEN")+
                        SharePreferencesUtil.getStr(this, "USER_ID")+"1"+PostData.key));
            }
            request.setConnectTimeout(6000);
            // 设置一个read超时时间；
            request.setReadTimeout(6000);
            // The what value 28 marks the withdrawal reply in onSucceed.
            requestQueue.add(28, request, onResponseListener);
        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {

        // Only HTTP 200 replies are parsed; any other status ends the request with no message to
        // the user.
        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what == 28) {  // 申请提现
                int code = response.getHeaders().getResponseCode();
                if (code == 200) {
                    ChanModel chanModel = json.fromJson(response.get().toString(), ChanModel.class);
                    // A code of "0" means the withdrawal went through: the server's message is
                    // shown and the screen closes.
                    if ("0".equals(chanModel.getCode())) {
                        toast(chanModel.getMsg());
                        defaultFinish();
                    } else if ("请先设置提现账户信息".equals(chanModel.getMsg())) {
                        if (perfectInfoDialog == null) {
                            perfectInfoDialog = new AlertDialog.Builder(TianxianActivcty.this)
                                    .setMessage("请完善收款信息再进行提现额！")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("立即完善", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Goes to UseeCentenFiveActivity only if user info
                                            // loaded with code "0"; otherwise the button only
                                            // dismisses the dialog.
                                            if (get_userinfo != null && "0".equals(get_userinfo.getCode())) {
                                                Intent intent = new Intent(TianxianActivcty.this,UseeCentenFiveActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                    }).create();
                        }
                        perfectInfoDialog.show();
                    } else {
                        toast(chanModel.getMsg());
                    }
                }
            } else if (what == 5) {  // 获取用户的详细信息
                int code = response.getHeaders().getResponseCode();
                if (code == 200) {
                    get_userinfo = json.fromJson(response.get().toString(), GetUserinfo.class);
                    // On success nothing else happens here, because the account fields are read
                    // only when an option is picked.
                    if ("0".equals(get_userinfo.getCode())) {

                    } else {
                        toast(get_userinfo.getMsg());
                    }
                }
            }
        }  // 服务器响应成功

        @Override
        public void onStart(int what) {
            // Showing a dialog on a finishing activity can throw, hence the isFinishing check.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing())
                mWaitDialog.show();
        }  // 在这里显示一个dialog

        @Override
        public void onFinish(int what) {
            if (mWaitDialog != null && mWaitDialog.isShowing())
                mWaitDialog.dismiss();
        }  // 结束对话框

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every branch only dismisses the wait dialog, so a failed request shows no message
            // and leaves get_userinfo and the form unchanged.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof TimeoutError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof UnKnownHostError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof URLError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof NotFoundCacheError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            } else {
                if (mWaitDialog != null && mWaitDialog.isShowing())
                    mWaitDialog.dismiss();
            }
        }  // 请求失败
    };


    @Override
    protected void onDestroy() {
        // Cancels queued requests whose cancel sign is this activity, so the listener is not
        // called for them after the screen is gone.
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.cancelBySign(this);
        }
    }


}
