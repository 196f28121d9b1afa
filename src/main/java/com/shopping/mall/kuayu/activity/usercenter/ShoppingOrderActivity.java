/*
 * Shows one order's amount, name and type from the launching intent, and takes payment by balance,
 * WeChat or Alipay from a three-row list. Balance payment checks the amount against the balance
 * that showPersonInfo loads on every resume. It then shows a password popup, and when that closes,
 * post_yuexiadan charges the order. WeChat and Alipay go through BeeCloud BCPay with the amount in
 * fen (moneyNum), and both report to bcCallback. bcCallback turns the result into toastMsg, hands
 * it to mHandler, opens the success screen on SUCCESS and queries the bill for logging. The
 * payment SDK is set up in initViews and released in onDestroy.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.beecloud.BCCache;
import cn.beecloud.BCPay;
import cn.beecloud.BCQuery;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCBillOrder;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCQueryBillResult;
import cn.beecloud.entity.BCReqParams;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.newactivity.ZhifuSuccessActivity;
import com.shopping.mall.kuayu.adapter.PayMethodListItem;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.bean.BalanceDataBeen;
import com.shopping.mall.kuayu.model.bean.SuccessBeen;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.PassWordPopupWindow;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ShoppingOrderActivity extends BaseActivity {
    private static final String TAG = "ShoppingCartActivity";
    @BindView(R.id.te_pay_name)
    TextView te_pay_name;
    @BindView(R.id.te_pay_money)
    TextView te_pay_money;
    @BindView(R.id.te_order_name)
    TextView te_order_name;
    @BindView(R.id.te_orser_time)
    TextView te_orser_time;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    private ProgressDialog loadingDialog;
    Intent intent;
    /**
     * Read and cleared by bcCallback on a successful payment; while true, that success also starts
     * the PayPal server sync.
     */
    private boolean isPayPal;

    private ListView payMethod;
    /**
     * Order amount in fen, rounded rather than truncated: "19.99" gives 19.99*100 =
     * 1998.9999999999998, which rounds to 1999, whereas an int cast would give 1998.
     */
    int moneyNum;
    String shippingPriceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        // Must be read before initViews, which takes the price, order number and shop fields from
        // these extras.
        intent = getIntent();
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        //微信初始化
        String initInfo = BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");

        // A non-null return is the failure text and is only shown to the user; setup carries on
        // and the WeChat row still works through the availability check in initEvents.
        if (null != initInfo) {
            //微信环境初始化失败
            Toast.makeText(this, "微信初始化失败：" + initInfo, Toast.LENGTH_LONG).show();
        }
        //初始化PayPal支付环境
        BCPay.initPayPal("YOUR_PAYPAL_CLIENT_ID",
                "YOUR_PAYPAL_SECRET",
                BCPay.PAYPAL_PAY_TYPE.SANDBOX, false);
        payMethod = (ListView) findViewById(R.id.payMethod);

        // Icons and names are parallel arrays, and their order fixes the list positions 0, 1 and 2
        // that initEvents switches on; reordering one without the others sends a tap to the wrong
        // payment path.
        Integer[] payIcons = {R.drawable.newky_yue_zhifu, R.drawable.wx_zhifu, R.drawable.zhifu2};

        String[] payNames = {"使用余额支付", "使用微信支付", "使用支付宝支付"};

        PayMethodListItem adapter = new PayMethodListItem(this, payIcons, payNames);

        payMethod.setAdapter(adapter);

        // Shown while a WeChat or Alipay request is pending, and dismissed by bcCallback or by the
        // WeChat-unavailable branch; it can be cancelled, so the user can close it before the
        // callback arrives.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

        te_pay_name.setText("订单应付：");
        // A missing Shipping_price extra makes Double.valueOf throw NullPointerException, and
        // non-numeric text makes it throw NumberFormatException, in both cases inside onCreate.
        double d = Double.valueOf(intent.getStringExtra("Shipping_price"));
        moneyNum = (int) Math.round(d * 100);
        shippingPriceText = String.valueOf(intent.getStringExtra("Shipping_price"));
        // Kept in a field for the balance-payment request body and for the success screen extras.
        order_snsss = intent.getStringExtra("Order_sn");
        // This text, not moneyNum, is what the balance checks parse and what is forwarded as
        // "money" to the success screen.
        te_pay_money.setText(shippingPriceText);
        te_order_name.setText(intent.getStringExtra("Shop_name"));
        te_orser_time.setText(intent.getStringExtra("Shop_type"));

    }

    @Override
    protected void initEvents() {

        te_sendmessage_title.setText(getString(R.string.str_user_order));
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable2 = getResources().getDrawable(R.mipmap.image_break);//获得Drawable对象
        drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable2, null, null, null);
        // Routes the back button to onClick, which finishes the activity.
        imag_button_close.setOnClickListener(this);
        payMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:  //使用余额支付
                        // Parses the displayed amount, so a zero or negative price is refused
                        // before any balance or password step.
                        if (Double.parseDouble(te_pay_money.getText().toString()) <= 0) {
                            toast("支付失败：支付金额必须大于0元！");
                            return;
                        }
                        // user_yue stays "0" until showPersonInfo answers, so a tap before that
                        // response is refused as insufficient, since the amount is already known
                        // to be above zero.
                        if (Double.parseDouble(user_yue) < Double.parseDouble(te_pay_money.getText().toString())) {
                            ToastUtil.makeText(ShoppingOrderActivity.this,"你的余额不足！");
                            return;
                        }

                        //显示输入密码弹出框
                        PassWordPopupWindow passWordPopupWindow = new PassWordPopupWindow(ShoppingOrderActivity.this, new PassWordPopupWindow.PassWordPopupWindowListener() {
                            @Override
                            public void dismiss() {
                                //关闭输入密码弹出框后请求接口支付
                                post_yuexiadan();
                            }
                        });
                        // ispwd comes from the last showPersonInfo response and tells the popup
                        // whether a payment password already exists.
                        passWordPopupWindow.showPopupWindow(ispwd);   //ispwd是否设置过支付密码
                        break;
                    case 1:  //使用微信支付
                        loadingDialog.show();

                        //微信支付, 在获取支付参数成功后将调用微信客户端
                        //==> 参数 :
                        //==> 第一个参数, 商品名
                        //==> 第二个参数, 整数金额, 以分为单位
                        //==> 第三个参数, 商家自定义订单号
                        //==> 第四个参数, 商家自定义的附加字段
                        //==> 第五个参数, 支付完成后的回调类
                        Map<String, String> mapOptional = new HashMap<>();
                        mapOptional.put("testkey1", "测试value值1");


                        // Both checks must pass before requesting; otherwise no callback will ever
                        // arrive, so the dialog shown above is dismissed here by hand.
                        if (BCPay.isWXAppInstalledAndSupported() &&
                                BCPay.isWXPaySupported()) {
                            BCPay.getInstance(ShoppingOrderActivity.this).reqWXPaymentAsync(
                                    "安卓微信支付",
                                    Integer.parseInt("" + moneyNum),
                                    intent.getStringExtra("Order_sn"),
                                    mapOptional,
                                    bcCallback);
                        } else {
                            Toast.makeText(ShoppingOrderActivity.this,
                                    "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
                            loadingDialog.dismiss();
                        }
                        break;
                    case 2:  //使用支付宝支付

                        loadingDialog.show();
                        Map<String, String> mapOptional2 = new HashMap<>();
                        mapOptional2.put("客户端", "安卓");
                        mapOptional2.put("consumptioncode", "consumptionCode");
                        mapOptional2.put("money", "2");

                        // Uses the same bcCallback as WeChat, so both channels share the result
                        // handling, success navigation and bill query.
                        BCPay.getInstance(ShoppingOrderActivity.this).reqAliPaymentAsync(
                                "android支付",  //订单标题
                                Integer.parseInt("" + moneyNum), //订单金额(分)
                                intent.getStringExtra("Order_sn"), //订单流水号
                                mapOptional2, //扩展参数
                                bcCallback //支付完成后回调入口
                        );

                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * 实现BCCallback的回调类
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            // BCPay results arrive as the general BCResult type and are cast to read the payment
            // fields.
            final BCPayResult bcPayResult = (BCPayResult) bcResult;

            loadingDialog.dismiss();

            String result = bcPayResult.getResult();

            // The toast goes through mHandler, which is created with the activity, so
            // handleMessage runs on the main looper whichever thread calls done.
            Message msg = mHandler.obtainMessage();
            //2: 显示toastMsg; 1: 支付插件未安装
            msg.what = 2;

            if (result.equals("SUCCESS")) {
                toastMsg = "用户支付成功";
                // A successful payment opens the success screen with the shown amount and order
                // number, then finishes this activity; the toast and bill query below still run
                // afterwards.
                Intent intent = new Intent(ShoppingOrderActivity.this, ZhifuSuccessActivity.class);
                intent.putExtra("money", "" + te_pay_money.getText().toString());
                intent.putExtra("order_sn", "" + order_snsss);
                intent.putExtra("is_vip_product2", "00");
                startActivity(intent);
                defaultFinish();
                if (isPayPal) {

                    // Copied to a final local and the flag cleared first, so the background task
                    // has the detail string and a repeat success does not sync again.
                    final String syncStr = bcPayResult.getDetailInfo();
                    isPayPal = false;

                    Log.w(TAG, "start to sync PayPal result to BeeCloud server...");
                    loadingDialog.show();

                    // syncPayPalPayment returns its result directly, so the retries run on the
                    // SDK's executor rather than on the callback thread.
                    BCCache.executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Declared outside the loop so its final value tells the outcome: a
                            // break leaves it below 3, while three failures leave it at 3.
                            int i = 0;

                            //尝试三次PayPal服务端同步
                            for (; i < 3; ++i) {
                                Log.w(TAG, String.format("sync for %d time(s)", i + 1));

                                BCPayResult syncResult = BCPay.getInstance(ShoppingOrderActivity.this).syncPayPalPayment(syncStr);

                                if (syncResult.getResult().equals("SUCCESS")) {
                                    Log.w(TAG, "sync succ!!!");
                                    Log.w(TAG, "this bill id can be stored for query by id: " + syncResult.getId());
                                    break;
                                } else {
                                    Log.e(TAG, "sync fail reason: " + syncResult.getErrCode() + " # " + syncResult.getErrMsg() +
                                            " # " + syncResult.getDetailInfo());
                                }
                            }

                            loadingDialog.dismiss();

                            if (i == 3) {
                                Log.e(TAG, "BAD result!!! Sync failed for three times!!!");
                                Log.w(TAG, "please store the json string to somewhere for later sync: " + syncStr);
                            }

                        }
                    });

                }
            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                        " # " + bcPayResult.getErrMsg() +
                        " # " + bcPayResult.getDetailInfo();

                // Replaces the generic failure text only when the error message and the detail
                // prefix both match.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET") &&
                        bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }

                Log.e(TAG, toastMsg);

                // handleMessage toasts only for what 2, so a missing plugin shows no message at
                // all.
                if (bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED"))
                    msg.what = 1;

            } else if (result.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }

            // toastMsg is a shared field read later by the handler, so it must be assigned before
            // this send; a second result arriving first would overwrite it.
            mHandler.sendMessage(msg);

            //查询bill
            if (bcPayResult.getId() != null) {
                Log.w(TAG, "bill id retrieved : " + bcPayResult.getId());
                getBillInfoByID(bcPayResult.getId()); //用返回的唯一id查询Bill
            }

        }
    };

    /**
     * 根据id查询bill信息(http网络请求)
     *
     * @param id 查询bill, 是根据bill的唯一ID, 非订单号
     */
    void getBillInfoByID(String id) {
        // Runs asynchronously; bill fields are read only when resultCode is 0, which the code
        // treats as the bill being present.
        BCQuery.getInstance().queryBillByIDAsync(id, new BCCallback() {
            @Override
            public void done(BCResult result) {
                BCQueryBillResult bcQueryBillResult = (BCQueryBillResult) result;
                Log.d(TAG, "------ response info ------");
                Log.d(TAG, "------getResultCode------" + bcQueryBillResult.getResultCode());
                Log.d(TAG, "------getResultMsg------" + bcQueryBillResult.getResultMsg());
                Log.d(TAG, "------getErrDetail------" + bcQueryBillResult.getErrDetail());

                if (bcQueryBillResult.getResultCode() == 0) {
                    Log.d(TAG, "------- bill info ------");
                    BCBillOrder billOrder = bcQueryBillResult.getBill();
                    Log.d(TAG, "订单唯一标识符：" + billOrder.getId());
                    Log.d(TAG, "订单号:" + billOrder.getBillNum());
                    Log.d(TAG, "订单金额, 单位为分:" + billOrder.getTotalFee());
                    Log.d(TAG, "渠道类型:" + BCReqParams.BCChannelTypes.getTranslatedChannelName(billOrder.getChannel()));
                    Log.d(TAG, "子渠道类型:" + BCReqParams.BCChannelTypes.getTranslatedChannelName(billOrder.getSubChannel()));
                    Log.d(TAG, "订单是否成功:" + billOrder.getPayResult());
                    // The channel trade number is logged only for paid bills; unpaid bills log the
                    // revert flag instead.
                    if (billOrder.getPayResult()) {
                        Log.d(TAG, "渠道返回的交易号，未支付成功时，是不含该参数的:" + billOrder.getTradeNum());
                    } else {
                        Log.d(TAG, "订单是否被撤销，该参数仅在线下产品（例如二维码和扫码支付）有效:" + billOrder.getRevertResult());
                    }
                    // getCreatedTime is passed to Date, which takes milliseconds since the epoch.
                    Log.d(TAG, "订单创建时间:" + new Date(billOrder.getCreatedTime()));
                    Log.d(TAG, "扩展参数:" + billOrder.getOptional());
                    Log.w(TAG, "订单是否已经退款成功(用于后期查询): " + billOrder.getRefundResult());

                    Log.w(TAG, "渠道返回的详细信息，按需处理: " + billOrder.getMessageDetail());
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes ispwd and user_yue, for example after the user sets
        // a password on another screen and comes back.
        showPersonInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the SDK state and the WeChat and Baidu attachments held for this activity.
        BCPay.clear();

        BCPay.detachWechat();
        BCPay.detachBaiduPay();
    }


    /**
     * Written by bcCallback and read by mHandler when it handles message what 2.
     */
    private String toastMsg;
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    Toast.makeText(ShoppingOrderActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

            // Returning true marks the message as handled.
            return true;
        }

    });

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            default:
                break;
        }
    }

    /**
     * Whether a payment password exists; false until showPersonInfo answers with code 0.
     */
    private boolean ispwd = false;
    /**
     * Balance as text, parsed with Double.parseDouble in the balance branch.
     */
    private String user_yue = "0";
    Gson gson = new Gson();

    /**
     * Builds the user id and token pair from shared preferences that both server calls send.
     */
    private HashMap<String, Object> setpBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(this, "TOKEN"));
        return body;
    }

    private void showPersonInfo() {
        RetrofitFactory.getInstance().post_is_erpwd(setpBody())
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // The body arrives as a generic Object, so it is turned back into JSON and
                        // parsed into the bean; a null body becomes null and is routed to
                        // onFailure.
                        String json = gson.toJson(response.body());
                        BalanceDataBeen dataBeen = gson.fromJson(json, new TypeToken<BalanceDataBeen>() {
                        }.getType());
                        if (dataBeen == null) {
                            onFailure(call, new HttpException(response));
                        } else if (dataBeen.getCode() == 0) {
                            ispwd = true;

                            user_yue = dataBeen.getDate();
                        } else {
                            ispwd = false;

                            user_yue = dataBeen.getDate();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable throwable) {
                        toast("网络请求异常...");
                    }
                });
    }

    private HashMap<String, Object> setorderBody() {
        // Showing the dialog here is a side effect, so every caller must later reach
        // DialogUtils.dismiss, as the callbacks of post_yuexiadan do.
        DialogUtils.showDialog(this, "支付中...");
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(this, "TOKEN"));
        body.put("order_sn", order_snsss);
        Log.e("body1212121", "" + order_snsss);
        return body;
    }

    private String order_snsss;

    /**
     * Called when the password popup closes; sends the stored order number to the balance-payment
     * endpoint.
     */
    public void post_yuexiadan() {
        RetrofitFactory.getInstance().post_yuezhifu(setorderBody())
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        DialogUtils.dismiss();
                        String json = gson.toJson(response.body());
                        SuccessBeen sc = gson.fromJson(json, new TypeToken<SuccessBeen>() {
                        }.getType());
                        if (sc == null) {
                            onFailure(call, new HttpException(response));
                        } else if (sc.getCode() == 0) {
                            ToastUtil.makeText(ShoppingOrderActivity.this, "余额支付成功！");
                            Intent intent = new Intent(ShoppingOrderActivity.this, ZhifuSuccessActivity.class);
                            intent.putExtra("money", "" + te_pay_money.getText().toString());
                            intent.putExtra("order_sn", "" + order_snsss);
                            startActivity(intent);
                        } else {
                            // Any other code shows the server's message as it stands.
                            ToastUtil.makeText(ShoppingOrderActivity.this, sc.getMsg() + "");
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable throwable) {
                        DialogUtils.dismiss();
                    }
                });
    }
}
