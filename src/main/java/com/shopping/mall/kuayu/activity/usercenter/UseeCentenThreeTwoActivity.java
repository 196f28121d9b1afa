/*
 * Activates another account as a consumer-merchant by placing an order for the mobile number the
 * user types, then opens PaymentActivity to pay for it. onCreate binds the views, keeps the
 * activity as mcontext, then sets up the title and the button listeners. Submitting with an empty
 * number only shows a prompt. Otherwise sure_chongzhi sends the body that setBody builds; setBody
 * also shows the loading dialog, which each Retrofit callback dismisses. A reply with code 0
 * passes the price, order number, time and phone number to the payment screen.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.content.Context;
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.newactivity.PaymentActivity;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.bean.XiaorderBeen;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;

import java.lang.reflect.Type;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UseeCentenThreeTwoActivity extends BaseActivity {
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.ed_user_number)
    EditText ed_user_number;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    /**
     * Assigned in onCreate before anything runs that needs it; setBody's dialog and the Intent in
     * the response callback both use it.
     */
    Context mcontext;
    /**
     * Used in the response callback both to write the untyped body back to JSON and to read that
     * JSON as XiaorderBeen.
     */
    Gson gson = new Gson();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usee_centen_three_two);
        ButterKnife.bind(this);
        mcontext = this;
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText("激活成为消费商");
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = this.getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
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
            case R.id.btn_submit://激活消费商
                // The input is trimmed first, so text made only of spaces counts as empty and no
                // request is sent.
                if (TextUtils.isEmpty(ed_user_number.getText().toString().trim())){
                    toast("请先输入激活账号");
                    return;
                }
                sure_chongzhi();
                break;
        }
    }

    private HashMap<String, Object> setBody() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The dialog opens as the body is built, so every call to setBody must be followed by a
        // dismiss; sure_chongzhi dismisses it in both onResponse and onFailure.
        DialogUtils.showDialog(mcontext, "加载中...");
        hashMap.put("user_id", SharePreferencesUtil.getStr(this, "USER_ID"));
        // The amount is always the string "20"; the user enters only the mobile number.
        hashMap.put("money", "20");
        hashMap.put("mobile", ed_user_number.getText().toString().trim());
        Log.e("bodychongzhi", "" + hashMap.toString());
        return hashMap;

    }
    public void sure_chongzhi() {
        // enqueue runs the call in the background and returns at once; the result arrives in one
        // of the two callbacks below.
        RetrofitFactory.getInstance().chongzhi_xiadan(setBody()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                DialogUtils.dismiss();
                Log.e("bodychongzhi2", "" + gson.toJson(response.body()));
                if (response.isSuccessful()) {
                    // The body comes in as a plain Object tree, so it is written back to JSON and
                    // then read into XiaorderBeen.
                    Type type = new TypeToken<XiaorderBeen>() {
                    }.getType();
                    XiaorderBeen xiaorderBeen = gson.fromJson(gson.toJson(response.body()), type);
                    // Code 0 opens the payment screen; any other code shows the server's msg and
                    // keeps this screen open.
                    if (xiaorderBeen.getCode() == 0) {
                        Intent intent = new Intent(mcontext, PaymentActivity.class);
                        // Joining with "" turns each value into text; a null value would arrive as
                        // the text "null".
                        intent.putExtra("order_price","" + xiaorderBeen.getData().getPayables());
                        intent.putExtra("order_sn","" + xiaorderBeen.getData().getOrder_sn());
                        intent.putExtra("order_time","" + xiaorderBeen.getData().getTime());
                        // The phone number is read again from the field when the reply arrives, so
                        // an edit made while the request was running is what gets passed on.
                        intent.putExtra("phone",ed_user_number.getText().toString().trim());
                        startActivity(intent);

                    } else {
                        toast(xiaorderBeen.getMsg());
                    }
                } else {
                    // An HTTP error status lands here; network failures go to onFailure instead.
                    toast("数据请求失败");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogUtils.dismiss();
                toast("请求接口异常，请稍后再试！");
            }
        });
    }
}
