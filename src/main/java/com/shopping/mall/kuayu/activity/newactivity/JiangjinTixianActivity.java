/*
 * Runs a bonus withdrawal screen: it shows the bonus balance fetched through Retrofit, loads the
 * user's profile, and submits a signed withdrawal request. onCreate binds the views, then
 * initViews starts the balance request and initdata starts the profile request, each answered
 * asynchronously. Both NoHttp requests share onResponseListener and are told apart by their what
 * code, 5 for the profile and 405 for the withdrawal. The payout radio buttons set apply_type and,
 * once the profile has arrived, prefill the name and account fields from it. Tapping tv_tixian
 * validates the form and then sends money and apply_type with an MD5 signature.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.usercenter.WithdrawRecordActivity;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.GetUserinfo;
import com.shopping.mall.kuayu.model.bean.MybounsBeen;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.MD5;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

public class JiangjinTixianActivity extends BaseActivity {

    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.btn_view_top_send)
    Button btn_view_top_send;
    @BindView(R.id.et_print_money)
    EditText et_print_money;
    @BindView(R.id.tv_myjj_balance)
    TextView tv_myjj_balance;
    @BindView(R.id.radio_wx)
    RadioButton radio_wx;
    @BindView(R.id.radio_zfb)
    RadioButton radio_zfb;
    @BindView(R.id.radio_bank)
    RadioButton radio_bank;
    @BindView(R.id.et_username)
    EditText et_username;
    @BindView(R.id.et_zhanghao)
    EditText et_zhanghao;
    @BindView(R.id.tv_tixian)
    TextView tv_tixian;
    Context context2;
    /**
     * Null until the what 5 response arrives with HTTP status 200; it is set from that body
     * whatever its code field says, and stays null if the request is never sent or fails.
     */
    GetUserinfo get_userinfo;
    Gson gson=new Gson();
    /**
     * Payout method sent as w_type: "0" means none chosen and is rejected by yanzheng_tixian,
     * while the radio buttons set "3" for radio_wx, "2" for radio_zfb and "1" for radio_bank.
     */
    private String apply_type = "0";

    /**
     * One listener serves both NoHttp requests: onStart shows a loading dialog, onFinish dismisses
     * it, and onSucceed branches on the what code passed to requestQueue.add.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            DialogUtils.showDialog(JiangjinTixianActivity.this, "加载中...");
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what) {
                // Only an HTTP 200 body is read; code "0" toasts success and closes the screen,
                // any other code shows the server's msg, and a body that is not JSON or lacks code
                // only has its exception printed, so the user sees no message.
                case 405:

                    int tixian_responseCode = response.getHeaders().getResponseCode();
                    if (tixian_responseCode == 200) {
                        try {
                            JSONObject jsonobject = new JSONObject((response.get().toString()));
                            String code = jsonobject.getString("code");
                            if ("0".equals(code)) {
                                toast("奖金提现成功,系统正在处理中!");
                                finish();

                            } else {
                                toast(jsonobject.getString("msg"));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                case 5:
                    int get_userinfoCode = response.getHeaders().getResponseCode();
                    if (get_userinfoCode == 200) {
                        get_userinfo = json.fromJson(response.get().toString(), GetUserinfo.class);
                        Log.e("get_userinfo", response.get().toString());
                        String code = get_userinfo.getCode();
                        if ("0".equals(code)) {
                        }
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Each listed network exception type just dismisses the loading dialog; other
            // exception types get no handling here, and no failure shows the user a message.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {
                DialogUtils.dismiss();
            } else if (exception instanceof TimeoutError) {
                DialogUtils.dismiss();
            } else if (exception instanceof UnKnownHostError) {
                DialogUtils.dismiss();
            } else if (exception instanceof URLError) {
                DialogUtils.dismiss();
            } else if (exception instanceof NotFoundCacheError) {
                DialogUtils.dismiss();
            }


        }

        @Override
        public void onFinish(int what) {
            DialogUtils.dismiss();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initViews, which writes to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiangjin_tixian);
        ButterKnife.bind(this);
        context2 = this;
        initViews();
        initEvents();
        initdata();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText("奖金提现");
        btn_view_top_send.setVisibility(View.VISIBLE);
        btn_view_top_send.setText("提现记录");
        imag_button_close.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first; the icon goes on the left of the close button.
        Drawable backdrawble = getResources().getDrawable(R.mipmap.image_break);
        backdrawble.setBounds(0, 0, backdrawble.getMinimumWidth(), backdrawble.getMinimumHeight());
        imag_button_close.setCompoundDrawables(backdrawble, null, null, null);
        show_mybouns();
    }

    @Override
    protected void initEvents() {

        // The activity itself is the click listener for all six views; onClick tells them apart by
        // view id.
        imag_button_close.setOnClickListener(this);
        radio_wx.setOnClickListener(this);
        radio_zfb.setOnClickListener(this);
        radio_bank.setOnClickListener(this);
        btn_view_top_send.setOnClickListener(this);
        tv_tixian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_view_top_send:
            // Opens the withdrawal record list, leaving this screen beneath it in the back stack.
            Intent mintent = new Intent(this, WithdrawRecordActivity.class);
            startActivity(mintent);
            break;
            // The radio buttons are kept exclusive by hand: each click checks one and unchecks the
            // other two. Prefilling needs get_userinfo, which is set only after the what 5
            // response arrives; before that, or after it failed, the user types the two fields.
            case R.id.radio_wx:
                radio_wx.setChecked(true);
                radio_zfb.setChecked(false);
                radio_bank.setChecked(false);
                if (get_userinfo != null && get_userinfo.getData() != null) {
                    et_username.setText(get_userinfo.getData().getBname());
                    et_zhanghao.setText(get_userinfo.getData().getWeixin_account());
                }
                apply_type = "3";
                break;
            case R.id.radio_zfb:
                radio_wx.setChecked(false);
                radio_zfb.setChecked(true);
                radio_bank.setChecked(false);
                if (get_userinfo != null && get_userinfo.getData() != null) {
                    et_username.setText(get_userinfo.getData().getBname());
                    et_zhanghao.setText(get_userinfo.getData().getAlipay_account());
                }
                apply_type = "2";
                break;
            case R.id.radio_bank:
                radio_wx.setChecked(false);
                radio_zfb.setChecked(false);
                radio_bank.setChecked(true);
                if (get_userinfo != null && get_userinfo.getData() != null) {
                    et_username.setText(get_userinfo.getData().getBname());
                    et_zhanghao.setText(get_userinfo.getData().getBank_account());
                }
                apply_type = "1";
                break;
            case R.id.tv_tixian:
                yanzheng_tixian();
                break;
        }
    }

    private void yanzheng_tixian() {
        // Checks run in order and stop at the first failure, so each later check can rely on the
        // earlier ones having passed.
        if (et_print_money.getText().toString().isEmpty()) {
            toast("请输入提现金额");
        } else if (!et_print_money.getText().toString().matches("\\d+\\.?\\d*|\\.\\d+")) {
            toast("请输入正确的提现金额");
        } else if (Double.parseDouble(et_print_money.getText().toString()) <= 0) {
            toast("提现金额不能小于0额");
        } else if (apply_type.equals("0")) {
            toast("请选择提现方式额");
        } else if (et_username.getText().toString().isEmpty()) {
            toast("请输入真实用户名");
        } else if (et_zhanghao.getText().toString().isEmpty()) {
            toast("请输入到款账户");
        } else {
            // The raw text is passed on, not the parsed number, so "12." is both sent and signed
            // as "12.".
            handlerWithdrawMoney(et_print_money.getText().toString());
        }
    }

    /**
     * Base body for the Retrofit balance call: user id and token read from shared preferences,
     * with no signature field.
     */
    private HashMap<String, Object> setjinBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(this, "TOKEN"));
        return body;
    }

    public void show_mybouns() {
        // The untyped response body is turned back into JSON with gson and parsed into
        // MybounsBeen, so the bean's field names must match the server's keys.
        RetrofitFactory.getInstance().show_mybouns(setjinBody()).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                Log.e("tixianresponse", gson.toJson(response.body()));
                MybounsBeen details = gson.fromJson(gson.toJson(response.body()),new TypeToken<MybounsBeen>(){}.getType());
                // Code 0 means success, and gold_money is shown as the balance text.
                // An error status has no body, which parses to null.
                if(details != null && details.getCode()==0){
                    tv_myjj_balance.setText(details.getData().getGold_money());
                }else {
                    toast("请求数据失败");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Runs when no HTTP response was obtained or handling it threw; the balance text
                // is left as it was.
                toast("网络暂时出问题了");
            }
        });
    }
    /**
     * 初始化用户信息
     */
    private void initdata() {
        // Without a network the request is never sent, so get_userinfo stays null and the payout
        // fields are never prefilled.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> mRequest = NoHttp.createStringRequest(NetWorkAddress.GET_USER_INFO, RequestMethod.POST);
            mRequest.add(PostData.mobile, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            mRequest.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            mRequest.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
            // The signature is the MD5 of mobile, token, user id and PostData.key joined in that
            // order, which is not the order in which the fields are added above.
            mRequest.add(PostData.sign, MD5.GetMD5Code(SharePreferencesUtil.getStr(this, "USER_MOBILE") + SharePreferencesUtil.getStr(this, "TOKEN") + SharePreferencesUtil.getStr(this, "USER_ID") + PostData.key));

            mRequest.setConnectTimeout(6000);
            mRequest.setReadTimeout(6000);
            // what 5 routes the reply to the profile branch of onResponseListener.
            requestQueue.add(5, mRequest, onResponseListener);
        }
    }
    /**
     * 请求提款
     */
    public void handlerWithdrawMoney(String money) {
        // Logged only once the user info response has arrived; the withdrawal does not need it.
        if (get_userinfo != null && get_userinfo.getData() != null) {
            Log.e("ee",get_userinfo.getData().getVip_goods()+"");
        }

        // With no network only a toast appears and nothing is sent.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> mRequest = NoHttp.createStringRequest(NetWorkAddress.jiangjin_MONEY, RequestMethod.POST);
            mRequest.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            mRequest.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
            mRequest.add(PostData.money, money);
            // apply_type is read at send time, so the method selected when tv_tixian was tapped is
            // the one sent and signed.
            mRequest.add(PostData.w_type, apply_type);
            //money+token+u_id+w_type+key
            StringBuffer sb = new StringBuffer();
            // Signature order is money + token + user id + w_type + key. The money and apply_type
            // strings must be exactly the ones added as fields above.
            sb.append(money).append(SharePreferencesUtil.getStr(this, "TOKEN")).append(SharePreferencesUtil.getStr(this, "USER_ID")).append(apply_type).append(PostData.key);
            Log.e("qianming",MD5.GetMD5Code(sb.toString()));
            mRequest.add(PostData.sign,MD5.GetMD5Code(sb.toString()));
            mRequest.setConnectTimeout(6000);
            mRequest.setReadTimeout(6000);
            // what 405 routes the reply to the withdrawal branch, which closes the screen on
            // success.
            requestQueue.add(405, mRequest, onResponseListener);
        }
    }
}
