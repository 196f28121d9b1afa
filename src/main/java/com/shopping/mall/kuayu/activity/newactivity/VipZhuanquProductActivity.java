/*
 * Lists VIP-area products in a two-column grid with pull-to-refresh and load-more paging.
 * initViews sets up the header and back button, starts show_viplist for page 1 and attaches the
 * adapter to meizis. Each gesture sets a flag and adjusts page before calling show_viplist. Its
 * callbacks stop the matching spinner, append the parsed goods to meizis and notify the adapter.
 * page, count and the two flags are shared between the listeners and the asynchronous callbacks.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.HomeTypeAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.bean.VipProductBeen;
import com.shopping.mall.kuayu.model.data.HomeTypeModelDataGoodsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipZhuanquProductActivity extends BaseActivity {
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.rv_service)
    RecyclerView rv_service;
    @BindView(R.id.tv_emity)
    TextView tv_emity;
    private HomeTypeAdapter mAdapter;
    /**
     * Rows shown by mAdapter; callbacks append to this list in place and then notify the adapter.
     */
    List<HomeTypeModelDataGoodsList> meizis = new ArrayList<>();
    Gson gson = new Gson();
    int page = 1;
    boolean isLoadMore;
    boolean isRefresh;
    /**
     * Total product count from the last successful response; load-more reads it.
     */
    int count;
    Context context2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_zhuanqu_product);
        ButterKnife.bind(this);
        context2 = this;
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. Without this the bounds stay empty and no icon is drawn.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText("VIP专区");
        show_viplist();
        // Two columns, and items of different heights stagger.
        StaggeredGridLayoutManager staggered2 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_service.setLayoutManager(staggered2);
        mAdapter = new HomeTypeAdapter(meizis, context2);
        rv_service.setAdapter(mAdapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Integer division treats ten products as a page. With count 15, page 1 passes (1
                // >= 1) and page 2 is requested. At page 2 the check 1 >= 2 fails, so the
                // end-of-list toast shows and no request is made.
                if (count / 10 >= page) {
                    isLoadMore = true;
                    page++;
                    show_viplist();
                } else {
                    isLoadMore = false;
                    refreshLayout.finishLoadMore(1000);
                    toast("已经到底了");

                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The flag makes the callback empty meizis before it appends page 1.
                isRefresh = true;
                page = 1;
                show_viplist();
            }
        });
    }

    @Override
    protected void initEvents() {
        // Only the close button is wired, and onClick finishes the activity for it.
        imag_button_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            default:
                break;
        }
    }

    /**
     * The body carries only the page number, with no user credentials.
     */
    private HashMap<String, Object> setjinBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("page", page);
        return body;
    }

    public void show_viplist() {
        RetrofitFactory.getInstance().show_vipproduct(setjinBody())
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // Logs every response body as JSON.
                        Log.e("tixianresponse", gson.toJson(response.body()));
                        // Cleared only after the response arrives, so a refresh that gets no
                        // response keeps the old rows.
                        if (isRefresh) {
                            meizis.clear();
                            isRefresh = false;
                            refreshLayout.finishRefresh(500);
                        }
                        if (isLoadMore) {
                            isLoadMore = false;
                            refreshLayout.finishLoadMore(1000);
                        }
                        // The call is typed Object, so the body is turned back into JSON and
                        // parsed as VipProductBeen. There is no catch, so a parse failure
                        // propagates out of the callback. An error status has no body, which
                        // parses to null.
                        VipProductBeen data = gson.fromJson(gson.toJson(response.body()), new TypeToken<VipProductBeen>() {
                        }.getType());
                        if (data != null && data.getCode() == 0) {
                            count = data.getData().getCount();
                            // An empty goods list on any page number, including a load-more page,
                            // shows the empty label.
                            if (data.getData().getGoods_list().size() > 0) {
                                tv_emity.setVisibility(View.GONE);
                                for (int i = 0; i < data.getData().getGoods_list().size(); i++) {
                                    // Each field is concatenated with an empty string, so numbers
                                    // become text and a null field becomes the text null.
                                    HomeTypeModelDataGoodsList hlist = new HomeTypeModelDataGoodsList("" + data.getData().getGoods_list().get(i).getGoods_id(),
                                            "" + data.getData().getGoods_list().get(i).getGoods_name(),
                                            "" + data.getData().getGoods_list().get(i).getMarket_price(),
                                            "" + data.getData().getGoods_list().get(i).getShop_price(),
                                            "" + data.getData().getGoods_list().get(i).getSales_sum(),
                                            "" + data.getData().getGoods_list().get(i).getOriginal_img(),
                                            "" + data.getData().getGoods_list().get(i).getExchange_integral(),
                                            "" + data.getData().getGoods_list().get(i).getExchange_price(),
                                            "" + data.getData().getGoods_list().get(i).getMax_exchange_integral(),
                                            "" + data.getData().getGoods_list().get(i).getDiscount());
                                    meizis.add(hlist);
                                }
                            } else {
                                tv_emity.setVisibility(View.VISIBLE);
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // A non-zero code or an error status leaves the count unchanged, and
                            // the list too unless a refresh has just cleared it.
                            mAdapter.notifyDataSetChanged();
                            toast("请求数据失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // Ends the gesture as a response does; a failed page is asked for again.
                        if (isRefresh) {
                            isRefresh = false;
                            refreshLayout.finishRefresh(500);
                        }
                        if (isLoadMore) {
                            isLoadMore = false;
                            page--;
                            refreshLayout.finishLoadMore(1000);
                        }
                        toast("网络暂时出问题了");
                    }
                });
    }
}
