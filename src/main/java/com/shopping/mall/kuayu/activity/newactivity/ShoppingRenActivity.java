/*
 * Shows the goods of one ad, whose id comes from the starting intent, in a two-column staggered
 * grid fed ten items at a time. show_product posts the ad id and the current page, and its
 * callback appends each returned item to flist, the list the adapter was given, then tells the
 * adapter to redraw. Pull-to-refresh resets page to 1 and sets isRefresh, while load-more raises
 * page and sets isLoadMore. The callback consumes these flags, and count, the server's total,
 * decides whether another page exists.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.GgProductAdapter;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.bean.ShoppingProduct;
import com.shopping.mall.kuayu.model.entity.ProductGgEntity;
import com.shopping.mall.kuayu.utils.ToastUtil;
import com.shopping.mall.kuayu.view.recyclerview.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class ShoppingRenActivity extends AppCompatActivity {
    Intent intent;
    Context context;
    private GgProductAdapter adapter;
    /**
     * Items accumulate here across pages and are cleared only by a successful refresh response.
     */
    List<ProductGgEntity> flist = new ArrayList<>();
    Gson gson = new Gson();
    String ad_id;
    /**
     * 1-based page number sent as p; it changes only in onLoadMore, onRefresh and the failure
     * path.
     */
    int page = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rl_vipReview)
    RecyclerView recyclerview;
    private RelativeLayout rl_leftback;
    private TextView te_number;
    private TextView tv_shoppingName;
    private TextView tv_zonge;
    HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Total goods reported by the last successful response; it stays 0 until then, so a load-more
     * before the first page arrives tests 10 < 0, which is false, and shows the no-more toast.
     */
    int count;
    boolean isLoadMore;
    boolean isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_ren);
        // Must follow setContentView, as the binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);
        // The application context is used for toasts; the adapter gets the activity, as it starts
        // the details screen.
        context = getApplicationContext();
        intent = getIntent();
        rl_leftback = (RelativeLayout) findViewById(R.id.rl_leftback);
        tv_shoppingName = (TextView) findViewById(R.id.tv_shoppingName);
        ad_id = intent.getStringExtra("ad_id");

        StaggeredGridLayoutManager layoutmanger = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutmanger);
        adapter = new GgProductAdapter(flist, this);
        recyclerview.setAdapter(adapter);
        show_product();
        rl_leftback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
        // Another page (10 goods each) is requested only while the pages shown hold fewer than
        // count, the total number of goods. Otherwise the footer closes after 1000 ms and a toast
        // says there is no more.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With count 25: page 1 gives 10 < 25 and loads page 2, page 2 gives 20 < 25 and
                // loads page 3, and page 3 gives 30 < 25, which is false, so loading stops.
                if (page * 10 < count) {
                    isLoadMore = true;
                    page++;
                    show_product();
                } else {
                    isLoadMore = false;
                    smartRefreshLayout.finishLoadMore(1000);
                    ToastUtil.makeText(ShoppingRenActivity.this, "已经没有啦");
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // The old items stay on screen until the response arrives, because the clear
                // happens in onResponse.
                page = 1;
                show_product();
            }
        });

    }

    /**
     * Reads page at call time, so the increment or reset done just before show_product is what
     * gets sent.
     */
    private HashMap<String, Object> setBody() {
        HashMap<String, Object> body = new HashMap();
        body.put("ad_id", ad_id);
        body.put("p", page);
        return body;
    }

    private void show_product() {
        RetrofitFactory.getInstance().post_showguanggaopp(setBody())
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, final Response<Object> response) {
                        // Logs the raw body, serialized back to JSON, at error level under the tag
                        // response.
                        Log.e("response", gson.toJson(response.body()));
                        if (response.isSuccessful()) {
                            // Flags are consumed here when the HTTP status is successful, else in
                            // onFailure. The refresh header closes after 500 ms and the load-more
                            // footer after 1000 ms.
                            if (isRefresh) {
                                flist.clear();
                                isRefresh = false;
                                smartRefreshLayout.finishRefresh(500);
                            }
                            if (isLoadMore) {
                                isLoadMore = false;
                                smartRefreshLayout.finishLoadMore(1000);
                            }
                            // The untyped body is written back to JSON and read as
                            // ShoppingProduct; every page's response overwrites count.
                            ShoppingProduct shoppingProduct = gson.fromJson(gson.toJson(response.body()),
                                    new TypeToken<ShoppingProduct>() {
                                    }.getType());
                            count = shoppingProduct.count;
                            tv_shoppingName.setText("" + shoppingProduct.data.shop_name);
                            // An empty goods list adds nothing and shows a toast; after a refresh
                            // the list has already been cleared, so the grid ends up empty.
                            if (shoppingProduct.data.goods_list.size() > 0) {
                                for (int i = 0; i < shoppingProduct.data.goods_list.size(); i++) {
                                    // Each value is concatenated onto an empty string, so a null
                                    // getter result becomes the text null rather than a null
                                    // field.
                                    ProductGgEntity pge = new ProductGgEntity(
                                            shoppingProduct.data.goods_list.get(i).goods_id,
                                            "" + shoppingProduct.data.goods_list.get(i).getGoods_name(),
                                            "" + shoppingProduct.data.goods_list.get(i).getOriginal_img(),
                                            "" + shoppingProduct.data.goods_list.get(i).getSales_sum(),
                                            "" + shoppingProduct.data.goods_list.get(i).getShop_price()

                                    );
                                    flist.add(pge);
                                }

                            } else {
                                ToastUtil.makeText(context, "没有更多了");
                            }
                        } else {
                            // A non-success status goes through onFailure so the flags and page
                            // are unwound the same way; notifyDataSetChanged below still runs
                            // afterwards.
                            onFailure(call, new HttpException(response));
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<Object> call, final Throwable throwable) {
                        // Ends the gesture as a response does; a failed page is asked for again.
                        if (isRefresh) {
                            isRefresh = false;
                            smartRefreshLayout.finishRefresh(500);
                        }
                        if (isLoadMore) {
                            isLoadMore = false;
                            // A load-more that raised page from 2 to 3 puts it back to 2, so the
                            // next load-more requests page 3 again.
                            page--;
                            smartRefreshLayout.finishLoadMore(1000);
                        }
                        Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
