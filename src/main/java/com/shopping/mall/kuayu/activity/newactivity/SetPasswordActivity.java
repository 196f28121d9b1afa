/*
 * Lets a user set a six-digit transaction password. A tap on the submit text runs onClick's checks
 * in order, and only input that passes them all reaches post_two_pwd. setBody gathers the stored
 * user id and token with both typed passwords. The asynchronous callback either closes the screen
 * on code 0 or shows the server's message. The back row and the submit text share the one onClick,
 * told apart by view id.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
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
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.bean.SuccessBeen;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.ToastUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SetPasswordActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rl_leftback;
    @BindView(R.id.ed_jiaoyi_pwd)
    EditText ed_jiaoyi_pwd;
    @BindView(R.id.ed_really_pwd)
    EditText ed_really_pwd;
    @BindView(R.id.tv_submot)
    TextView tv_submot;
    /**
     * Used only to turn the untyped response body back into JSON and parse it as SuccessBeen.
     */
    Gson gson = new Gson();
    /**
     * Holds this activity once onCreate runs; the response callback uses it for its toasts.
     */
    Context context2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        // Binding has to follow setContentView so the annotated views can be found, and initEvents
        // below relies on the bound fields.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        StatusBarUtil.changStatusIconCollor(this, true);
        context2 = SetPasswordActivity.this;
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void initEvents() {
        rl_leftback.setOnClickListener(this);
        tv_submot.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                defaultFinish();
                break;
            case R.id.tv_submot:
                // Worked cases: an empty field stops at the first message, even though isNumber
                // has already returned false for it; "12a456" has length 6 but fails isNumber;
                // "123456" with a different confirmation stops at the mismatch message.
                boolean pwd = isNumber(ed_jiaoyi_pwd.getText().toString());
                if (ed_jiaoyi_pwd.getText().toString().isEmpty()) {
                    toast("请输入交易密码！");
                } else if (ed_jiaoyi_pwd.getText().toString().length() != 6) {
                    toast("该交易密码只能是6位数字组成额！");
                } else if (pwd == false) {
                    toast("该交易密码只能是6位数字组成额！");
                } else if (ed_really_pwd.getText().toString().isEmpty()) {
                    toast("确认密码不能为空！");
                } else if (!ed_jiaoyi_pwd.getText().toString().equals(ed_really_pwd.getText().toString())) {
                    toast("前后密码设置不一致额！");
                } else {
                    post_two_pwd();
                }

                break;
        }
    }

    /**
     * Returns true only when the whole string is one or more digits, since the pattern is anchored
     * at both ends; the caller checks the length separately.
     */
    private boolean isNumber(String pwd) {
        String regex = "^[0-9]\\d*$";    // 判断字符串是否是数字
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(pwd);
        return matcher.find();
    }

    /**
     * Reads the user id and token from shared preferences under USER_ID and TOKEN; by the time
     * this runs, both password fields hold the same six digits.
     */
    private HashMap<String, Object> setBody() {
        HashMap<String, Object> body = new HashMap();
        body.put("user_id", SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(this, "TOKEN"));
        body.put("password", ed_jiaoyi_pwd.getText().toString());
        body.put("que_password", ed_really_pwd.getText().toString());
        return body;
    }

    public void post_two_pwd() {
        RetrofitFactory.getInstance().post_jiaoyi_pwd(setBody())
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, final Response<Object> response) {

                        // The body arrives as a generic Object, so it is written back to JSON and
                        // read again as SuccessBeen.
                        final SuccessBeen successBeen = gson.fromJson(gson.toJson(response.body()),
                                new TypeToken<SuccessBeen>() {
                                }.getType());
                        // Code 0 means success and closes the screen. Any other code shows the
                        // server's message. An error status has no body, which parses to null,
                        // and is reported as a failed request.
                        if (successBeen == null) {
                            onFailure(call, new HttpException(response));
                        } else if (successBeen.getCode() == 0) {
                            ToastUtil.makeText(context2, "设置交易密码成功！");
                            finish();
                        } else {
                            ToastUtil.makeText(context2, "" + successBeen.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, final Throwable throwable) {
                        // Reached for network errors and, from onResponse, for a null body; the
                        // screen stays open so the user can try again.
                        toast("请求网络异常...");
                    }
                });
    }
}
