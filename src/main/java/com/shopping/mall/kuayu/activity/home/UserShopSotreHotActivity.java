/*
 * Shows a two-column grid of goods fetched page by page, with both the title and the server sort
 * field chosen by the "type" extra of the starting intent. onCreate builds the views, hooks up the
 * listeners and then asks for page 1; every reply lands in the one onResponseListener, which
 * appends goods to meizis and refreshes the adapter. Pull-to-refresh clears the list and starts
 * again at page 1, while scrolling to the last item asks for the next page. The fields isLoading
 * and page are shared by the scroll listener, initData and the response callbacks. Tapping an item
 * opens the product detail screen with that item's goods id.
 */
package com.shopping.mall.kuayu.activity.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.HomeTypeAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.HomeTypeModel;
import com.shopping.mall.kuayu.model.data.HomeTypeModelDataGoodsList;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.shopping.mall.kuayu.view.ListViewDecoration;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class UserShopSotreHotActivity extends BaseActivity {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;

    @BindView(R.id.re_shop_cy)
    SwipeMenuRecyclerView recyclerview;//列表

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;//刷新
    private HomeTypeAdapter mAdapter;//适配器
    private GridLayoutManager mLayoutManager;//布局管理

    HomeTypeModel homeTypeModel;
    Intent intent;
    String type;
    /**
     * Set while a next page is asked for, so that the list end asks for no other page until the
     * reply has come.
     */
    boolean isLoading;
    /**
     * Page number sent with the next request. Pull-to-refresh resets it to 1, and reaching the
     * list end adds 1; a next page that brings no goods, fails or is not sent gives it back.
     */
    int page = 1;

    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_shop_sotre);
        ButterKnife.bind(this);
        initViews();
        initEvents();
        initData(page);
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable nav_up = getResources().getDrawable(R.mipmap.image_break);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        imag_button_close.setCompoundDrawables(nav_up, null, null, null);
        intent = getIntent();
        // "1", "2" and "3" each pick their own title, and any other value, including a missing
        // extra (null), falls to the last branch; initData maps the same values to the sort field
        // in the same way.
        type = intent.getStringExtra("type");
        if ("1".equals(type))
            te_sendmessage_title.setText("热销");
        else if ("2".equals(type))
            te_sendmessage_title.setText("好货");

        else if ("3".equals(type))
            te_sendmessage_title.setText("新品");
        else
            te_sendmessage_title.setText("特惠");
        //设置列表管理器类型
        mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        // Two columns, vertical; the scroll listener uses this manager's
        // findLastVisibleItemPosition to spot the list end.
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new ListViewDecoration());
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        recyclerview.addOnScrollListener(mOnScrollListener);
        // The list must exist before the adapter is built from it: replies append here and then
        // notify the adapter, refresh clears it, and item clicks index into it.
        meizis = new ArrayList<>();
        mAdapter = new HomeTypeAdapter(meizis,context);
        recyclerview.setAdapter(mAdapter);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        mAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imag_button_close://关闭
                defaultFinish();
                break;
        }
    }

    /***
     * 商品列表
     *
     * @param pages
     */
    private void initData(int pages) {
        // Offline, only a toast is shown and no request is queued, so the list stays as it is and
        // a next page asked for is given back.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(R.string.str_no_network);
            if (isLoading) {
                isLoading = false;
                page--;
            }
        } else {
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_GOODS_LIST, RequestMethod.POST);//请求接口
            // The sort key follows type: "1" sales, "2" sort, "3" cdate, anything else price;
            // every request asks for descending order.
            if ("1".equals(type))
                request.add(PostData.sort, "sales");//请求参数
            else if ("2".equals(type))
                request.add(PostData.sort, "sort");//请求参数
            else if ("3".equals(type))
                request.add(PostData.sort, "cdate");//请求参数
            else
                request.add(PostData.sort, "price");//请求参数
            request.add(PostData.p, pages);//请求参数
            request.add(PostData.sort_asc, "desc");//请求参数
            request.setConnectTimeout(6000);//设置请求超时时间
            request.setReadTimeout(6000);//设置响应超时时间
            // 16 is the request id that onSucceed checks before handling the reply; this call only
            // queues the request, so the result arrives later in the listener.
            requestQueue.add(16, request, onResponseListener);//参数：标识  请求  接收服务器返回的数据
        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {

        @Override
        public void onStart(int what) {
            // The dialog shows only when it exists, isn't already on screen and the activity isn't
            // finishing, so a second request or a closing screen doesn't show it again.
            if (!(mWaitDialog == null || mWaitDialog.isShowing() || isFinishing())) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, final Response<String> response) {
            if (what == 16) {
                int code = response.getHeaders().getResponseCode();
                Log.e("NetWorkAddress.HOME_TYPE_ADDRESS_WHAT", "response.get().toString()" + response.get().toString());
                // Only HTTP 200 is handled; any other status is dropped without a message, and
                // onFinish still clears isLoading.
                if (code == 200) {
                    mSwipeRefreshLayout.setRefreshing(false);
                    homeTypeModel = json.fromJson(response.get().toString(), HomeTypeModel.class);//解析json数据
                    // A "0" code means the body carries goods; any other code shows the server's
                    // msg and leaves the list and page unchanged.
                    if ("0".equals(homeTypeModel.getCode())) {
                        if (homeTypeModel.getData().getGoods_list().size() > 0) {
                            meizis.addAll(homeTypeModel.getData().getGoods_list());
                            mAdapter.notifyDataSetChanged();//更新适配器
                        } else if (isLoading) {
                            page--;
                        }
                    } else
                        toast(homeTypeModel.getMsg());
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // A failed next page gives its number back in the same way, so a later scroll retries
            // it.
            if (isLoading) {
                page--;
            }
        }

        // Runs after both success and failure, so the wait dialog closes and the list end may ask
        // for a next page again either way.
        @Override
        public void onFinish(int what) {
            isLoading = false;
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };
    /**
     * 集合
     */
    private List<HomeTypeModelDataGoodsList> meizis;

    /**
     * SwipeRefreshLayout下拉刷新会用到的监听器。
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            // Reset before the request so the refresh asks for page 1 and later scrolls count on
            // from there; clearing first keeps page 1 from being appended after the old goods.
            page = 1;
            meizis.clear();//清空旧数据，避免重复
            mAdapter.notifyDataSetChanged();
            initData(page);//从第1页开始获取数据
            // The swipe spinner is stopped straight away, because initData only queues the
            // request; any progress after that shows only through the wait dialog.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };
    /**
     * RecyclerView上拉加载更多会用到的监听器。
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Fires once scrolling stops on the last item: with 20 items the last index is 19, and
            // 19 + 1 == 20 starts a load, while isLoading blocks a second load until onFinish.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading
                    && mLayoutManager.findLastVisibleItemPosition() + 1 == mAdapter.getItemCount()) {
                isLoading = true;
                // The fetch is posted to run after this callback returns; isLoading is set first,
                // so scroll events in between can't post a second fetch.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        page = page + 1;
                        initData(page);//获取下一页数据
                        // New goods don't show here, because the request is still in flight; they
                        // appear through the notify in onSucceed.
                        mAdapter.notifyDataSetChanged();//更新ui
                    }
                });
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Drops any queued requests signed with this activity before it goes away, and is
            // skipped when there is no queue.
            requestQueue.cancelBySign(this);
        }
        super.onDestroy();
    }

    /**
     * 列表点击事件
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(UserShopSotreHotActivity.this, ProductDetailsActivity.class);
            // position indexes straight into meizis, so the adapter's positions must match this
            // list's order.
            intent.putExtra("id", meizis.get(position).getGoods_id());//跳转到详情并传递商品ID参数
            startActivity(intent);
        }
    };
}
