/*
 * Shows the signed-in user's unpaid orders, each row with a live countdown to a 30-minute payment
 * limit. onCreate binds the views and sets up the list and adapter, then order_list posts a type-1
 * order query for the stored user id. onResume repeats that query, so the list also reloads
 * whenever the screen returns to the front. The response listener refills the shared order_list
 * and notifies UserCenterOrderAdapter. The adapter binds each row, runs a countdown on the row
 * holder's Handler, and opens ShoppingOrderActivity from the pay button. The wait dialog is shown
 * in onStart and dismissed on finish or failure.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.GlideRoundTransform;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.Order;
import com.shopping.mall.kuayu.model.data.OrderDataList;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 待付款
 */
public class WaitMoneyActivity extends BaseActivity {
    @BindView(R.id.re_scy_view)
    SwipeMenuRecyclerView re_scy_view;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.include_titlebar)
    RelativeLayout include_titlebar;
    @BindView(R.id.tv_no)
    TextView tv_no;
    /**
     * adapter and order_list are created together in initViews, and the adapter keeps a reference
     * to this same list. order_list must therefore be changed in place, not reassigned, or the
     * adapter would keep showing the old list.
     */
    UserCenterOrderAdapter adapter;
    List<OrderDataList> order_list;
    /**
     * Last parsed response, replaced on each successful request.
     */
    Order order;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_money);
        ButterKnife.bind(this);
        initViews();
        initEvents();
        // initViews must run before any request, so that order_list and adapter exist when the
        // response handler uses them.
        order_list();
    }

    /**
     * Launching intent, read in initViews for its "type" extra.
     */
    Intent intent;

    /**
     * Without a connection this only shows a toast and leaves the current list as it is. Otherwise
     * it creates a fresh wait dialog for onStart to show, and queues a POST with what-code 31, the
     * code onSucceed switches on. Both timeouts are 6000 ms.
     */
    private void order_list() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.USER_ORDER_LIST, RequestMethod.POST);
            request.add(PostData.type, "1");//1为待付款
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(31, request, onResponseListener);
        }
    }

    @Override
    protected void initViews() {
        intent = getIntent();
        // The caller must supply a "type" extra. "1" shows the included title bar and any other
        // value hides it, while the close button and title text are set up either way.
        if (intent.getStringExtra("type").equals("1")) {
            include_titlebar.setVisibility(View.VISIBLE);
        } else {
            include_titlebar.setVisibility(View.GONE);
        }
        imag_button_close.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's own minimum size, with the drawable placed on the button's left.
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText(getString(R.string.str_wait_fuan_1));
        re_scy_view.setLayoutManager(new LinearLayoutManager(this));
        re_scy_view.setHasFixedSize(true);
        re_scy_view.setItemAnimator(new DefaultItemAnimator());
        order_list = new ArrayList<>();
        adapter = new UserCenterOrderAdapter(order_list, context);
        re_scy_view.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The close button is the only registered click source, and it finishes through
        // defaultFinish.
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        order_list();
    }

    /**
     * Binds OrderDataList entries to item_order rows inside a swipe-menu list. onCreateContentView
     * inflates the row, and onCompatCreateViewHolder wraps the view it receives in a holder.
     */
    class UserCenterOrderAdapter extends SwipeMenuAdapter<UserCenterOrderAdapter.DefaultViewHolder> {
        private OnItemClickListener mOnItemClickListener;
        private List<OrderDataList> titles;
        Context mcontext;

        /**
         * Adapter for RecyclerView.
         */
        public UserCenterOrderAdapter(List<OrderDataList> titles, Context context) {
            this.titles = titles;
            mcontext = context;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(DefaultViewHolder holder, final int position) {
            // Every row is treated as unpaid. The status text, the visible countdown view and the
            // enabled red pay button are reset on each bind, which also undoes the grey void state
            // a recycled row may carry from an earlier countdown.
            holder.order_time_wait.setVisibility(View.VISIBLE);
            Glide.with(mcontext).load(titles.get(position).getOriginal_img()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(mcontext)).into(holder.image_shop_image);
            Glide.with(mcontext).load(titles.get(position).getOriginal_img()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_shanagp).transform(new GlideRoundTransform(mcontext)).into(holder.image_shop_image);
            Glide.with(mcontext).load(titles.get(position).getOriginal_img()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.image_shanagp).transform(new GlideRoundTransform(mcontext, 5)).into(holder.image_shop_image);
            holder.te_order_state.setText("待支付");
            // Custom fonts only on Android 7 and later
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Typefaces are created from assets again on every bind of a row.
                holder.te_order_state.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                holder.tv_dianpu.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS.TTF"));
                holder.tv_shifdu.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                holder.tv_shiMoney.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS.TTF"));
                holder.te_order_state_time.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS.TTF"));
                holder.te_order_state_context.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS.TTF"));
                holder.te_order_state_num.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                holder.te_order_state_money.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS.TTF"));
                holder.te_order_sn.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS.TTF"));
            }
            // An empty shop name falls back to a fixed store label.
            if (!titles.get(position).getShop_name().isEmpty()) {
                holder.tv_dianpu.setText(titles.get(position).getShop_name());
            } else {
                holder.tv_dianpu.setText("跨宇商城店铺");
            }
            // The amount is shown twice: in tv_shiMoney with a 元 suffix and in
            // te_order_state_money with a ¥ prefix.
            holder.tv_shiMoney.setText(titles.get(position).getOrder_amount() + "元");
            holder.btn_go.setText("去支付");
            holder.btn_go.setEnabled(true);
            holder.btn_go.setBackgroundResource(R.drawable.bg_btn_red);
            holder.btn_send_message.setVisibility(View.GONE);
            holder.btn_go.setTextColor(Color.WHITE);
            holder.te_order_state_time.setText("时间：" + titles.get(position).getAdd_time());


                    // A one-element array lets the anonymous Runnable change the remaining
                    // milliseconds. Each bind creates a new array, so rows never share a counter.
                    final Long[] countdownTime2 = new Long[1];
                    // The countdown of the order this row showed before stops.
                    final Handler handler = holder.handler;
                    handler.removeCallbacks(holder.countdown);
                    // Each tick subtracts 1000 ms before showing the value, and reposts itself
                    // only while time remains. At zero or below it switches the row to the void
                    // state and stops. The runnable is stored on the holder so that the next bind
                    // of this holder can remove it.
                    final Runnable  runnables = holder.countdown = new Runnable() {
                        @Override
                        public void run() {
                            countdownTime2[0] -=1000  ;
                            SimpleDateFormat minforamt = new SimpleDateFormat("mm:ss");
                            // mm:ss shows the minutes and seconds of the remaining milliseconds,
                            // so 1199000 ms gives 19:59.
                            String hms = minforamt.format(countdownTime2[0]);
                            if (countdownTime2[0]<=0){
                                holder.order_time_wait.setText("此订单已作废");
                                holder.btn_go.setEnabled(false);
                                holder.btn_go.setBackgroundResource(R.drawable.bg_gray_fenlei);
                                holder.btn_go.setText("已作废");
                            }else {
                                handler.postDelayed(this,1000);
                                holder.order_time_wait.setText("剩余"+hms+"s后自动取消订单");
                            }
                        }
                    };


                    // Unpaid orders expire 30 minutes after they were placed
                    long chaoshitime = 1800000;
                    // add_time must have the form yyyy-MM-dd HH:mm:ss and is read in the device's
                    // time zone. For an order placed 10 minutes ago: 1800000 - 600000 = 1200000
                    // ms, and the first tick a second later shows 19:59. An order older than 30
                    // minutes starts negative and turns void at its first tick.
                    String timefromServer =titles.get(position).getAdd_time();

                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    try {
                        Date serverDate = df.parse(timefromServer);
                        long duringTime = new Date().getTime() - serverDate.getTime();
                        countdownTime2[0] = chaoshitime-duringTime;
                        // The first tick comes after one second, so until then a recycled row's
                        // countdown view keeps its previous text.
                        handler.postDelayed(runnables,1000);

                    }catch (ParseException e){
                        // If add_time does not parse, no countdown starts for this bind and the
                        // pay button stays enabled.
                        e.printStackTrace();
                    }

            holder.te_order_state_context.setText(titles.get(position).getGoods_name());
            holder.te_order_state_num.setText("x" + titles.get(position).getCount_goods_num());
            holder.te_order_state_money.setText("¥" + titles.get(position).getOrder_amount());
            holder.te_order_sn.setText("订单号:" + titles.get(position).getOrder_sn());

            // Pay opens ShoppingOrderActivity with the order amount under "Shipping_price", plus
            // the shop name, shop type and order number. position is the value captured at bind
            // time.
            holder.btn_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, ShoppingOrderActivity.class);
                    intent.putExtra("Shipping_price", titles.get(position).getOrder_amount());
                    intent.putExtra("Shop_name", titles.get(position).getShop_name());
                    intent.putExtra("Shop_type", titles.get(position).getShop_type());
                    intent.putExtra("Order_sn", titles.get(position).getOrder_sn());
                    mcontext.startActivity(intent);
                }
            });

        }

        /**
         * Looks up every row view once per holder. Each holder owns one Handler, bound to the
         * thread that created the holder, and the last countdown posted on it, which
         * onBindViewHolder cancels before starting another.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            OnItemClickListener mOnItemClickListener;
            ImageView image_shop_image;
            TextView te_order_state; //订单状态
            TextView order_time_wait;  //订单等待时间
            TextView te_order_state_time;//时间状态
            TextView te_order_state_context;//内容
            TextView te_order_state_num;//数量
            TextView te_order_state_money;//支付金额
            Button btn_go;
            Button btn_send_message;
            TextView tv_dianpu;
            TextView tv_shifdu;
            TextView tv_shiMoney;
            TextView te_order_sn; //订单号
            Handler handler = new Handler();
            Runnable countdown;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                image_shop_image = (ImageView) itemView.findViewById(R.id.image_order);
                te_order_state = (TextView) itemView.findViewById(R.id.te_order_state);
                order_time_wait = (TextView) itemView.findViewById(R.id.order_time_wait);
                te_order_state_time = (TextView) itemView.findViewById(R.id.te_order_state_time);
                te_order_state_context = (TextView) itemView.findViewById(R.id.te_order_state_context);
                te_order_state_num = (TextView) itemView.findViewById(R.id.te_order_state_num);
                te_order_state_money = (TextView) itemView.findViewById(R.id.te_order_state_money);
                btn_go = (Button) itemView.findViewById(R.id.btn_go);
                btn_send_message = (Button) itemView.findViewById(R.id.btn_send_message);
                tv_dianpu = (TextView) itemView.findViewById(R.id.tv_dianpu);
                tv_shifdu = (TextView) itemView.findViewById(R.id.tv_shifdu);
                tv_shiMoney = (TextView) itemView.findViewById(R.id.tv_shiMoney);
                te_order_sn = (TextView) itemView.findViewById(R.id.te_order_sn);
            }


            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                mOnItemClickListener = onItemClickListener;

            }

            /**
             * Reports the holder's current adapter position, but only when a listener was set on
             * this holder.
             */
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     * Handles only what-code 31. A result updates the list only when the HTTP status is 200 and
     * the body code is "0". Any other reply leaves the list and the empty hint unchanged.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what) {
                case 31:
                    if (response.getHeaders().getResponseCode() == 200) {
                        order = json.fromJson(response.get().toString(), Order.class);
                        if ("0".equals(order.getCode())) {
                            // Clearing before adding keeps the repeated onResume loads from piling
                            // up duplicate rows. An empty result still clears and notifies, then
                            // shows the tv_no hint.
                            order_list.clear();
                            if (order.getData().getOrder_list().size() > 0) {
                                tv_no.setVisibility(View.GONE);
                                order_list.addAll(order.getData().getOrder_list());
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                                tv_no.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public void onStart(int what) {
            // The dialog is shown only when it exists, is not already showing, and the activity is
            // not finishing, since showing a dialog for a finishing activity can fail.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !WaitMoneyActivity.this.isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onFinish(int what) {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every branch does the same thing and only dismisses the wait dialog. No message is
            // shown, and the current list stays on screen.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof TimeoutError) {// 请求超时
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof URLError) {// URL是错的
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof NotFoundCacheError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
        }
    };
}
