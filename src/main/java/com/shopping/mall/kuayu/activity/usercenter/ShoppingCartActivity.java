/*
 * Shows a payment screen for one order passed in as JSON and lets the user pay it from account
 * balance, WeChat Pay or Alipay. onCreate parses the order, initViews sets up the payment SDK and
 * fills in the amount and order labels, and initEvents wires list taps to the three payment paths.
 * WeChat and Alipay results come back through bcCallback, which opens the success screen or posts
 * a toast through mHandler, then queries the bill by id. The balance path depends on user_yue and
 * ispwd, which showPersonInfo refreshes on every onResume, and it ends in post_yuexiadan.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.newactivity.ZhifuSuccessActivity;
import com.shopping.mall.kuayu.adapter.PayMethodListItem;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.PayModel;
import com.shopping.mall.kuayu.model.bean.BalanceDataBeen;
import com.shopping.mall.kuayu.model.bean.SuccessBeen;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.PassWordPopupWindow;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ShoppingCartActivity extends BaseActivity {
    private static final String TAG = "ShoppingCartActivity";

    @BindView(R.id.te_pay_name)
    TextView te_pay_name;              //支付名称
    @BindView(R.id.te_pay_money)
    TextView te_pay_money;                  //支付金额
    @BindView(R.id.te_order_name)
    TextView te_order_name;                 //订单名称
    @BindView(R.id.te_orser_time)
    TextView te_orser_time;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    private ListView payMethod;
    /**
     * Raw "administration" intent extra, forwarded unchanged as "pay_style" in the WeChat optional
     * parameters.
     */
    String administration;
    /**
     * Order number copied from the parsed order in initViews; it goes into both success intents
     * and the balance payment request body.
     */
    private String order_snsss;
    /**
     * Written by bcCallback just before it posts a message, and read by mHandler when that message
     * is shown as a toast.
     */
    private String toastMsg;
    private ProgressDialog loadingDialog;
    private boolean isPayPal;
    /**
     * Set to true only when showPersonInfo gets code 0, and passed to the password popup on the
     * balance path.
     */
    private boolean ispwd = false;
    /**
     * Balance as text; it stays "0" until the first showPersonInfo response, so until then the
     * balance path rejects every positive amount as insufficient.
     */
    private String user_yue = "0";
    Gson gson = new Gson();
    PayModel payOrder;

    private String jsonString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        jsonString = intent.getStringExtra("json");
        administration = intent.getStringExtra("administration");
        payOrder = json.fromJson(jsonString,PayModel.class);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        // A non-null return is treated as an error message and shown in a toast, but the rest of
        // the setup continues either way.
        String initInfo = BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
        if (initInfo!=null)
            Toast.makeText(this, "微信初始化失败：" + initInfo, Toast.LENGTH_LONG).show();

        BCPay.initPayPal("YOUR_PAYPAL_CLIENT_ID", "YOUR_PAYPAL_SECRET", BCPay.PAYPAL_PAY_TYPE.SANDBOX, Boolean.FALSE);

        payMethod = (ListView) findViewById(R.id.payMethod);

        // Icons and names share one order, which is the position order onItemClick switches on: 0
        // balance, 1 WeChat, 2 Alipay.
        Integer[] payIcons = {R.drawable.newky_yue_zhifu, R.drawable.wx_zhifu, R.drawable.zhifu2};
        String[] payNames = {"使用余额支付", "使用微信支付", "使用支付宝支付"};
        PayMethodListItem adapter = new PayMethodListItem(this, payIcons, payNames);
        payMethod.setAdapter(adapter);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        te_pay_name.setText("订单应付：");
        // payables is in cents, so "1234" becomes 12.34 and is formatted as "12.34".
        double num = (Double.parseDouble(payOrder.getData().getPayables())) / 100;
        DecimalFormat df = new DecimalFormat("0.00");
        // s holds the displayed yuan amount; the balance check and both success intents read it
        // back from te_pay_money rather than from the order.
        s = df.format(num);
        order_snsss = payOrder.getData().getOrder_sn();
        te_pay_money.setText(s);
        te_order_name.setText(payOrder.getData().getShop_name());            //商品名称
        te_orser_time.setText(payOrder.getData().getShop_type());        //商品类型
        Log.e("order_sn", payOrder.getData().getOrder_sn() + "===" + payOrder.getData().getPayables());
    }

    @Override
    protected void initEvents() {
        te_sendmessage_title.setText(getString(R.string.str_user_order));
        imag_button_close.setVisibility(View.VISIBLE);

        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        imag_button_close.setCompoundDrawables(drawable, null, null, null);

        imag_button_close.setOnClickListener(this);
        // Used only to turn payables (cents) into a whole int: "1234" formats as "1234.00", parses
        // to 1234.0 and casts to 1234, with any fraction of a cent rounded off by the format
        // first.
        DecimalFormat format2 = new DecimalFormat(".00");//保留小数点后两位
        payMethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // Both checks use the yuan amount shown on screen; for example, an amount
                        // of 12.34 against a balance of "10" shows the insufficient-balance toast
                        // and sends nothing.
                        if (Double.parseDouble(te_pay_money.getText().toString()) <= 0) {
                            toast("支付失败：支付金额必须大于0元！");
                        } else if (Double.parseDouble(user_yue) < Double.parseDouble(te_pay_money.getText().toString())) {
                            ToastUtil.makeText(ShoppingCartActivity.this, "你的余额不足！");
                        } else {
                            // The order is paid only from the popup's dismiss callback, so
                            // post_yuexiadan runs once the popup closes.
                            PassWordPopupWindow passWordPopupWindow = new PassWordPopupWindow(ShoppingCartActivity.this, new PassWordPopupWindow.PassWordPopupWindowListener() {
                                @Override
                                public void dismiss() {
                                    post_yuexiadan();
                                }
                            });
                            passWordPopupWindow.showPopupWindow(ispwd);
                        }

                        break;
                    case 1:
                        // The loading dialog is shown before the WeChat check, so the
                        // not-installed branch has to dismiss it itself; otherwise bcCallback
                        // dismisses it.
                        loadingDialog.show();
                        Map<String, String> mapOptional3 = new HashMap<String, String>();

                        mapOptional3.put("testkey1", "测试value值1");
                        mapOptional3.put("pay_style", administration);
                        if (!BCPay.isWXAppInstalledAndSupported() || !BCPay.isWXPaySupported()) {
                            Toast.makeText(ShoppingCartActivity.this, "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
                            loadingDialog.dismiss();
                        } else
                            BCPay.getInstance(ShoppingCartActivity.this).reqWXPaymentAsync("安卓微信支付",    //订单标题
                                    (int) (Double.parseDouble((format2.format(Double.parseDouble(payOrder.getData().
                                            getPayables()))))),  //订单金额(分)
                                    payOrder.getData().getOrder_sn(),               //订单流水号
                                    mapOptional3,              //扩展参数(可以null)
                                    bcCallback);               //支付完成后回调入口

                        break;
                    case 2:
                        // Alipay uses the same cent conversion as WeChat, and bcCallback dismisses
                        // the dialog when the result arrives.
                        loadingDialog.show();
                        Map<String, String> mapOptional = new HashMap<String, String>();

                        mapOptional.put("客户端", "安卓");
                        mapOptional.put("consumptioncode", "consumptionCode");
                        mapOptional.put("money", "2");

                        BCPay.getInstance(ShoppingCartActivity.this).reqAliPaymentAsync("android支付",                 //订单标题
                                (int) (Double.parseDouble((format2.format(Double.parseDouble(payOrder.getData().
                                        getPayables()))))),  //订单金额(分)
                                payOrder.getData().getOrder_sn(),                            //订单流水号
                                mapOptional,                              //扩展参数(可以null)
                                bcCallback);
                        break;

                }

            }
        });

    }

    /**
     * Shared result handler for both SDK payments; it sets toastMsg and hands the toast to
     * mHandler instead of showing it directly.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();
            String result = bcPayResult.getResult();
            Message msg = mHandler.obtainMessage();
            // Defaults to 2, which mHandler shows as a toast; only the FAIL_PLUGIN_NOT_INSTALLED
            // case switches to 1, which mHandler ignores, so that failure shows no toast.
            msg.what = 2;
            if (result.equals("SUCCESS")) {
                toastMsg = "用户支付成功！";
                Intent intent = new Intent(ShoppingCartActivity.this, ZhifuSuccessActivity.class);
                intent.putExtra("money", "" + te_pay_money.getText().toString());
                intent.putExtra("order_sn", "" + order_snsss);
                intent.putExtra("is_vip_product2", "00");
                startActivity(intent);
                // The screen is finished right after the success screen is launched, but this
                // method still runs on to the toast message and the bill query.
                defaultFinish();
                if (isPayPal) {

                    final String syncStr = bcPayResult.getDetailInfo();
                    isPayPal = false;
                    Log.w(TAG, "start to sync PayPal result to BeeCloud server...");
                    loadingDialog.show();
                    BCCache.executorService.execute(new Runnable() {
                        @Override
                        public void run() {
                            int i;
                            // Tries the sync up to three times; a success breaks out with i below
                            // 3, so i equals 3 only when all three attempts failed.
                            for (i = 0; i < 3; i++) {
                                Log.w(TAG, String.format("sync for %d time(s)", i + 1));
                                final BCPayResult syncResult = BCPay.getInstance(ShoppingCartActivity.this).syncPayPalPayment(syncStr);
                                if (syncResult.getResult().equals("SUCCESS")) {
                                    Log.w(TAG, "sync succ!!!");
                                    Log.w(TAG, "this bill id can be stored for query by id: " + syncResult.getId());
                                    break;
                                } else {
                                    Log.e(TAG, "sync fail reason: " + syncResult.getErrCode() + " # " +
                                            syncResult.getErrMsg() + " # " + syncResult.getDetailInfo());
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
                Log.e("支付失败, 原因", bcPayResult.getErrCode() +
                        " # " + bcPayResult.getErrMsg() +
                        " # " + bcPayResult.getDetailInfo());
                // An Alipay configuration failure replaces the detailed message with a fixed
                // explanation.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET") &&
                        bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
                Log.e(TAG, toastMsg);
                if (bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED")) {//没有安装微信插件
                    msg.what = 1;
                }
            } else if (result.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }
            mHandler.sendMessage(msg);
            // The bill lookup runs for any result that carries an id, not only for successful
            // payments.
            if (bcPayResult.getId() != null) {
                Log.w(TAG, "bill id retrieved : " + bcPayResult.getId());
                getBillInfoByID(bcPayResult.getId());
            }
        }
    };
    /**
     * Created during field initialization while the activity is constructed on the main thread, so
     * its messages, and the toasts they show, are handled on the main looper.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    Toast.makeText(ShoppingCartActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    void getBillInfoByID(String id) {
        BCQuery.getInstance().queryBillByIDAsync(id, new BCCallback() {
            @Override
            public void done(BCResult bcResult) {
                BCQueryBillResult result = (BCQueryBillResult) bcResult;
                // Result code 0 means the query itself worked; a paid bill logs its trade number,
                // otherwise the revert flag is logged.
                if (result.getResultCode().intValue() == 0) {
                    Log.d(TAG, "------- bill info ------");
                    BCBillOrder billOrder = ((BCQueryBillResult) bcResult).getBill();
                    if (billOrder.getPayResult()) {
                        Log.d(TAG, "渠道返回的交易号，未支付成功时，是不含该参数的:" + billOrder.getTradeNum());
                    } else {
                        Log.d(TAG, "订单是否被撤销，该参数仅在线下产品（例如二维码和扫码支付）有效:" + billOrder.getRevertResult());
                    }
                }
            }
        });
    }

    private String coupon = "meiyou";
    String s = "0";

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes balance and password state every time the screen comes back, so a change made
        // elsewhere applies before the next balance payment.
        showPersonInfo();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the payment SDK's state and handlers when the screen goes away.
        BCPay.clear();
        BCPay.detachWechat();
        BCPay.detachBaiduPay();
    }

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
     * Authentication body of user id and token from shared preferences, used by the balance query.
     */
    private HashMap<String, Object> setpBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(this, "TOKEN"));
        return body;
    }

    private void showPersonInfo() {
        RetrofitFactory.getInstance().post_is_erpwd(setpBody()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                BalanceDataBeen dataBeen = gson.fromJson(gson.toJson(response.body()), new TypeToken<BalanceDataBeen>() {
                }.getType());

                // Code 0 means a payment password is set. The balance is taken from getDate in
                // both branches. An error status has no body, so no bean.
                if (dataBeen == null) {
                    // An error status leaves no bean, so it goes through the same toast as a
                    // network failure.
                    onFailure(call, new HttpException(response));
                } else if (dataBeen.getCode() == 0) {
                    ispwd = true;

                    user_yue = dataBeen.getDate();
                } else {

                    user_yue = dataBeen.getDate();
                    ispwd = false;//没有设置过
                }


            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                toast("网络请求异常...");
            }
        });
    }

    private HashMap<String, Object> setorderBody() {
        // Shows a progress dialog as a side effect; only post_yuexiadan's callbacks dismiss it, so
        // this is meant to be called from there alone.
        DialogUtils.showDialog(this, "支付中...");
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(this, "TOKEN"));

        body.put("order_sn", order_snsss);
        Log.e("body1212121", "" + order_snsss);
        return body;
    }

    public void post_yuexiadan() {
        RetrofitFactory.getInstance().post_yuezhifu(setorderBody()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                DialogUtils.dismiss();
                SuccessBeen sc = gson.fromJson(gson.toJson(response.body()), new TypeToken<SuccessBeen>() {
                }.getType());
                // A null bean from an error status is routed to onFailure, which dismisses the
                // dialog and shows the network toast.
                if (sc == null) {
                    onFailure(call, new HttpException(response));
                } else if (sc.getCode() == 0) {
                    ToastUtil.makeText(ShoppingCartActivity.this, "余额支付成功！");
                    Intent intent = new Intent(ShoppingCartActivity.this, ZhifuSuccessActivity.class);
                    intent.putExtra("money", "" + te_pay_money.getText().toString());
                    intent.putExtra("order_sn", "" + order_snsss);
                    startActivity(intent);


                } else {
                    ToastUtil.makeText(ShoppingCartActivity.this, "" + sc.getMsg());
                }


            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogUtils.dismiss();
                toast("网络请求异常...");
            }
        });
    }


}
