/*
 * Shows a paged list of account-log rows for the current user, chosen by the "type" string extra,
 * with pull-to-refresh and load-more on scroll. onCreate binds the views, and initEvents sets up
 * the list, adapter and listeners. onCreate then asks for page 1 through initdata. initdata posts
 * the user id, the page number and a type of "1" or "2" to one of two endpoints and tags the
 * request 33 or 34. onSucceed parses the reply into a BottomModel and appends its rows to the
 * shared list that the adapter shows. The field page is shared by the first load, the refresh path
 * and the scroll path.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.UserCenterBottomAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.BottomModel;
import com.shopping.mall.kuayu.model.data.BottomModelDataList;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.shopping.mall.kuayu.view.ListViewDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class UserCenterBottomActivity extends BaseActivity {
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.re_cyview)
    SwipeMenuRecyclerView re_cyview;
    @BindView(R.id.te_number)
    TextView te_number;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.tv_shouyititle)
    TextView tv_shouyititle;
    LinearLayoutManager layoutManager;
    private Handler handler = new Handler();
    boolean isLoading;
    /**
     * One listener serves both request tags. The tag passed to requestQueue.add in initdata comes
     * back here as what.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Tags 33 and 34 are handled the same way. They differ only in which endpoint initdata
            // sent the request to.
            if (what == 33) {
                int code = response.getHeaders().getResponseCode();
                // Only an HTTP 200 reply whose parsed code is the string "0" changes the list. Any
                // other status or code leaves the rows and the adapter as they were, with no
                // message.
                if (code == 200) {
                    bottomModel = json.fromJson(response.get().toString(), BottomModel.class);
                    if ("0".equals(bottomModel.getCode())) {
                        // page is read when the reply arrives, not when the request was sent, so a
                        // page 1 reply replaces the rows while later pages add to them. Example:
                        // page 1 returns 10 rows and page 2 returns 10 more, so the list then
                        // holds 20.
                        if (page == 1) {
                            list.clear();
                        }

                        if (bottomModel.getData().getList().size() > 0) {
                            // A non-empty reply appends that page's rows (page 1 cleared the list
                            // above). An empty reply keeps the old rows and shows the toast.
                            list.addAll(bottomModel.getData().getList());
                            adapter.notifyDataSetChanged();
                        }else{
                            toast("没有更多了");
                        }
                    }

                }
            } else if (what == 34) {
                int code = response.getHeaders().getResponseCode();
                if (code == 200) {
                    bottomModel = json.fromJson(response.get().toString(), BottomModel.class);
                    if ("0".equals(bottomModel.getCode())) {
                        if (page == 1) {
                            list.clear();
                        }
                        if (bottomModel.getData().getList().size() > 0) {
                            list.addAll(bottomModel.getData().getList());
                            adapter.notifyDataSetChanged();
                        }else{
                            toast("没有更多了");
                        }
                    }

                }
            }

        }

        @Override
        public void onFailed(int what, Response<String> response) {

        }

        @Override
        public void onFinish(int what) {
            // Closes the wait dialog once the request has finished, if the dialog is showing.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };
    Intent intent;
    BottomModel bottomModel;
    /**
     * This is the shared row list. It is created in initEvents and handed to the adapter, and
     * refresh and onSucceed change it in place so the adapter keeps seeing the same instance.
     */
    List<BottomModelDataList> list;
    UserCenterBottomAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_bottom);
        ButterKnife.bind(this);
        initViews();
        // initEvents must run before the list.clear() and initdata calls below. It creates list
        // and reads the intent that initdata needs, and both would be null otherwise.
        initEvents();
        list.clear();
        initdata(page);
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
        // first set to the drawable's minimum size. The drawable goes in the left slot.
        Drawable close = getResources().getDrawable(R.mipmap.image_break);
        close.setBounds(0, 0, close.getMinimumWidth(), close.getMinimumHeight());
        imag_button_close.setCompoundDrawables(close, null, null, null);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        intent = getIntent();
        te_number.setText(intent.getStringExtra("money"));
        // The type extra picks the heading, and types "3" and "4" also replace the text of
        // tv_shouyititle. Any other value leaves the layout's own text.
        if ("1".equals(intent.getStringExtra("type"))) {
            te_sendmessage_title.setText(getString(R.string.str_user_my_details_dream_number));
        } else if ("2".equals(intent.getStringExtra("type"))) {
            te_sendmessage_title.setText(getString(R.string.str_user_my_details_shop_number));
        } else if ("3".equals(intent.getStringExtra("type"))) {
            te_sendmessage_title.setText(getString(R.string.str_user_my_details_money_number));
            tv_shouyititle.setText("今日收益余额");
        } else if ("4".equals(intent.getStringExtra("type"))) {
            te_sendmessage_title.setText(getString(R.string.str_user_my_details_tem_number));
            tv_shouyititle.setText("累计收益余额");
        }
        layoutManager = new LinearLayoutManager(this);
        re_cyview.setLayoutManager(layoutManager);
        re_cyview.setHasFixedSize(true);
        re_cyview.setItemAnimator(new DefaultItemAnimator());
        re_cyview.addItemDecoration(new ListViewDecoration());
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        re_cyview.addOnScrollListener(mOnScrollListener);
        list = new ArrayList<>();
        adapter = new UserCenterBottomAdapter(list, context);
        re_cyview.setAdapter(adapter);
    }

    /**
     * Pages start at 1. The first load and every refresh request p=1, and each scroll to the end
     * asks for the next page.
     */
    int page = 1;

    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Refresh empties the list at once and restarts from page 1. The spinner is stopped
            // right after the request is queued, not when its reply comes.
            list.clear();
            adapter.notifyDataSetChanged();
            page = 1;
            initdata(page);
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Loads the next page when scrolling stops with the last item on screen. Example:
                // with 10 rows, the last visible position 9 plus 1 equals the count of 10, so page
                // goes from 1 to 2 and page 2 is requested.
                if (layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // page is raised before each request, whether or not the previous page
                            // had rows, so each further scroll to the end asks for the next page
                            // number.
                            page += 1;
                            initdata(page);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }
    };

    private void initdata(int ps) {
        // With no network, only a toast is shown: no request is sent and no wait dialog is made.
        // page is not touched here.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(this.getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            // Types "1" and "2" use USER_GET_ACCOUNT_LOG with tag 33, and types "3" and "4" use
            // USER_GET_ACCOUNT_LOG_XX with tag 34. Within each pair the posted type is "1" or "2".
            // Any other type sends nothing.
            if ("1".equals(intent.getStringExtra("type"))) {
                Request<String> request = NoHttp.createStringRequest(NetWorkAddress.USER_GET_ACCOUNT_LOG, RequestMethod.POST);
                request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
                request.add(PostData.p, ps);
                request.add(PostData.type, "1");
                // Connect and read timeouts are 6000 ms each.
                request.setConnectTimeout(6000);
                request.setReadTimeout(6000);
                requestQueue.add(33, request, onResponseListener);
            } else if ("2".equals(intent.getStringExtra("type"))) {
                Request<String> request = NoHttp.createStringRequest(NetWorkAddress.USER_GET_ACCOUNT_LOG, RequestMethod.POST);
                request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
                request.add(PostData.p, ps);
                request.add(PostData.type, "2");
                request.setConnectTimeout(6000);
                request.setReadTimeout(6000);
                requestQueue.add(33, request, onResponseListener);
            } else if ("3".equals(intent.getStringExtra("type"))) {
                Request<String> request = NoHttp.createStringRequest(NetWorkAddress.USER_GET_ACCOUNT_LOG_XX, RequestMethod.POST);
                request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
                request.add(PostData.p, ps);
                request.add(PostData.type, "1");
                request.setConnectTimeout(6000);
                request.setReadTimeout(6000);
                requestQueue.add(34, request, onResponseListener);
            } else if ("4".equals(intent.getStringExtra("type"))) {
                Request<String> request = NoHttp.createStringRequest(NetWorkAddress.USER_GET_ACCOUNT_LOG_XX, RequestMethod.POST);
                request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
                request.add(PostData.p, ps);
                request.add(PostData.type, "2");
                request.setConnectTimeout(6000);
                request.setReadTimeout(6000);
                requestQueue.add(34, request, onResponseListener);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this activity as its click listener, in
        // initEvents.
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
        }
    }
}
