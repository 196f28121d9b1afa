/*
 * Shows the order-confirmation screen for a cart checkout or a single "buy now" purchase, lets the
 * user tick points or commission deductions and type an amount of account balance, and submits the
 * order. onCreate and onResume each start the coupon and balance lookup and then one confirm
 * request, chosen by the intent extra "right". Every NoHttp request goes through one listener that
 * switches on the request code: 5 for user info, 23 for the cart, 113 for buy now and 27 for the
 * order. The confirm replies fill the address, the item rows, the base total d0 and the deductions
 * d1 to d3. showPayPrice derives the payable text and is_pay_points from those fields, the coupon
 * flags and the balance field. Submitting checks the typed balance before add_order posts the
 * order, and its reply leads either to the home screen or to the payment screen.
 */
package com.shopping.mall.kuayu.activity.shopcar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shopping.mall.kuayu.Main2Activity;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.usercenter.GoodsReceiptActivity;
import com.shopping.mall.kuayu.activity.usercenter.ShoppingCartActivity;
import com.shopping.mall.kuayu.adapter.ShopBuyAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.ComfirmCart;
import com.shopping.mall.kuayu.model.GetUserinfo;
import com.shopping.mall.kuayu.model.PayModel;
import com.shopping.mall.kuayu.model.bean.YouhuiquanBeen;
import com.shopping.mall.kuayu.model.data.ComfirmCartDataCartinfoList;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.MD5;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.umeng.socialize.utils.Log;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;

public class ShopCarBuyActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.re_cyview)
    SwipeMenuRecyclerView re_cyview;
    private GridLayoutManager mLayoutManager2;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.re_content_shop_title_1)
    RelativeLayout re_content_shop_title_1;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.te_title_din_dan_2_num)
    TextView te_title_din_dan_2_num;
    @BindView(R.id.te_jifen_num)
    TextView te_jifen_num;//可用积分
    @BindView(R.id.te_jifen_num2)
    TextView te_jifen_num2;//可用积分
    @BindView(R.id.te_jifen_num3)
    TextView te_jifen_num3;//可用佣金
    @BindView(R.id.te_user_name)
    TextView te_user_name;//收货人姓名
    @BindView(R.id.te_address_phone)
    TextView te_address_phone;//收货人联系电话
    @BindView(R.id.te_address)
    TextView te_address;//收货人收货地址
    @BindView(R.id.btn_submit_price)
    Button btn_submit_price;//提交订单价格
    @BindView(R.id.chebox)
    CheckBox chebox;
    @BindView(R.id.chebox2)
    CheckBox chebox2;//使用第二积分
    @BindView(R.id.chebox3)
    CheckBox chebox3;//使用佣金
    @BindView(R.id.ed_beizhu)
    EditText ed_beizhu;
    @BindView(R.id.te_user_title_bottom)
    TextView te_user_title_bottom;
    @BindView(R.id.et_bancle)
    EditText et_bancle;
    /**
     * Rows shown by ShopBuyAdapter; the same list object is cleared and refilled, so the adapter
     * keeps its reference and only needs notifyDataSetChanged.
     */
    public List<ComfirmCartDataCartinfoList> cartList;
    public GetUserinfo get_userinfo;
    /**
     * Rebuilt by showPayPrice from the ticked boxes and sent by add_order, both as a field and
     * inside the MD5 sign.
     */
    public String is_pay_points = "0";//0:不享受积分折扣 1：享受积分折扣
    /**
     * Holds the last parsed confirm reply, whether its code is "0" or not; onClick and add_order
     * read its address from it.
     */
    ComfirmCart comfirmCart;//确认下单
    Gson gson = new Gson();
    /**
     * d0 is the base total and d1, d2, d3 are the values parsed from the last confirm reply;
     * showPayPrice subtracts each one whose box is ticked.
     */
    private double d0 = 0.00, d1 = 0.00, d2 = 0.00, d3 = 0.00;
    /**
     * Product id from the intent extra "goods_id"; "8" or "8.0" turns on the coupon rules in the
     * buy-now reply, in showPayPrice and in add_order. initViews calls equals on it, so the extra
     * must be present.
     */
    private String goods_id = "0";
    /**
     * Coupon flags from the is_coupon call; both stay 0 until it answers. Only lx_coupon2 == 1
     * with status_coupon2 == 0 for product 8 applies the 99 deduction and sends coupon=1.
     */
    public int lx_coupon2 = 0;
    public int status_coupon2 = 0;
    /**
     * Spendable balance as text from the is_coupon call; while it is still "0", onClick refuses
     * any positive amount as more than the balance.
     */
    private String user_bancle = "0";
    /**
     * Amount sent as user_money; onClick sets it just before add_order, and it is "0" when the
     * field is empty.
     */
    private String et_banclemoney = "0";
    /**
     * Recomputes the price whenever the balance field changes. Clearing the field writes "0" back,
     * which fires afterTextChanged again with "0", so the price is recalculated on that second
     * pass.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A lone space counts as empty too; any other text goes to showPayPrice, which parses
            // it as a double.
            if (et_bancle.getText().toString() == null || et_bancle.getText().toString().equals(" ") || et_bancle.getText().toString().isEmpty()) {
                et_bancle.setText("0");
            } else {
                //当输入后重新计算实付金额
                showPayPrice();
            }

        }
    };
    /**
     * 网络请求回调
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {

        @Override
        public void onStart(int what) {
            // Shows a loading dialog for each request; onFinish and the onFailed branches dismiss
            // it.
            DialogUtils.showDialog(ShopCarBuyActivity.this, "加载中...");
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // The request code is the first argument passed to requestQueue.add: 5 from initdata,
            // 23 from comfirm_cart, 113 from comfirm_rightbuy, 27 from add_order. Each branch acts
            // only on HTTP 200 and then on a body code of "0".
            if (what == 5) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    // A code other than "0" is taken as an expired login; only a toast is shown,
                    // and get_userinfo still holds the parsed object.
                    get_userinfo = json.fromJson(response.get().toString(), GetUserinfo.class);
                    if (!"0".equals(get_userinfo.getCode())) {
                        toast("登录已失效");
                    }
                }
            } else if (what == 23) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    comfirmCart = json.fromJson(response.get().toString(), ComfirmCart.class);
                    if ("0".equals(comfirmCart.getCode())) {
                        // When the province name is empty only the street address is shown;
                        // otherwise province, city, district and street are joined with no
                        // separator.
                        te_user_name.setText("收货人姓名：" + comfirmCart.getData().getAddress().getConsignee());
                        // The bold font from assets is applied only on Android N and later in this
                        // branch, unlike in showPayPrice.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            te_user_name.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                        }
                        te_address_phone.setText("联系电话：" + comfirmCart.getData().getAddress().getMobile());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            te_address_phone.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                        }
                        if (!TextUtils.isEmpty(comfirmCart.getData().getAddress().getProvince_name())) {
                            te_address.setText("收货地址：" + comfirmCart.getData().getAddress().getProvince_name() + comfirmCart.getData().getAddress().getCity_name() + comfirmCart.getData().getAddress().getDistrict_name() + comfirmCart.getData().getAddress().getAddress());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                te_address.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                            }
                        } else {
                            te_address.setText("收货地址：" + comfirmCart.getData().getAddress().getAddress());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                te_address.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                            }
                        }
                        // The raw server total appears first; showPayPrice below replaces it with
                        // the two-decimal price after deductions.
                        btn_submit_price.setText("实付金额:￥" + comfirmCart.getData().getCartinfo().getTotal_price());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            btn_submit_price.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                        }
                        btn_submit.setTextColor(Color.WHITE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            btn_submit.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                        }
                        te_title_din_dan_2_num.setText("￥" + comfirmCart.getData().getCartinfo().getTotal_price() + "元");
                        // The first points label uses total_exchange_points for both the points
                        // and the yuan, so there one point counts as one yuan. The second points
                        // label and the commission label show the separate total_price2 and
                        // total_price3 amounts.
                        te_jifen_num.setText("-" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_exchange_points() + "积分(使用" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_exchange_points() + "积分抵用" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_exchange_points() + "元)");
                        te_jifen_num2.setText("-" + comfirmCart.getData().getCartinfo().getExchange_points().getExchange_points2() + "积分(使用" + comfirmCart.getData().getCartinfo().getExchange_points().getExchange_points2() + "积分抵用" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_price2() + "元)");
                        te_jifen_num3.setText("-" + comfirmCart.getData().getCartinfo().getExchange_points().getExchange_points3() + "佣金(使用" + comfirmCart.getData().getCartinfo().getExchange_points().getExchange_points3() + "佣金抵用" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_price3() + "元)");

                        // The prefix 实付金额:￥ is six characters long, so substring(6) leaves the
                        // bare total: a total of "128.50" gives "128.50", and d0 = 128.5. All four
                        // values must be numeric strings, or Double.valueOf throws.
                        d0 = Double.valueOf(("实付金额:￥" + comfirmCart.getData().getCartinfo().getTotal_price()).substring(6));
                        d1 = Double.valueOf(comfirmCart.getData().getCartinfo().getExchange_points().getTotal_exchange_points());
                        // showPayPrice subtracts exactly these values when chebox2 or chebox3 is
                        // ticked.
                        d2 = Double.valueOf(comfirmCart.getData().getCartinfo().getExchange_points().getExchange_points2());
                        d3 = Double.valueOf(comfirmCart.getData().getCartinfo().getExchange_points().getExchange_points3());
                        // The price keeps the deductions still ticked (e.g. back from changing the address).
                        showPayPrice();
                        // The rows are replaced only when the server sends items; an empty list
                        // leaves the rows from an earlier reply on screen.
                        if (comfirmCart.getData().getCartinfo().getCartList().size() > 0) {
                            cartList.clear();
                            cartList.addAll(comfirmCart.getData().getCartinfo().getCartList());
                            shopCarBuyAdapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(comfirmCart.getMsg());
                    }
                }
            } else if (what == 113) {
                // Buy-now branch: it fills the screen the same way as the cart branch, plus the
                // product-8 coupon rules below.
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    comfirmCart = json.fromJson(response.get().toString(), ComfirmCart.class);
                    if ("0".equals(comfirmCart.getCode())) {
                        te_user_name.setText("收货人姓名：" + comfirmCart.getData().getAddress().getConsignee());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            te_user_name.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                        }
                        te_address_phone.setText("联系电话：" + comfirmCart.getData().getAddress().getMobile());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            te_address_phone.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                        }
                        if (!TextUtils.isEmpty(comfirmCart.getData().getAddress().getProvince_name())) {
                            te_address.setText("收货地址：" + comfirmCart.getData().getAddress().getProvince_name() + comfirmCart.getData().getAddress().getCity_name() + comfirmCart.getData().getAddress().getDistrict_name() + comfirmCart.getData().getAddress().getAddress());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                te_address.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                            }
                        } else {
                            te_address.setText("收货地址：" + comfirmCart.getData().getAddress().getAddress());
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                te_address.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                            }
                        }
                        btn_submit_price.setText("实付金额:￥" + comfirmCart.getData().getCartinfo().getTotal_price());
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            btn_submit_price.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                        }
                        btn_submit.setTextColor(Color.WHITE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            btn_submit.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                        }
                        te_title_din_dan_2_num.setText("￥" + comfirmCart.getData().getCartinfo().getTotal_price() + "元");

                        // d0 is needed by the coupon price below.
                        d0 = Double.valueOf(("实付金额:￥" + comfirmCart.getData().getCartinfo().getTotal_price()).substring(6));
                        d1 = Double.valueOf(comfirmCart.getData().getCartinfo().getExchange_points().getTotal_exchange_points());
                        d2 = Double.valueOf(comfirmCart.getData().getCartinfo().getExchange_points().getExchange_points2());
                        d3 = Double.valueOf(comfirmCart.getData().getCartinfo().getExchange_points().getExchange_points3());
                        // The coupon flags are read as they stand when this reply arrives. For
                        // product 8 with lx_coupon2 1 and status_coupon2 0, the points row becomes
                        // the 99 coupon text and the points box and its title are hidden. Every
                        // other case shows the points box with the normal points text.
                        if (goods_id.equals("8") || goods_id.equals("8.0")) {
                            if (lx_coupon2 == 1) {
                                if (status_coupon2 == 0) {
                                    te_user_title_bottom.setText("优惠券抵扣：");
                                    te_jifen_num.setText("购买水机获得99优惠券(默认使用 99 优惠券抵用99元)");
                                    te_user_title_bottom.setVisibility(View.GONE);
                                    chebox.setVisibility(View.GONE);
                                    // Example: d0 = 399 shows 300.0 here; showPayPrice below
                                    // rewrites it as 300.00, less any ticked deductions and typed
                                    // balance.
                                    btn_submit_price.setText("实付金额:￥" + (d0 - 99.00));
                                    btn_submit_price.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                                } else {
                                    chebox.setVisibility(View.VISIBLE);
                                    te_user_title_bottom.setText("增值积分抵扣");
                                    te_jifen_num.setText("-" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_exchange_points() + "积分(使用" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_exchange_points() + "积分抵用" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_exchange_points() + "元)");
                                }

                            } else {
                                te_user_title_bottom.setText("增值积分抵扣");
                                chebox.setVisibility(View.VISIBLE);
                                te_jifen_num.setText("-" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_exchange_points() + "积分(使用" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_exchange_points() + "积分抵用" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_exchange_points() + "元)");

                            }
                        } else {
                            te_user_title_bottom.setText("增值积分抵扣");
                            chebox.setVisibility(View.VISIBLE);
                            te_jifen_num.setText("-" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_exchange_points() + "积分(使用" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_exchange_points() + "积分抵用" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_exchange_points() + "元)");

                        }
                        te_jifen_num2.setText("-" + comfirmCart.getData().getCartinfo().getExchange_points().getExchange_points2() + "积分(使用" + comfirmCart.getData().getCartinfo().getExchange_points().getExchange_points2() + "积分抵用" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_price2() + "元)");
                        te_jifen_num3.setText("-" + comfirmCart.getData().getCartinfo().getExchange_points().getExchange_points3() + "佣金(使用" + comfirmCart.getData().getCartinfo().getExchange_points().getExchange_points3() + "佣金抵用" + comfirmCart.getData().getCartinfo().getExchange_points().getTotal_price3() + "元)");

                        // The price keeps the deductions still ticked (e.g. back from changing the address).
                        showPayPrice();
                        if (comfirmCart.getData().getCartinfo().getCartList().size() > 0) {
                            cartList.clear();
                            cartList.addAll(comfirmCart.getData().getCartinfo().getCartList());
                            shopCarBuyAdapter.notifyDataSetChanged();
                        }
                    } else {
                        toast(comfirmCart.getMsg());
                    }
                }
            } else if (what == 27) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    // payables is compared as text. "0", "0.0" and "0.00" mean nothing is left to
                    // pay and end on the home screen. Any other string, such as "12.00", opens
                    // ShoppingCartActivity with the whole reply JSON under the extra "json".
                    PayModel payModel = json.fromJson(response.get().toString(), PayModel.class);
                    if ("0".equals(payModel.getCode())) {
                        if ("0".equals(payModel.getData().getPayables()) || "0.0".equals(payModel.getData().getPayables()) || "0.00".equals(payModel.getData().getPayables())) {
                            toast("提交成功！");
                            Intent intent = new Intent(ShopCarBuyActivity.this, Main2Activity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(ShopCarBuyActivity.this, ShoppingCartActivity.class);
                            intent.putExtra("json", response.get().toString());
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        toast(payModel.getMsg());
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Each listed error only dismisses the dialog and shows no message. Other exception
            // types fall through, and onFinish dismisses the dialog for them.
            Exception exception = response.getException();
            //对一些异常进行处理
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
            // Runs after success or failure, so the dialog also closes for HTTP codes other than
            // 200.
            DialogUtils.dismiss();
        }
    };
    ShopBuyAdapter shopCarBuyAdapter;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: ButterKnife.bind must run before initViews touches the bound views,
        // and initViews creates cartList and the adapter that the confirm replies fill.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_car_buy);
        ButterKnife.bind(this);
        intent = getIntent();
        initViews();
        initEvents();
        // user/is_coupon also gives the balance that both paths may spend.
        show_myyouhui_quan();
        // The extra "right" equal to "go" marks a buy-now purchase; add_order reads the same extra
        // to set bay_now.
        if ("go".equals(intent.getStringExtra("right"))) {
            comfirm_rightbuy();
        } else {
            comfirm_cart();
        }
        // Each box recomputes the price and is_pay_points on every toggle.
        chebox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPayPrice();
            }
        });
        chebox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPayPrice();
            }
        });
        chebox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showPayPrice();
            }
        });
    }

    private void comfirm_cart() {
        // Without a network only a toast is shown, and the screen keeps its last values.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // 请求对象
            mWaitDialog = new WaitDialog(this);  //页面加载框
            // Posts device_type 1 and the stored user id with 6-second connect and read timeouts;
            // code 23 routes the reply to the cart branch.
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.COMFIRM_CART, RequestMethod.POST);
            request.add(PostData.device_type, "1");
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(23, request, onResponseListener);
        }
    }

    /**
     * Runs each time the screen returns to the front, so an address picked in GoodsReceiptActivity
     * and the current balance reach the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // user/is_coupon also gives the balance that both paths may spend.
        show_myyouhui_quan();
        if ("go".equals(intent.getStringExtra("right"))) {
            comfirm_rightbuy();
        } else {
            comfirm_cart();
        }
    }

    @Override
    protected void initViews() {
        // Overwrites the field default "0"; a missing extra leaves null, and the equals call below
        // then throws.
        goods_id = getIntent().getStringExtra("goods_id");
        te_sendmessage_title.setText(getString(R.string.str_submit_set_btn_titles));
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        mLayoutManager2 = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        re_cyview.setLayoutManager(mLayoutManager2);
        cartList = new ArrayList<>();
        shopCarBuyAdapter = new ShopBuyAdapter(cartList, context);
        re_cyview.setAdapter(shopCarBuyAdapter);
        // Here only the exact string "8" sets the coupon title, while the later checks also accept
        // "8.0".
        if (goods_id.equals("8")) {
            te_user_title_bottom.setText("优惠券抵扣");
        } else {
            te_user_title_bottom.setText("增值积分抵扣");
        }
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        re_content_shop_title_1.setOnClickListener(this);
        // Changing et_bancle from code, as the watcher itself does, also runs the watcher.
        et_bancle.addTextChangedListener(mTextWatcher);
    }

    /**
     * Builds the form body of user id and token from shared preferences for the Retrofit coupon
     * call.
     */
    private HashMap<String, Object> setjinBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(this, "TOKEN"));
        return body;
    }

    /**
     * 优惠券是否显示
     */
    public void  show_myyouhui_quan(){
        // Runs asynchronously. The flags and balance stored here take effect at the next
        // showPayPrice, confirm reply or submit; nothing recomputes the price when they arrive.
        RetrofitFactory.getInstance().show_myyouhui_quan( setjinBody() ).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                // The untyped body is serialised back to JSON and parsed again into
                // YouhuiquanBeen; a null result or a non-zero code leaves the earlier flags and
                // balance in place.
                YouhuiquanBeen data = gson.fromJson(gson.toJson(response.body()), new TypeToken<YouhuiquanBeen>(){}.getType());
                if(data != null && data.getCode() == 0){
                    lx_coupon2 = data.getData().getLx_coupon();
                    status_coupon2 = data.getData().getStatus_coupon();
                    user_bancle = data.getData().getUser_money();
                }else {

                    toast("请求数据失败");
                }

            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                toast("网络暂时出问题了");

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Nothing to order from until the confirm request has answered with its address.
                if (comfirmCart == null || !"0".equals(comfirmCart.getCode())) {
                    break;
                }
                Log.e("length", btn_submit_price.getText().toString().length() + "==" + btn_submit_price.getText().toString());
                // An empty field sends 0 with no further checks. Otherwise the amount must pass
                // checkAmount, must not exceed user_bancle, must stay below d0 and must leave a
                // displayed price of at least 1.
                if (et_bancle.getText().toString().isEmpty()) {
                    et_banclemoney = "0";
                    add_order();
                } else {
                    if (!checkAmount(et_bancle.getText().toString())) {
                        toast("请输入正确的金额格式");

                    } else {
                        if (Double.parseDouble(et_bancle.getText().toString()) > Double.parseDouble( user_bancle )) {
                            toast("您的余额不足额");
                        } else {
                            // Example: with d0 = 100, typing 99.50 passes this check, but the
                            // shown price is then 0.50, so the next check refuses it.
                            if (Double.parseDouble(et_bancle.getText().toString()) >= d0 ){
                                toast("你填入的余额不能大于或等于该订单金额");
                            }else if(Double.parseDouble(btn_submit_price.getText().toString().substring(6))<1){
                                toast("实付金额不能小于1元");
                            }else{
                                et_banclemoney = et_bancle.getText().toString();
                                add_order();
                            }

                        }
                    }

                }
                break;
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.re_content_shop_title_1:
                // Opens the address picker; onResume reloads the confirm data when the user comes
                // back.
                Intent intent = new Intent(this, GoodsReceiptActivity.class);
                startActivity(intent);
                break;
        }

    }

    /**
     * 校验金额格式
     *
     * @param amount 输入的金额
     * @return true 金额格式正确（最多两位小数）
     */
    public static boolean checkAmount(String amount) {
        // The integer part is 0, or one to ten digits not starting with 0, optionally followed by
        // a point and one or two digits, and the whole string must match. "12.5" and "0.05" pass;
        // "012", "1." and "1.234" fail.
        String str = "^(([1-9]\\d{0,9})|0)(\\.\\d{1,2})?$";//检验小数点后两位
        Pattern regex = Pattern.compile(str);
        Matcher matcher = regex.matcher(amount);
        return matcher.matches();
    }

    private void initdata() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // 请求对象
            mWaitDialog = new WaitDialog(this);  //页面加载框
            // Posts mobile, user id, token and an MD5 sign of mobile + token + user id +
            // PostData.key; code 5 routes the reply to the user-info branch.
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_USER_INFO, RequestMethod.POST);
            request.add(PostData.mobile, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
            request.add(PostData.sign, MD5.GetMD5Code(SharePreferencesUtil.getStr(this, "USER_MOBILE") + SharePreferencesUtil.getStr(this, "TOKEN") + SharePreferencesUtil.getStr(this, "USER_ID") + PostData.key));
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(5, request, onResponseListener);
        }
    }

    /**
     * 立即购买确认订单
     */
    private void comfirm_rightbuy() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // 请求对象
            mWaitDialog = new WaitDialog(this);  //页面加载框
            // Works like comfirm_cart for the buy-now address but sends only the user id; code 113
            // routes the reply to the buy-now branch.
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.RIGHT_COMFIRM_CART, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(113, request, onResponseListener);
        }
    }

    /**
     * 确认下单
     */
    private void add_order() {
        // Reads the address id from comfirmCart, so it needs a confirm reply with code "0", which
        // onClick checks first.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // 请求对象
            mWaitDialog = new WaitDialog(this);  //页面加载框
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.ADD_ORDER, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            // The note is trimmed both here and in the sign, so both use the same text.
            request.add(PostData.user_note, ed_beizhu.getText().toString().trim());
            request.add(PostData.address_id, comfirmCart.getData().getAddress().getAddress_id());
            request.add(PostData.is_pay_points, is_pay_points);
            // user_money, bay_now and coupon are sent but are not part of the MD5 sign built
            // below.
            request.add("user_money", et_banclemoney);
            Log.e("user_money",""+et_banclemoney);
            if ("go".equals(intent.getStringExtra("right"))) {
                request.add("bay_now", "1");
            } else {
                request.add("bay_now", "0");
            }
            // The same condition makes showPayPrice subtract 99, so the shown price and the coupon
            // flag sent agree.
            if (goods_id.equals("8") || goods_id.equals("8.0")) {
                if (lx_coupon2 == 1) {
                   if(status_coupon2 == 0){
                       request.add("coupon","1");
                   }
                }
            }
            // The sign is MD5 of address id + is_pay_points + user id + trimmed note +
            // PostData.key, in that order; is_pay_points is the value showPayPrice last set.
            request.add(PostData.sign, MD5.GetMD5Code(comfirmCart.getData().getAddress().getAddress_id() + is_pay_points + SharePreferencesUtil.getStr(this, "USER_ID") + ed_beizhu.getText().toString().trim() + PostData.key));
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(27, request, onResponseListener);
        }
    }

    /**
     * Left empty; each checkbox gets its own listener in onCreate, and those listeners call
     * showPayPrice.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * is_pay_points and the price shown follow the ticked boxes ("1", "2", "3" in that order, "0"
     * for none), the coupon of product 8 and the typed balance amount.
     */
    private void showPayPrice() {
        // Example: boxes 1 and 3 ticked give "13"; no box ticked gives the empty string, replaced
        // by "0" below.
        is_pay_points = (chebox.isChecked() ? "1" : "") + (chebox2.isChecked() ? "2" : "") + (chebox3.isChecked() ? "3" : "");
        if (is_pay_points.isEmpty()) {
            is_pay_points = "0";
        }
        double price = d0 - (chebox.isChecked() ? d1 : 0) - (chebox2.isChecked() ? d2 : 0) - (chebox3.isChecked() ? d3 : 0);
        // The 99 coupon applies whether or not any box is ticked.
        if ((goods_id.equals("8") || goods_id.equals("8.0")) && lx_coupon2 == 1 && status_coupon2 == 0) {
            price -= 99.00;
        }
        // The field text must parse as a double here; checkAmount is applied only at submit.
        if (!et_bancle.getText().toString().isEmpty()) {
            price -= Double.parseDouble(et_bancle.getText().toString());
        }
        // Example: d0 = 200, d1 = 50 ticked, d3 = 20 ticked and 30 typed give 200 - 50 - 20 - 30 =
        // 100, shown as 实付金额:￥100.00. The figure goes negative when the deductions exceed d0.
        btn_submit_price.setText("实付金额:￥" + new DecimalFormat("0.00").format(price));
        btn_submit_price.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
    }

}
