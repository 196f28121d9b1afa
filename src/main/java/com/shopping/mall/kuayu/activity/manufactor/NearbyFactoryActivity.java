/*
 * Shows a paged list of factories near the device's current location and opens a chosen factory's
 * store page. initEvents wires the pull gestures and starts the first load. Each gesture sets
 * curPage and calls handlerData, which posts the page number, the stored user id and token, and
 * the LocationHelper coordinates under request id 40. The response listener appends the parsed
 * rows to mDataList, the list the adapter draws. On failure it steps curPage back so the same page
 * is asked for again. The left top button shows the current city and the right one opens the apply
 * screen.
 */
package com.shopping.mall.kuayu.activity.manufactor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.UserShopSotreActivity;
import com.shopping.mall.kuayu.adapter.NearbyFactoryAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.data.FactoryList;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.LocationHelper;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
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
 * 附近的工厂
 */
public class NearbyFactoryActivity extends BaseActivity {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.btn_view_top_send)
    Button imag_button_send;
    @BindView(R.id.refresh_listview)
    PullToRefreshListView refreshListview;
    /**
     * Adapter over mDataList; each change to that list is followed by notifyDataSetChanged so the
     * list view stays in step.
     */
    private NearbyFactoryAdapter mAdapter;
    /**
     * One-based page number sent as the p field; pull-down resets it, pull-up advances it, and a
     * failed request steps it back.
     */
    private int curPage = 1;
    /**
     * Rows of every page loaded so far, in arrival order; shared by the adapter, the item click
     * handler and the response listener.
     */
    private List<FactoryList> mDataList;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_factory);
        // Binding must come before initViews, which reads the bound views.
        ButterKnife.bind(this);
        initViews();
        initEvents();

    }

    @Override protected void initViews() {

        te_sendmessage_title.setText(getString(R.string.str_manu_nearby_title));
        imag_button_send.setText(getString(R.string.str_manu_nearby_apply));
        imag_button_send.setVisibility(View.VISIBLE);
        imag_button_send.setTextColor(Color.WHITE);

        // The left button is reused as a city label: its margins and padding are cleared before
        // the city name is set as its text.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imag_button_close.getLayoutParams();
        lp.setMargins(0, 0, 0, 0);
        imag_button_close.setLayoutParams(lp);
        imag_button_close.setPadding(0, 0, 0, 0);
        imag_button_close.setText(LocationHelper.getInstance().getCity());

        imag_button_close.setVisibility(View.VISIBLE);
        imag_button_close.setTextColor(Color.WHITE);

        // Created only here, since the adapter keeps this same instance and every later update
        // changes its contents.
        mDataList = new ArrayList<>();
        mAdapter = new NearbyFactoryAdapter(NearbyFactoryActivity.this, mDataList);
        refreshListview.setAdapter(mAdapter);
    }

    @Override protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        imag_button_send.setOnClickListener(this);
        refreshListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intentShop = new Intent(NearbyFactoryActivity.this, UserShopSotreActivity.class);
                // The list view counts the pull-to-refresh header as row 0, so position 1 is
                // mDataList index 0; the supplier id is passed as a string extra.
                intentShop.putExtra("Supplier_id", String.valueOf(mDataList.get(i - 1).getSupplier_id()));
                intentShop.putExtra("Supplier_name", mDataList.get(i - 1).getName());
                startActivity(intentShop);
            }
        });
        refreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Pull-down starts over at page 1 and clears the rows before the request, so if
                // the request fails the list stays empty.
                if (canRequest()) {
                    curPage = 1;
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                    handlerData();
                } else {
                    // Without a network the gesture must still be ended, or the refresh indicator
                    // keeps showing.
                    refreshListview.onRefreshComplete();
                }

            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                if (canRequest()) {
                    // With nothing loaded, a pull-up fetches page 1 instead of page 2; otherwise
                    // it asks for the next page, for example 3 after 2.
                    if (mDataList.isEmpty()) {
                        curPage = 1;
                    } else {
                        curPage++;
                    }
                    handlerData();
                } else {
                    refreshListview.onRefreshComplete();
                }

            }

        });
        // First load is page 1; when offline the list stays empty until the user pulls.
        if (canRequest()) {
            handlerData();
        }
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {

            // This id is the one bound to the imag_button_send field, the apply button.
            case R.id.btn_view_top_send:

                Intent intent = new Intent(NearbyFactoryActivity.this, ManufactorActivity.class);
                startActivity(intent);

                break;
        }
    }

    /**
     * Checks connectivity and shows the no-network toast when offline, so callers only decide
     * whether to start a request or end the gesture.
     */
    private boolean canRequest() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return false;
        }

        return true;
    }

    public void handlerData() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return;
        }

        mWaitDialog = new WaitDialog(this);
        // Coordinates are read from LocationHelper on each call, so every page is fetched for the
        // position known at that moment.
        Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_NEAR_SUPPLIERS, RequestMethod.POST);
        request.add(PostData.user_id, SharePreferencesUtil.getStr(NearbyFactoryActivity.this, "USER_ID"));
        request.add(PostData.token, SharePreferencesUtil.getStr(NearbyFactoryActivity.this, "TOKEN"));
        request.add(PostData.p, String.valueOf(curPage));
        request.add(PostData.lat, LocationHelper.getInstance().getLatitude());
        request.add(PostData.lng, LocationHelper.getInstance().getLongitude());
        Log.e("lat", LocationHelper.getInstance().getLatitude() + "");
        // Connect and read are each limited to 6000 ms.
        request.setConnectTimeout(6000);
        request.setReadTimeout(6000);
        // Id 40 is handed back to every callback; onSucceed ignores any other id.
        requestQueue.add(40, request, onResponseListener);
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        /** * 请求成功 */
        @Override public void onSucceed(int what, Response<String> response) {
            if (what == 40) {
                // Only an HTTP 200 is parsed; any other status adds no rows and shows no message.
                if (response.getHeaders().getResponseCode() == 200) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(response.get().toString());
                        // The server's code field is compared as a string: "0" means success, and
                        // anything else shows its msg text.
                        if (obj.getString("code").equals("0")) {
                            JSONObject dataJson = obj.getJSONObject("data");
                            // data.list is parsed with Gson into FactoryList rows; a JSON null
                            // there gives a null list, which is skipped.
                            ArrayList<FactoryList> datalist = new Gson().fromJson(dataJson.getString("list"), new TypeToken<ArrayList<FactoryList>>() {}.getType());
                            if (datalist != null) {
                                // Rows are appended, so pages add up; pull-down relies on having
                                // cleared the list first.
                                mDataList.addAll(datalist);
                                mAdapter.notifyDataSetChanged();
                            }
                        } else {
                            toast(obj.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        /** * 请求失败 */
        @Override public void onFailed(int what, Response<String> response) {
            // Every failure type gets the same handling: dismiss the loading dialog, give back the
            // page a pull-up asked for, then end the pull-to-refresh state.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                DialogUtils.dismiss();
            } else if (exception instanceof TimeoutError) {// 请求超时
                DialogUtils.dismiss();
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                DialogUtils.dismiss();
            } else if (exception instanceof URLError) {// URL是错的
                DialogUtils.dismiss();
            } else if (exception instanceof NotFoundCacheError) {// 没有缓存
                DialogUtils.dismiss();
            } else if (exception instanceof ProtocolException) {// 系统不支持的请求方法
                DialogUtils.dismiss();
            } else if (exception instanceof ParseError) {
                DialogUtils.dismiss();
            } else {// 未知错误
                DialogUtils.dismiss();
            }
            // For example, after a failed page 3 curPage is 2, and the next pull-up asks for 3
            // again; page 1 is never lowered.
            if (curPage > 1) {
                curPage--;
            }
            refreshListview.onRefreshComplete();
        }

        /** * 开始请求 */
        @Override public void onStart(int what) {
            // Shows the loading dialog as the request starts; onFailed or onFinish closes it.
            DialogUtils.showDialog(NearbyFactoryActivity.this, "加载中...");
        }

        /** * 结束请求 */
        @Override public void onFinish(int what) {
            // Runs after either outcome callback, so the dialog and refresh indicator close
            // whatever the result.
            DialogUtils.dismiss();
            refreshListview.onRefreshComplete();
        }

    };

    @Override protected void onDestroy() {
        // Cancels queued requests whose cancel sign is this activity, before the base class tears
        // down.
        if (requestQueue != null) {
            requestQueue.cancelBySign(this);
        }
        super.onDestroy();

    }
}
