/*
 * Checks the typed amount in onClick and passes it to changePoints. changePoints posts it as
 * NoHttp request 41, together with the saved user id, the token and the type fixed in initViews.
 * The response listener shows a wait dialog while the request runs. On HTTP 200 it toasts the
 * server message, and it closes the screen only when the code is "0", so a refused amount leaves
 * the screen open for another try.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.shopping.mall.kuayu.model.ChanModel;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * Converts points, by the "type" extra: "1" registration points into the mutual-aid box, "2"
 * bonus (赠值) points into registration points. The number of points is typed twice; the backend
 * moves them and refuses more than the account holds.
 */
public class UseeCentenOneActivity extends BaseActivity {
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.ed_user_dream)
    EditText ed_user_dream;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.ed_user_dreamnumbers)
    EditText ed_user_dreamnumbers;
    /**
     * Holds only "1" or "2". It is set in initViews, called from onCreate, before any click can
     * reach changePoints.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usee_centen_one);
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        // Any other extra, including none (null), falls back to "1", so the title and the posted
        // type always agree.
        type = "2".equals(getIntent().getStringExtra("type")) ? "2" : "1";
        te_sendmessage_title.setText(getString("1".equals(type) ? R.string.screens_one_title_1 : R.string.screens_one_title_2));
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_submit:
                String points = ed_user_dream.getText().toString().trim();
                String again = ed_user_dreamnumbers.getText().toString().trim();
                if (TextUtils.isEmpty(points)) {
                    toast("请输入转换的积分数量");
                } else if (!points.matches("[1-9]\\d{0,8}")) {
                    toast("积分数量必须是大于0的整数");
                } else if (!points.equals(again)) {
                    toast("两次输入的积分数量不一致");
                } else {
                    changePoints(points);
                }
                break;
        }
    }

    private void changePoints(String points) {
        // Checked before the dialog is made, so with no network only a toast appears.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        }
        // A new dialog is made for each request; onStart shows it and onFinish dismisses it.
        mWaitDialog = new WaitDialog(this);
        Request<String> request = NoHttp.createStringRequest(NetWorkAddress.CHANGE_POINTS, RequestMethod.POST);
        request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
        request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
        request.add(PostData.type, type);
        request.add("points", points);
        request.setConnectTimeout(6000);
        request.setReadTimeout(6000);
        // The what value 41 is the value onSucceed checks before it accepts a response.
        requestQueue.add(41, request, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Skips showing the dialog when the screen is already finishing.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !UseeCentenOneActivity.this.isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // A response that is not HTTP 200 is dropped without a message, and onFinish still
            // dismisses the dialog.
            if (what == 41 && response.getHeaders().getResponseCode() == 200) {
                ChanModel chanModel = json.fromJson(response.get(), ChanModel.class);
                // The server message is shown whatever the code, so a refusal is explained as well
                // as a success.
                toast(chanModel.getMsg());
                // The user centre reloads the points when it comes back.
                if ("0".equals(chanModel.getCode())) {
                    defaultFinish();
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            toast("网络繁忙，请稍后再试");
        }

        @Override
        public void onFinish(int what) {
            // Called after either outcome, so the dialog is closed once the request ends.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };
}
