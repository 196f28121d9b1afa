/*
 * Lists the goods favourited by the user whose ID is stored under USER_ID, in a two-column grid,
 * and opens a product's details when one is tapped. onCreate binds the views, builds the list and
 * adapter in initViews, wires the clicks in initEvents, then posts one request. The response
 * listener parses the reply and copies its goods into collect_list_goods, the same list the
 * adapter draws from, so that list must exist before any reply arrives. A wait dialog is made for
 * each request, shown in onStart and dismissed in onFinish or onFailed.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.ProductDetailsActivity;
import com.shopping.mall.kuayu.adapter.CollectionAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.CollectList;
import com.shopping.mall.kuayu.model.data.CollectListDataGoods;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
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
 * 收藏界面
 */
public class UserCenterCollectionActivity extends BaseActivity {
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;//标题
    @BindView(R.id.imag_button_close)
    Button imag_button_close;//返回按钮

    @BindView(R.id.recy_listview)
    SwipeMenuRecyclerView recy_listview;//显示长列表的地方
    private GridLayoutManager mLayoutManager;//网格布局管理器
    CollectionAdapter adapter;//收藏列表适配器
    CollectList collect_list;//收藏列表对象
    /**
     * Created once in initViews and handed to the adapter; replies refill this same instance with
     * clear and addAll instead of replacing it, so the adapter keeps seeing the current rows.
     */
    public List<CollectListDataGoods> collect_list_goods;//收藏商品

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center_collection);
        ButterKnife.bind(this);
        // initViews must run before initEvents, because initEvents registers the click listener on
        // the adapter that initViews creates.
        initViews();
        initEvents();
        collect_list();//收藏
    }

    @Override
    protected void onDestroy() {
        // Cancels requests in the inherited queue whose sign is this activity, skipped when the
        // queue is null, before the base class tears down.
        if (requestQueue != null) {
            requestQueue.cancelBySign(this);
        }
        super.onDestroy();
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        adapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    protected void initViews() {
        te_sendmessage_title.setText(getString(R.string.str_user_history_3));//标题
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);//设置左边的返回箭头
        // setCompoundDrawables needs the drawable's bounds to be set already, so they are set to
        // its minimum size first; the arrow goes in the left slot.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);

        /**
         * 设置网格布局管理器
         */
        mLayoutManager = new GridLayoutManager(this, 2,
                GridLayoutManager.VERTICAL, false);//不进行翻转
        // Two columns, scrolling vertically, with items laid out from the start rather than
        // reversed.
        recy_listview.setLayoutManager(mLayoutManager);
        collect_list_goods = new ArrayList<CollectListDataGoods>();
        adapter = new CollectionAdapter(collect_list_goods, context);
        recy_listview.setAdapter(adapter);//设置适配器
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imag_button_close://返回键
                defaultFinish();
                break;
        }
    }

    /**
     * 商品收藏列表
     */

    private void collect_list() {
        // With no connection only a toast is shown and nothing is queued, so no wait dialog is
        // made and the grid keeps its current rows.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(R.string.str_no_network);
        } else {
            // A fresh dialog for each call; the listener's onStart shows this instance and
            // onFinish or onFailed dismisses it.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.USER_COLLECT_LIST, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            // Connect and read each time out after 6000 ms, and a timeout ends the request through
            // onFailed.
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            // 30 is the what tag passed back to each callback; onSucceed handles only replies
            // tagged 30.
            requestQueue.add(30, request, onResponseListener);
        }
    }

    /**
     * 回调连接
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Not shown while the activity is finishing, because a dialog cannot be added to a
            // window that is going away.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !UserCenterCollectionActivity.this.isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // 请求成功
            switch (what) {
                case 30:
                    int responseCode = response.getHeaders().getResponseCode();// 服务器响应码
                    Log.e("NetWorkAddress.HOME_TYPE_ADDRESS_WHAT", "response.get().toString()" + response.get().toString());
                    // Only an HTTP 200 reply is parsed; any other code leaves the grid unchanged.
                    if (responseCode == 200) {
                        collect_list = json.fromJson(response.get().toString(), CollectList.class);
                        // A code of "0" marks a valid reply, and only a non-empty goods list
                        // replaces the current items, so an empty one leaves what was shown before
                        // in place.
                        if ("0".equals(collect_list.getCode())) {//返回正确
                            if (collect_list.getData().getGoods().size() > 0) {
                                collect_list_goods.clear();
                                collect_list_goods.addAll(collect_list.getData().getGoods());
                                adapter.notifyDataSetChanged();//更新适配器
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // 请求失败
            Exception exception = response.getException();
            // Every branch only dismisses the wait dialog, so each error type ends the same way
            // with no message to the user.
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

        @Override
        public void onFinish(int what) {
            // The isShowing check makes this a no-op when onFailed has already dismissed the
            // dialog.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
        }
    };

    /**
     * 商品点击事件
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(UserCenterCollectionActivity.this, ProductDetailsActivity.class);
            // position indexes collect_list_goods, the list the adapter draws, and the goods ID
            // goes to ProductDetailsActivity under the extra key id.
            intent.putExtra("id", collect_list_goods.get(position).getGoods_id());
            startActivity(intent);
        }
    };
}
