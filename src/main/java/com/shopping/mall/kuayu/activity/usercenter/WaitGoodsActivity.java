/*
 * Lists the user's orders for one order state and reloads them on every resume. initViews fixes
 * the state from the "type" extra and binds a UserCenterOrderFAdapter to order_list. onResume
 * calls getOrderList, which posts USER_ORDER_LIST as request 31. The listener then replaces the
 * contents of order_list with the reply and toggles the empty text. Because onResume follows
 * onCreate, the first load also goes through onResume.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.UserCenterOrderFAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.Order;
import com.shopping.mall.kuayu.model.data.OrderDataList;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders waiting to be received: USER_ORDER_LIST of the order state in the "type" extra
 * ("3" from the user centre), reloaded whenever the screen comes back.
 */
public class WaitGoodsActivity extends BaseActivity {
    TextView te_sendmessage_title;
    Button imag_button_close;
    RecyclerView rv_screens_list;
    TextView tv_no;
    /**
     * Shared by reference with the adapter; its contents are replaced in place and the field is
     * never reassigned.
     */
    List<OrderDataList> order_list = new ArrayList<>();
    UserCenterOrderFAdapter adapter;
    /**
     * Order state sent as the type parameter; "3" when the extra is missing or empty.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_goods);
        te_sendmessage_title = (TextView) findViewById(R.id.te_sendmessage_title);
        imag_button_close = (Button) findViewById(R.id.imag_button_close);
        rv_screens_list = (RecyclerView) findViewById(R.id.rv_screens_list);
        tv_no = (TextView) findViewById(R.id.tv_screens_empty);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        type = getIntent().getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            type = "3";
        }
        te_sendmessage_title.setText(getString(R.string.screens_wait_goods_title));
        tv_no.setText(getString(R.string.screens_order_empty));
        rv_screens_list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserCenterOrderFAdapter(order_list, this);
        rv_screens_list.setAdapter(adapter);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, e.g. after opening an order, fetches the list again so the
        // rows match the server's current reply.
        getOrderList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
        }
    }

    private void getOrderList() {
        // With no connection, no request is made and the rows already shown stay.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        }
        // A new dialog for each load. onStart shows it only while the activity is not finishing,
        // and onFinish dismisses it.
        mWaitDialog = new WaitDialog(this);
        Request<String> request = NoHttp.createStringRequest(NetWorkAddress.USER_ORDER_LIST, RequestMethod.POST);
        request.add(PostData.type, type);
        request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
        request.setConnectTimeout(6000);
        request.setReadTimeout(6000);
        // 31 tags this request; onSucceed ignores replies with any other tag.
        requestQueue.add(31, request, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !WaitGoodsActivity.this.isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Other tags and non-200 statuses are dropped without touching the list.
            if (what != 31 || response.getHeaders().getResponseCode() != 200) {
                return;
            }
            Order order = json.fromJson(response.get(), Order.class);
            // A code other than "0" shows the server message and keeps the old rows.
            if (!"0".equals(order.getCode())) {
                toast(order.getMsg());
                return;
            }
            // Clearing and then calling addAll keeps the adapter's list reference. A null data
            // block or a null order list leaves the list empty, which shows the empty text.
            order_list.clear();
            if (order.getData() != null && order.getData().getOrder_list() != null) {
                order_list.addAll(order.getData().getOrder_list());
            }
            adapter.notifyDataSetChanged();
            tv_no.setVisibility(order_list.isEmpty() ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            toast("网络繁忙，请稍后再试");
        }

        @Override
        public void onFinish(int what) {
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };
}
