/*
 * Pays one order through the BCPay gateway. onCreate looks up the views and only then calls
 * initViews, which prepares WeChat pay and copies the extras into the labels and into orderPrice
 * and orderSn, and initEvents, which sends the three buttons to onClick. pay checks the paid flag,
 * the order number, the amount from amountInFen and, for WeChat, the installed app, and only then
 * starts an asynchronous request. Both channels answer through the one bcCallback, which alone
 * sets paid. onDestroy releases the gateway.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.app.BaseActivity;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the activation order that UseeCentenThreeTwoActivity placed ("order_price" in yuan,
 * "order_sn", "order_time", "phone" of the account to activate) and pays it through the payment
 * gateway, by WeChat or Alipay. The gateway's answer is shown in tv_payment_state; a paid order
 * opens ZhifuSuccessActivity with its activation title.
 */
public class PaymentActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    TextView tv_payment_price;
    TextView tv_payment_order_sn;
    TextView tv_payment_time;
    TextView tv_payment_phone;
    TextView tv_payment_state;
    Button btn_payment_wx;
    Button btn_payment_ali;
    String orderPrice;
    String orderSn;
    /**
     * Becomes true only in the callback's success branch; pay tests it first, so this screen will
     * not start a second charge for the same order.
     */
    boolean paid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        tv_payment_price = (TextView) findViewById(R.id.tv_payment_price);
        tv_payment_order_sn = (TextView) findViewById(R.id.tv_payment_order_sn);
        tv_payment_time = (TextView) findViewById(R.id.tv_payment_time);
        tv_payment_phone = (TextView) findViewById(R.id.tv_payment_phone);
        tv_payment_state = (TextView) findViewById(R.id.tv_payment_state);
        btn_payment_wx = (Button) findViewById(R.id.btn_payment_wx);
        btn_payment_ali = (Button) findViewById(R.id.btn_payment_ali);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        // As in ShoppingCartActivity: a non-null answer is the gateway's error, shown only.
        String initInfo = BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
        if (initInfo != null) {
            toast("微信初始化失败：" + initInfo);
        }
        te_sendmessage_title.setText(getString(R.string.screens_payment_title));
        // Kept in fields because pay and the callback read them later; a missing extra leaves null
        // here, and the label then reads "null" through string concatenation.
        orderPrice = getIntent().getStringExtra("order_price");
        orderSn = getIntent().getStringExtra("order_sn");
        tv_payment_price.setText("订单金额：￥" + orderPrice);
        tv_payment_order_sn.setText("订单编号：" + orderSn);
        tv_payment_time.setText("下单时间：" + getIntent().getStringExtra("order_time"));
        tv_payment_phone.setText("激活账号：" + getIntent().getStringExtra("phone"));
        // The starting state; pay replaces it with the paying text, and the callback replaces that
        // with the outcome.
        tv_payment_state.setText("支付状态：" + getString(R.string.screens_payment_unpaid));
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_payment_wx.setOnClickListener(this);
        btn_payment_ali.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_payment_wx:
                pay(true);
                break;
            case R.id.btn_payment_ali:
                pay(false);
                break;
        }
    }

    /**
     * The order amount in fen, rounded (19.99 yuan is 1999 fen), or -1 when the price is not a
     * number.
     */
    int amountInFen() {
        try {
            // Moves the decimal point two places and rounds half up: "12.345" becomes 1234.5, then
            // 1235 fen, and "0.004" becomes 0, which pay rejects. A null price fails trim with
            // NullPointerException and non-numeric text fails the BigDecimal constructor with
            // NumberFormatException; both are RuntimeExceptions, so both yield -1.
            return new BigDecimal(orderPrice.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private void pay(boolean wechat) {
        if (paid) {
            toast("该订单已支付");
            return;
        }
        int fen = amountInFen();
        // fen <= 0 covers both the -1 for an unreadable price and a zero amount, so no request is
        // made for either.
        if (TextUtils.isEmpty(orderSn) || fen <= 0) {
            toast("订单信息有误，无法支付");
            return;
        }
        // Only the WeChat path is checked against the installed client; Alipay goes straight to
        // the request.
        if (wechat && (!BCPay.isWXAppInstalledAndSupported() || !BCPay.isWXPaySupported())) {
            toast("您尚未安装微信或者安装的微信版本不支持");
            return;
        }
        Map<String, String> optional = new HashMap<>();
        // Concatenating with an empty string turns a missing phone into the text "null" rather
        // than a null map value.
        optional.put("phone", "" + getIntent().getStringExtra("phone"));
        // The state changes before the asynchronous request; the real outcome arrives later in
        // bcCallback.
        tv_payment_state.setText("支付状态：支付中...");
        if (wechat) {
            // Both calls pass the same title, amount in fen, order number, phone map and callback,
            // so the answer is handled the same way for either channel.
            BCPay.getInstance(PaymentActivity.this).reqWXPaymentAsync("激活账号", fen, orderSn, optional, bcCallback);
        } else {
            BCPay.getInstance(PaymentActivity.this).reqAliPaymentAsync("激活账号", fen, orderSn, optional, bcCallback);
        }
    }

    /**
     * The gateway's answer; it may come on another thread, so the screen is updated on the main
     * one.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            final BCPayResult result = (BCPayResult) bcResult;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String state;
                    if (BCPayResult.RESULT_SUCCESS.equals(result.getResult())) {
                        // paid is set before ZhifuSuccessActivity starts, so pressing either pay
                        // button after returning only shows the already-paid toast.
                        paid = true;
                        state = "已支付";
                        Intent intent = new Intent(PaymentActivity.this, ZhifuSuccessActivity.class);
                        intent.putExtra("money", "" + orderPrice);
                        intent.putExtra("order_sn", "" + orderSn);
                        intent.putExtra("is_vip_product2", "100");
                        startActivity(intent);
                    } else if (BCPayResult.RESULT_CANCEL.equals(result.getResult())) {
                        state = "未支付（已取消支付）";
                    } else if (BCPayResult.RESULT_FAIL.equals(result.getResult())) {
                        // A failure shows the gateway's detail text inside the state; any result
                        // other than success, cancel or fail counts as unknown.
                        state = "未支付（" + result.getDetailInfo() + "）";
                    } else {
                        state = "未支付（支付结果未知）";
                    }
                    tv_payment_state.setText("支付状态：" + state);
                    toast(paid ? "支付成功" : "支付未完成");
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        // Undoes the gateway setup from initViews and getInstance before the base class teardown
        // runs.
        BCPay.clear();
        BCPay.detachWechat();
        super.onDestroy();
    }
}
