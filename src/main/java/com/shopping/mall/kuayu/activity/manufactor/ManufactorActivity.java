/*
 * Lets the stored user apply to open a shop: a form takes the shop name, phone, description and
 * address, and the application is posted with the location from LocationHelper and the user's
 * referral code. On start, initEvents fetches the user info (request 5) so that its reply can fill
 * re_code; pressing submit checks the four fields, and then add_supplier posts the application
 * (request 8). Both requests share one listener, which shows a loading dialog, branches on the
 * request id and closes the screen once the server accepts the application. Each request is signed
 * with an MD5 of its values plus PostData.key, using the stored TOKEN and USER_ID.
 */
package com.shopping.mall.kuayu.activity.manufactor;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.GetUserinfo;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.LocationHelper;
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

import org.json.JSONException;
import org.json.JSONObject;

//店铺入驻代码

public class ManufactorActivity extends BaseActivity {
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ed_user_phone)
    EditText ed_user_phone;
    @BindView(R.id.ed_user_name)
    EditText ed_user_name;//店铺名
    @BindView(R.id.ed_user_produce)
    EditText ed_user_produce;
    @BindView(R.id.et_address)
    EditText et_address;

    Intent intent;
    /**
     * Filled only by the user info reply; until that reply comes, or if it fails, the value stays
     * null, submit goes ahead without it, and the signature leaves it out.
     */
    private String re_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manufactor);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.str_manu_factor_title));
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable nav_up = getResources().getDrawable(R.mipmap.image_break);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        imag_button_close.setCompoundDrawables(nav_up, null, null, null);
        intent = getIntent();
    }

    @Override
    protected void initEvents() {
        btn_submit.setOnClickListener(this);
        imag_button_close.setOnClickListener(this);
        // The user info request is sent as soon as the screen opens, so re_code can be filled
        // before submit is pressed.
        handlerUserData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Fields are trimmed and checked in the order name, phone, description, address; the
            // first empty one, whitespace-only included, shows its prompt and nothing is sent.
            case R.id.btn_submit://入驻申请
                String shop_name = ed_user_name.getText().toString().trim();
                if (TextUtils.isEmpty(shop_name)) {
                    toast("请输入店铺名");
                    return;
                }
                String shop_phone = ed_user_phone.getText().toString().trim();
                if (TextUtils.isEmpty(shop_phone)) {
                    toast("请输入手机号");
                    return;
                }
                String shop_desc = ed_user_produce.getText().toString().trim();
                if (TextUtils.isEmpty(shop_desc)) {
                    toast("请输入店铺简介");
                    return;
                }
                String address = et_address.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    toast("请输入店铺店铺地址");
                    return;
                }
                add_supplier(shop_name, shop_phone, shop_desc, address);//提交入驻申请
                break;
            case R.id.imag_button_close:
                defaultFinish();
                break;
        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {

        @Override
        public void onStart(int what) {
            // Each request opens the shared loading dialog; onFinish closes it after success or
            // failure.
            DialogUtils.showDialog(ManufactorActivity.this, "加载中...");
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only HTTP 200 replies are handled; for any other status only the dialog closes.
            if (response.getHeaders().getResponseCode() == 200) {
                switch (what) {
                    case 5://获取用户信息，获取推荐码
                        // Parsing is wrapped so that a malformed body or a reply without data only
                        // prints the stack trace and leaves re_code as it was.
                        try {
                            GetUserinfo get_userinfo = json.fromJson(response.get().toString(), GetUserinfo.class);
                            if (get_userinfo != null) {
                                re_code = get_userinfo.getData().getLeader_re_code();
                            }
                            else
                                toast("获取个人信息失败");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 8://提交入驻申请
                        JSONObject jsondObj;
                        try {
                            jsondObj = new JSONObject(response.get().toString());
                            // A "0" code means the application was accepted: a toast shows and the
                            // screen closes; any other code shows the server's msg and keeps the
                            // form for another try.
                            if ("0".equals(jsondObj.getString("code"))) {
                                toast("申请成功");
                                finish();
                            }
                            else
                                toast(jsondObj.getString("msg"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            toast("申请失败");
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            Exception exception = response.getException();
            // NetworkError and TimeoutError get their own messages; every other error, including
            // ProtocolException and ParseError, shows the same busy message. Each branch closes
            // the dialog, and onFinish closes it again.
            if (exception instanceof NetworkError) {
                toast("网络不好");
                DialogUtils.dismiss();
            } else if (exception instanceof TimeoutError) {
                toast("请求超时");
                DialogUtils.dismiss();
            } else if (exception instanceof UnKnownHostError) {
                toast("服务器繁忙");
                DialogUtils.dismiss();
            } else if (exception instanceof URLError) {
                toast("服务器繁忙");
                DialogUtils.dismiss();
            } else if (exception instanceof NotFoundCacheError) {
                toast("服务器繁忙");
                DialogUtils.dismiss();
            } else if (exception instanceof ProtocolException) {
                toast("服务器繁忙");
                DialogUtils.dismiss();
            } else if (exception instanceof ParseError) {
                toast("服务器繁忙");
                DialogUtils.dismiss();
            } else {
                toast("服务器繁忙");
                DialogUtils.dismiss();
            }
        }

        @Override
        public void onFinish(int what) {
            DialogUtils.dismiss();
        }
    };

    /***
     * 获取用户推荐码
     */
    private void handlerUserData() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_USER_INFO, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(ManufactorActivity.this, "USER_ID"));
            request.add(PostData.token, SharePreferencesUtil.getStr(ManufactorActivity.this, "TOKEN"));
            // The sign is the MD5 of the token, then the user id, then PostData.key, joined with
            // no separator; changing the order changes the hash.
            request.add(PostData.sign, MD5.GetMD5Code(SharePreferencesUtil.getStr(ManufactorActivity.this, "TOKEN") + SharePreferencesUtil.getStr(ManufactorActivity.this, "USER_ID") + PostData.key));
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            // 5 routes the reply to the user info branch of onSucceed.
            requestQueue.add(5, request, onResponseListener);
        }
    }

    /***
     * 提交入驻申请
     */
    private void add_supplier(String shop_name, String shop_phone, String shop_desc, String address) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.ADD_SUPPLIER, RequestMethod.POST);
            // Longitude and latitude are read from LocationHelper at send time, and the same calls
            // feed the signature below.
            request.add(PostData.longitude, LocationHelper.getInstance().getLongitude());//经度
            request.add(PostData.latitude, LocationHelper.getInstance().getLatitude());//纬度
            request.add(PostData.name, shop_name);//店铺名
            request.add(PostData.p_description, shop_desc);//描述
            request.add(PostData.re_code, re_code);//推荐码

            request.add(PostData.token, SharePreferencesUtil.getStr(ManufactorActivity.this, "TOKEN"));
            request.add(PostData.user_id, SharePreferencesUtil.getStr(ManufactorActivity.this, "USER_ID"));
            request.add(PostData.user_name, shop_phone);
            request.add(PostData.address, address);
            // The signed string joins, with no separators, longitude, latitude, shop name, phone,
            // description, token and user id, then re_code only if it is non-empty, then
            // PostData.key; the address is sent but not signed. With no re_code, the user id is
            // followed directly by the key.
            StringBuffer buffer = new StringBuffer();
            buffer.append(LocationHelper.getInstance().getLongitude()).append(LocationHelper.getInstance().getLatitude())
                    .append(shop_name).append(shop_phone).append(shop_desc).append(SharePreferencesUtil.getStr(ManufactorActivity.this, "TOKEN")).append(SharePreferencesUtil.getStr(ManufactorActivity.this, "USER_ID"));
            if (!TextUtils.isEmpty(re_code))
                buffer.append(re_code);

            buffer.append(PostData.key);
            request.add(PostData.sign, MD5.GetMD5Code(buffer.toString()));

            // Logs each sent field and the recomputed signature under the tag TTTT.
            Log.d("TTTT", PostData.user_id + "=" + SharePreferencesUtil.getStr(ManufactorActivity.this, "USER_ID") +
                    PostData.user_name + "=" + shop_phone + PostData.name + "=" + shop_name + PostData.p_description + "=" + shop_desc +
                    PostData.longitude + "=" + LocationHelper.getInstance().getLongitude() +
                    PostData.latitude + "=" + LocationHelper.getInstance().getLatitude() + PostData.re_code+"="+re_code + PostData.sign + "=" + MD5.GetMD5Code(buffer.toString()));
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            // 8 routes the reply to the application branch, which closes the screen on success.
            requestQueue.add(8, request, onResponseListener);
        }
    }
}
