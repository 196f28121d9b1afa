/*
 * Resets a six-digit transaction password by verifying a code sent by SMS to the user's phone. The
 * send-code button validates the phone number, then SendtwoCode posts a signed request. Its body
 * builder, setyBody, also starts a 60-second Countdown that disables the button until it ends. The
 * submit button runs yanzheng, which checks the fields in a fixed order and, only if every check
 * passes, posts the form from setBody. Both replies are parsed into SuccessBeen, where code 0
 * means success, and a successful reset closes the screen.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.StatusBarUtil;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.bean.SuccessBeen;
import com.shopping.mall.kuayu.utils.MD5;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.ToastUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.Response;

public class ForgetJiaoyipwdActivity extends BaseActivity {

    Context context2;
    @BindView(R.id.btn_send_code)
    TextView btn_send_code ;//send_code
    @BindView(R.id.btn_new_twopwd)
    Button btn_new_twopwd ;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.et_twophone)
    EditText et_twophone ;
    @BindView(R.id.et_twocode)
    EditText et_twocode ;
    @BindView(R.id.et_newtwopwd)
    EditText et_newtwopwd ;
    @BindView(R.id.et_newtwo_rellpwd)
    EditText et_newtwo_rellpwd ;


    private Countdown countdown;
    /**
     * One Gson instance shared by both response callbacks to round-trip the untyped body.
     */
    Gson gson = new Gson();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_jiaoyipwd);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        StatusBarUtil.changStatusIconCollor(this, true);
        context2 = this;
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {
        rl_back.setOnClickListener(this);
        btn_send_code.setOnClickListener(this);
        btn_new_twopwd.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_new_twopwd:
                yanzheng();
                break;
            case R.id.btn_send_code:
                sendPhoneCode();
                break;
            case R.id.rl_back:
                defaultFinish();
                break;

        }
    }
    /**
     * Checks run in order and stop at the first failure, with one toast for it. For example, an
     * empty phone field reports only that error, even if the other fields are empty too. The
     * length check and isNumber together allow exactly six digits, so "12345a" passes the length
     * check but fails isNumber.
     */
    public void yanzheng(){
        boolean i = isPhoneNumber(et_twophone.getText().toString());
        boolean p = isNumber(et_newtwopwd.getText().toString());

        if (et_twophone.getText().toString().isEmpty()){
            ToastUtil.makeText(context2,"手机号不能为空");
        }else if(!i){
            ToastUtil.makeText(context2,"手机格式不对");
        }else if (et_twocode.getText().toString().isEmpty()){
            ToastUtil.makeText(context2,"验证码不能为空");
        } else if (et_newtwopwd.getText().toString().isEmpty()) {
            ToastUtil.makeText(context2,"新密码不能为空");
        }else if(et_newtwopwd.getText().toString().length() != 6){
            ToastUtil.makeText(context2,"交易密码必须是由6个数字组成");
        } else if (!p) {
            ToastUtil.makeText(context2,"交易密码必须是由6个数字组成");
        } else if (!et_newtwo_rellpwd.getText().toString().equals(et_newtwopwd.getText().toString())) {
            ToastUtil.makeText(context2,"前后密码不一致");
        }else {
            post_two_pwd();
        }
    }
    /**
     * 发送验证码
     */
    private void sendPhoneCode() {
        boolean i = isPhoneNumber(et_twophone.getText().toString());

        // The empty check trims the input, but the format check above runs on the untrimmed text,
        // so a number with spaces around it fails the format check.
        if (TextUtils.isEmpty(et_twophone.getText().toString().trim())) {
            ToastUtil.makeText(context2, "手机号不能为空额");

        } else if(!i){
            ToastUtil.makeText(context2, "手机格式不对额");

        } else {
            SendtwoCode();
        }
    }


    /**
     * user_id comes from the value stored under "USER_ID" in shared preferences. The other fields
     * are the raw texts of the form inputs, including the repeated password as que_password.
     */
    private HashMap<String, Object> setBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(this,"USER_ID"));
        body.put("mobile", et_twophone.getText().toString());
        body.put("password", et_newtwopwd.getText().toString());
        body.put("mobile_code", et_twocode.getText().toString());
        body.put("que_password", et_newtwo_rellpwd.getText().toString());
        return body;
    }
    private HashMap<String, Object> setyBody() {
        // The 60-second countdown starts as soon as the body is built, before the request is sent
        // and whatever the reply is.
        countdown = new Countdown(60 * 1000, 1000);
        countdown.start();
        HashMap<String, Object> body = new HashMap<>();
        body.put("mobile", et_twophone.getText().toString());
        body.put("s_type", "2");
        // The sign is an MD5 of the trimmed phone, the same "2" sent as s_type, and PostData.key,
        // in that order, so all three have to match what the server expects.
        body.put("sign", MD5.GetMD5Code(et_twophone.getText().toString().trim() + "2" + PostData.key));
        Log.e("bodyttt",body.toString());
        return body;
    }
    public void post_two_pwd() {
        RetrofitFactory.getInstance().post_forgettwopwd(setBody()).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The untyped body is serialised back to JSON and parsed as SuccessBeen. A code of
                // 0 means success, and any other code shows the server's msg. An error status has
                // no body, which parses to null, and is reported as a failed request.
                SuccessBeen sc = gson.fromJson(gson.toJson(response.body()), new TypeToken<SuccessBeen>() {
                }.getType());
                if (sc == null) {
                    onFailure(call, new HttpException(response));
                } else if (sc.getCode() == 0) {
                    ToastUtil.makeText(context2, "修改交易密码成功！");
                    defaultFinish();
                } else {
                    ToastUtil.makeText(context2, "" + sc.getMsg());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ToastUtil.makeText(context2, "网络出问题了");
            }
        });

    }
    public void SendtwoCode() {
        RetrofitFactory.getInstance().post_twoSendcode(setyBody()).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // The reply is parsed the same way as in post_two_pwd. A success only shows a
                // toast and leaves the countdown running.
                SuccessBeen sc = gson.fromJson(gson.toJson(response.body()), new TypeToken<SuccessBeen>() {
                }.getType());

                if (sc == null) {
                    onFailure(call, new HttpException(response));
                } else if (sc.getCode() == 0) {
                    ToastUtil.makeText(context2, "短信已发送");
                } else {
                    ToastUtil.makeText(context2, "" + sc.getMsg());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ToastUtil.makeText(context2, "网络出问题了");
            }
        });

    }
    // 判断数字
    private boolean isNumber(String pwd)
    {
        // Matches only digit strings of length one or more, so an empty string fails.
        String regex2 = "^[0-9]\\d*$";
        Pattern p2 = Pattern.compile(regex2);
        Matcher m2 = p2.matcher(pwd);
        return m2.find();
    }
    // 判断手机号
    private boolean isPhoneNumber(String phoneStr)
    {
        // Matches 11 digits: a 1, then one of the listed two-digit prefixes, then any 8 digits.
        // For example, "13812345678" passes with prefix "38", and "12812345678" fails because "28"
        // is not listed.
        String regex2 = "^1([358][0-9]|4[579]|66|7[0135678]|9[89])[0-9]{8}$"; // 验证手机号
        Pattern p2 = Pattern.compile(regex2);
        Matcher m2 = p2.matcher(phoneStr);
        return m2.find();
    }
    /**
     * Counts down in one-second ticks. Each tick keeps the send button unclickable and shows the
     * whole seconds left, e.g. 42500 ms shows "42". onFinish restores the red text and makes the
     * button clickable again.
     */
    class Countdown extends CountDownTimer {
        public Countdown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btn_send_code.setBackgroundResource(R.color.color_white);
            btn_send_code.setTextColor(Color.rgb(228, 34, 6));
            btn_send_code.setText("点击可重新获取");
            btn_send_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_send_code.setClickable(false);
            btn_send_code.setBackgroundResource(R.color.color_white);
            btn_send_code.setTextColor(Color.rgb(77, 77, 77));
            btn_send_code.setText(millisUntilFinished / 1000 + "秒后重新获取");
        }
    }
}
