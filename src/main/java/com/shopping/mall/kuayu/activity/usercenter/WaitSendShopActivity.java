/*
 * Shows the signed-in user's orders that are waiting to ship in a swipe-menu list, and lets the
 * user ask for a refund on each one. order_list posts request 31 and handlerRebackMoney posts
 * request 43. Both go through the one onResponseListener, which tells them apart by that what
 * code. The activity and its adapter share one list object, so each response changes it in place
 * and then notifies the adapter. curPosition carries the row being refunded from
 * handlerRebackMoney to the case 43 success branch, which removes that row.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import android.widget.Toast;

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
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.shopping.mall.kuayu.view.ListViewDecoration;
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
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待发货
 */
public class WaitSendShopActivity extends BaseActivity {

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
    Intent intent;
    UserCenterOrderAdapter adapter;
    /**
     * Last parsed list response; the order_list inside its data is copied into the field below.
     */
    Order order;
    /**
     * Backing list shared by reference with adapter; it is only cleared, refilled or trimmed,
     * never reassigned after initViews, so the adapter keeps seeing the current rows.
     */
    List<OrderDataList> order_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_money);
        // Order matters: views are bound before initViews uses them, and initViews creates
        // order_list and adapter before order_list() can queue a response that fills them.
        ButterKnife.bind(this);
        initViews();
        initEvents();
        order_list();
    }

    /**
     * Queues the order-list request (what = 31) for the current user; with no network it only
     * shows a toast and leaves the current rows as they are.
     */
    private void order_list() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        }
        // A new WaitDialog is made before queueing so onStart has one to show; onFinish dismisses
        // it.
        mWaitDialog = new WaitDialog(this);
        Request<String> request = NoHttp.createStringRequest(NetWorkAddress.USER_ORDER_LIST, RequestMethod.POST);
        // Posts type "4" together with the USER_ID stored in shared preferences.
        request.add(PostData.type, "4");
        request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
        // Connect and read each time out after 6000 ms, which ends in onFailed with a
        // TimeoutError.
        request.setConnectTimeout(6000);
        request.setReadTimeout(6000);
        requestQueue.add(31, request, onResponseListener);
    }

    @Override
    protected void initViews() {
        intent = getIntent();
        // The caller must pass a "type" extra; only "4" shows the included title bar, and any
        // other value hides it.
        if (intent.getStringExtra("type").equals("4")) {
            include_titlebar.setVisibility(View.VISIBLE);
        } else {
            include_titlebar.setVisibility(View.GONE);
        }
        imag_button_close.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing unless bounds are set, so the back icon first gets
        // its minimum width and height.
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText(getString(R.string.str_wait_fuan_4));
        re_scy_view.setLayoutManager(new LinearLayoutManager(this));
        re_scy_view.setHasFixedSize(true);
        re_scy_view.setItemAnimator(new DefaultItemAnimator());
        re_scy_view.addItemDecoration(new ListViewDecoration());// 添加分割线
        //为列表添加数据
        order_list = new ArrayList<>();
        // The adapter gets order_list itself, not a copy, which is why later responses edit that
        // list in place.
        adapter = new UserCenterOrderAdapter(order_list, context);
        re_scy_view.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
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

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Shows the wait dialog when a request starts, unless it is already up or the activity
            // is finishing.
            if (null != mWaitDialog && !mWaitDialog.isShowing() && !isFinishing()) mWaitDialog.show();
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Bodies are handled only for HTTP 200; any other status skips both cases and only
            // onFinish runs.
            if (response.getHeaders().getResponseCode() == 200) {
                switch (what) {
                    case 31: {
                        // Parses the body with the shared json parser into Order; a code other
                        // than "0" leaves the current rows unchanged.
                        order = json.fromJson(response.get().toString(), Order.class);
                        if ("0".equals(order.getCode())) {
                            // Clearing and refilling the same list, instead of assigning a new
                            // one, keeps the adapter's reference valid.
                            order_list.clear();
                            order_list.addAll(order.getData().getOrder_list());
                            adapter.notifyDataSetChanged();
                            //提示没有订单
                            tv_no.setVisibility(order_list.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                    break;
                    case 43:
                        try {
                            // The refund reply is read as raw JSON: code "0" means success, any
                            // other code shows the server's msg field, and a malformed body is
                            // only logged.
                            JSONObject obj = new JSONObject(response.get().toString());
                            if ("0".equals(obj.getString("code"))) {
                                toast("退款成功，请等待后台审核！");
                                // 移除已申请退款的订单，保持列表数据与界面一致
                                if (curPosition >= 0 && curPosition < order_list.size()) {
                                    order_list.remove(curPosition);
                                    adapter.notifyItemRemoved(curPosition);
                                }
                            } else {
                                toast(obj.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every failure type below only dismisses the wait dialog; no message is shown and the
            // list keeps its previous rows.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                if (null != mWaitDialog && mWaitDialog.isShowing()) mWaitDialog.dismiss();


            } else if (exception instanceof TimeoutError) {// 请求超时
                if (null != mWaitDialog && mWaitDialog.isShowing()) mWaitDialog.dismiss();


            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                if (null != mWaitDialog && mWaitDialog.isShowing()) mWaitDialog.dismiss();


            } else if (exception instanceof URLError) {// URL是错的
                if (null != mWaitDialog && mWaitDialog.isShowing()) mWaitDialog.dismiss();


            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                if (null != mWaitDialog && mWaitDialog.isShowing()) mWaitDialog.dismiss();


            } else if (exception instanceof ProtocolException) {
                if (null != mWaitDialog && mWaitDialog.isShowing()) mWaitDialog.dismiss();


            } else if (exception instanceof ParseError) {
                if (null != mWaitDialog && mWaitDialog.isShowing()) mWaitDialog.dismiss();


            } else {
                if (null != mWaitDialog && mWaitDialog.isShowing()) mWaitDialog.dismiss();

            }

        }

        @Override
        public void onFinish(int what) {
            // Runs after either outcome, so the dialog is closed here even when onSucceed ignored
            // a non-200 response.
            if (null != mWaitDialog && mWaitDialog.isShowing()) mWaitDialog.dismiss();
        }
    };

    /**
     * Binds each OrderDataList to an adapter_wait_send_shop row; titles is the activity's
     * order_list, so edits made there appear after a notify call.
     */
    class UserCenterOrderAdapter extends SwipeMenuAdapter<UserCenterOrderAdapter.DefaultViewHolder> {
        private List<OrderDataList> titles;
        Context mcontext;

        public UserCenterOrderAdapter(List<OrderDataList> titles, Context context) {
            this.titles = titles;
            this.mcontext = context;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so the RecyclerView shows no rows rather than failing.
            return null == titles ? 0 : titles.size();
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_wait_send_shop, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
            Glide.with(mcontext)
                    .load(titles.get(position).getOriginal_img())//把渲染器,转换器和URL设置到DrawableRequestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(mcontext))
                    .into(holder.image_shop_image);

            Glide.with(mcontext)
                    .load(titles.get(position).getOriginal_img())//把渲染器,转换器和URL设置到DrawableRequestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.image_shanagp)
                    .transform(new GlideRoundTransform(mcontext))
                    .into(holder.image_shop_image);

            Glide.with(mcontext)
                    .load(titles.get(position).getOriginal_img())//把渲染器,转换器和URL设置到DrawableRequestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.image_shanagp)
                    .transform(new GlideRoundTransform(mcontext, 5))
                    .into(holder.image_shop_image);
            // Every row on this screen shows the same fixed status text and the same two button
            // labels.
            holder.te_order_state.setText("待发货");
            holder.btn_go.setText("提醒发货");
            holder.btn_send_message.setText("申请退款");
            // The amount is shown twice: with a 元 suffix in tv_shiMoney and with a ¥ prefix in
            // te_order_state_money.
            holder.tv_shiMoney.setText(titles.get(position).getOrder_amount() + "元");
            // An empty shop name falls back to a fixed store label.
            if (!titles.get(position).getShop_name().isEmpty()) {
                holder.tv_dianpu.setText(titles.get(position).getShop_name());
            } else {
                holder.tv_dianpu.setText("跨宇商城店铺");
            }
            holder.btn_go.setTextColor(Color.WHITE);
            holder.te_order_state_time.setText(titles.get(position).getAdd_time());
            holder.te_order_state_context.setText(titles.get(position).getGoods_name());
            holder.te_order_state_num.setText(titles.get(position).getCount_goods_num() + "件商品");
            holder.te_order_state_money.setText("¥" + titles.get(position).getOrder_amount());
            holder.te_order_sn.setText("订单号:" + titles.get(position).getOrder_sn());
            // Listeners are set on every bind, replacing those left by the row that this recycled
            // holder showed before.
            holder.btn_go.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Shows a confirmation toast only; no request is queued.
                    Toast.makeText(context, "提醒成功", Toast.LENGTH_SHORT).show();
                }
            });
            holder.btn_send_message.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 每次点击都重新创建，确保退款的是当前点击的订单
                    comfirmDialog = new AlertDialog.Builder(mcontext)
                            .setTitle("温馨提示").setIcon(R.drawable.ky_order3)
                            .setMessage("您确认要申请退款吗？")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The row's position now (rows above it may have been removed
                                    // since it was bound); case 43 removes that row on success.
                                    int now = holder.getAdapterPosition();
                                    handlerRebackMoney(now, titles.get(now).order_sn);
                                }
                            }).create();
                    comfirmDialog.show();
                }
            });
        }

        /**
         * Finds the row's child views once when the holder is created, so binding does not search
         * the view tree each time.
         */
        class DefaultViewHolder extends RecyclerView.ViewHolder {
            ImageView image_shop_image;
            TextView te_order_state;
            TextView te_order_state_time;
            TextView te_order_state_context;
            TextView te_order_state_num;
            TextView te_order_state_money;
            Button btn_go;
            Button btn_send_message;
            TextView tv_dianpu;
            TextView tv_shifdu;
            TextView tv_shiMoney;
            TextView te_order_sn;

            public DefaultViewHolder(View itemView) {
                super(itemView);
                image_shop_image = (ImageView) itemView.findViewById(R.id.image_order);
                te_order_state = (TextView) itemView.findViewById(R.id.te_order_state);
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
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the activity comes back to the front, and also right after
        // onCreate.
        order_list();
    }

    /**
     * Queues the refund request (what = 43) for one order; with no network it returns before
     * curPosition changes, so no row is removed.
     */
    private void handlerRebackMoney(int position, String orderSn) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        }
        // Set before queueing so that case 43 knows which row to remove once the reply arrives.
        curPosition = position;
        mWaitDialog = new WaitDialog(this);
        Request<String> request = NoHttp.createStringRequest(NetWorkAddress.SEND_REFUND_MONEY, RequestMethod.POST);
        request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
        // Unlike the list request, this one also sends the stored TOKEN and the order's order_sn.
        request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
        request.add(PostData.order_sn, orderSn);
        request.setConnectTimeout(6000);
        request.setReadTimeout(6000);
        requestQueue.add(43, request, onResponseListener);
    }

    /**
     * Row index of the pending refund, read by the case 43 branch.
     */
    private int curPosition;
    /**
     * Confirmation dialog, rebuilt on each refund click.
     */
    private AlertDialog comfirmDialog;
}
