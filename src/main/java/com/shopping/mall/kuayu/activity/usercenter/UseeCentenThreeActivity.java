/*
 * Shows how many registration points the user has, taken from the "amount_points" extra, and lets
 * the user ask the server to make them a spokesman. onCreate sets the layout, binds the views,
 * then runs initViews to fill them and initEvents to connect both buttons to onClick. The request
 * is sent only when the point value is at least 100. set_spokesman sends a signed POST under the
 * tag 14. The shared onResponseListener shows the wait dialog when the request starts, reads the
 * reply only for tag 14 with HTTP 200, and closes the screen when the reply code is "0". The
 * dialog is dismissed on failure and again on finish.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.ChanModel;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.MD5;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.ToastUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.shopping.mall.kuayu.view.icon.CircleImageView;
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

public class UseeCentenThreeActivity extends BaseActivity {
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.te_moneys)
    TextView te_moneys;
    @BindView(R.id.btn_daiyan)
    Button btn_daiyan;
    @BindView(R.id.image_circle)
    CircleImageView image_circle;
    /**
     * Set from getIntent() in initViews; the extras it carries are read there.
     */
    Intent intent;
    /**
     * Raw text of the "amount_points" extra. onClick parses it as a double, so a missing extra
     * throws NullPointerException and text that is not a number throws NumberFormatException.
     */
    private String score;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usee_centen_three);
        // Binding must come before initViews, which writes to the bound fields; in the other order
        // those fields are still null.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.str_can_dai_yan_oersion));
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = this.getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables uses the drawable's current bounds, so without this the arrow is
        // drawn with zero size and does not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        intent = getIntent();
        // The extra is joined into the label as is; if it is missing, the text "null" is shown.
        te_moneys.setText("可用注册积分："+intent.getStringExtra("amount_points"));
        Glide.with(UseeCentenThreeActivity.this)
                .load("").error(R.mipmap.touxiang)
                .into(image_circle);
        score=intent.getStringExtra("amount_points");
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_daiyan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_daiyan://设置代言人
                // The threshold includes 100: "100" or "250.5" sends the request, while "99.9"
                // only shows the shortage toast.
                if(Double.parseDouble(score)>=100) {
                    set_spokesman();
                }else{
                    ToastUtil.makeText(this,"您的积分不足");
                }
                break;
        }
    }


    /**
     * 设置代言人
     */
    private void set_spokesman() {
        // With no network, only a message is shown; no dialog is created and no request is queued.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // Each attempt puts a new dialog into the shared mWaitDialog field, which the listener
            // callbacks later show and dismiss.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.SET_SPOkESMAN, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
            // The signature is the MD5 of the token, then the user id, then PostData.key, joined
            // in that order; the same stored values are sent as the plain fields.
            request.add(PostData.sign, MD5.GetMD5Code(SharePreferencesUtil.getStr(this, "TOKEN") + SharePreferencesUtil.getStr(this, "USER_ID") + PostData.key));
            // Connecting and reading may each take up to 6000 ms before the request fails with a
            // timeout.
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            // what标记    request请求    listener异步监听
            requestQueue.add(14, request, onResponseListener);
        }
    }

    /**
     * 请求回调接口
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            if (mWaitDialog != null) {
                // The activity may already be closing when the request starts; the isFinishing
                // check avoids showing a dialog on a window that is going away.
                if (!mWaitDialog.isShowing() && !UseeCentenThreeActivity.this.isFinishing()) {
                    mWaitDialog.show();
                }
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {

            int responseCode = response.getHeaders().getResponseCode();// 服务器响应码

            // Replies with another tag, or any HTTP code other than 200, are dropped without a
            // message, and the screen stays open.
            if (what == 14) {
                if (responseCode == 200) {
                    ChanModel aBean = json.fromJson(response.get().toString(), ChanModel.class);
                    // On code "0" the server's message is shown and the screen closes; any other
                    // code shows the message and the user stays on this screen.
                    if ("0".equals(aBean.getCode())) {
                        toast(aBean.getMsg());
                        defaultFinish();
                    }else{
                        toast(aBean.getMsg());
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every exception type gets the same handling: the dialog is dismissed and nothing is
            // shown to the user.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            } else if (exception instanceof TimeoutError) {// 请求超时
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            } else if (exception instanceof URLError) {// URL是错的
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            } else if (exception instanceof ProtocolException) {// 系统不支持的请求方法
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            } else {
                if (mWaitDialog != null) {
                    if (mWaitDialog.isShowing()) {
                        mWaitDialog.dismiss();
                    }
                }
            }
        }

        @Override
        public void onFinish(int what) {
            // This also runs after success or failure; the isShowing check makes the repeat
            // dismiss harmless.
            if (mWaitDialog != null) {
                if (mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        }
    };
}
