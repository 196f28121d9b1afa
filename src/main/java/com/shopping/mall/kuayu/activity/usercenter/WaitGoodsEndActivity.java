/*
 * Loads the user's order list from the server with a POST carrying type 5 and the stored user id,
 * and shows it in a swipe-menu recycler view. onCreate binds the views, sets up the title bar and
 * adapter in initViews, wires the clicks, then sends the request; onResume sends it again. The
 * response listener handles request id 31: it parses the body into an Order and refills the shared
 * order_list in place, so the adapter, which holds that same list, shows the new rows. A wait
 * dialog is shown when the request starts and is dismissed when it fails or finishes.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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

/**
 * Lists the user's completed orders (request type "5"). Reached with an Intent extra "type"; "5" also shows
 * the title bar and its customer-service button.
 */
public class WaitGoodsEndActivity extends BaseActivity {

    @BindView(R.id.re_scy_view)
    SwipeMenuRecyclerView re_scy_view;
    /**
     * Built in initViews over order_list itself, so clearing and refilling that list, then
     * notifying, is enough to redraw the rows.
     */
    UserCenterOrderFAdapter adapter;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    /**
     * Created once in initViews and only mutated after that; assigning a new list here would leave
     * the adapter drawing the old one.
     */
    List<OrderDataList> order_list;
    @BindView(R.id.include_titlebar)
    RelativeLayout include_titlebar;
    @BindView(R.id.btn_view_top_send)
    Button btn_view_top_send;
    @BindView(R.id.tv_no)
    TextView tv_no;
    /**
     * Launching Intent, read in initViews for the "type" extra.
     */
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_money);
        // Must run before initViews, which touches every bound field; without it those fields are
        // still null.
        ButterKnife.bind(this);
        intent = getIntent();
        // Runs before the request so that order_list and adapter exist by the time a response
        // arrives.
        initViews();
        initEvents();
        order_list();
    }

    private void order_list() {
        // With no connection it only shows a toast: no dialog is created, no request is sent, and
        // the list keeps its current rows.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // A new dialog on each call; the listener callbacks show and dismiss whichever one
            // this field holds.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.USER_ORDER_LIST, RequestMethod.POST);
            request.add(PostData.type, "5");
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            // Connect and read each time out after 6000 ms, and either timeout ends in onFailed.
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            // 31 is the what id that onSucceed switches on; a response under any other id would be
            // ignored there.
            requestQueue.add(31, request, onResponseListener);
        }
    }

    Order order;
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Skips showing when the dialog is already up or the activity is finishing.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing())
                mWaitDialog.show();
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            switch (what) {
                case 31:
                    // Only HTTP 200 is parsed; any other status leaves the list and the empty
                    // label as they were.
                    if (response.getHeaders().getResponseCode() == 200) {
                        order = json.fromJson(response.get().toString(), Order.class);
                        // Only code "0" replaces the rows; any other code keeps the previous list
                        // on screen.
                        if ("0".equals(order.getCode())) {
                            order_list.clear();
                            order_list.addAll(order.getData().getOrder_list());
                            adapter.notifyDataSetChanged();
                            // Example: a reply with 0 orders shows the empty label, while one with
                            // 3 orders hides it.
                            tv_no.setVisibility(order_list.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                    break;

            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every branch below does the same thing, dismissing the dialog if it is showing; the
            // exception type only picks the branch.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof TimeoutError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();

                }
            } else if (exception instanceof UnKnownHostError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof URLError) {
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

        @Override
        public void onFinish(int what) {
            // Runs after both success and failure; the isShowing check makes it harmless when
            // onFailed has already dismissed the dialog.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }

    };

    @Override
    protected void initViews() {
        intent = getIntent();
        // "5" shows the title bar with a white customer-service button; any other value hides the
        // whole bar.
        if (intent.getStringExtra("type").equals("5")) {
            include_titlebar.setVisibility(View.VISIBLE);
            btn_view_top_send.setText("联系客服");
            btn_view_top_send.setVisibility(View.VISIBLE);
            btn_view_top_send.setTextColor(Color.WHITE);
        } else {
            include_titlebar.setVisibility(View.GONE);
        }
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws with the drawable's own bounds, so without setBounds the back
        // icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable,
                null, null, null);

        te_sendmessage_title.setText(getString(R.string.str_wait_fuan_3));

        re_scy_view.setLayoutManager(new LinearLayoutManager(this));
        re_scy_view.setHasFixedSize(true);
        re_scy_view.setItemAnimator(new DefaultItemAnimator());
        // Created here, before onCreate sends the first request, and kept for the life of the
        // activity.
        order_list = new ArrayList<>();
        adapter = new UserCenterOrderFAdapter(order_list, context);
        re_scy_view.setAdapter(adapter);


    }

    @Override
    protected void initEvents() {
        // The activity itself handles both clicks; onClick tells them apart by view id.
        imag_button_close.setOnClickListener(this);
        btn_view_top_send.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.btn_view_top_send:
                // This local Intent hides the intent field, which stays the launching Intent.
                Intent intent = new Intent(this, CenterServiceActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so a fresh launch sends the request twice; each reply
        // clears the list before refilling it, so rows are not doubled.
        order_list();
    }
}
