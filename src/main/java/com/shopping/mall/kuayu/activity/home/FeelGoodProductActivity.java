/*
 * Shows goods flagged as hot in a two-column staggered grid with pull-to-refresh and load-more,
 * under a header with a back button. show_newproduct posts the current page together with an
 * is_hot flag. Its callback turns each returned goods entry into a HomeTypeModelDataGoodsList,
 * appends it to productList and notifies the adapter. The pull listeners and the callback share
 * page, count, isLoadMore and isRefresh. A listener sets page and a flag before the call, and the
 * callback reads the flag to finish the right spinner and to clear the list on a refresh. A reply
 * with no goods reveals the empty-state text view.
 */
package com.shopping.mall.kuayu.activity.home;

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
import com.shopping.mall.kuayu.model.bean.NewProductBeen;
import com.shopping.mall.kuayu.model.data.HomeTypeModelDataGoodsList;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FeelGoodProductActivity extends BaseActivity {
    //更多好货
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_goodProducts)
    RecyclerView rv_goodProducts;
    @BindView(R.id.tv_emtity)
    TextView tv_emtity;
    Context context2;
    HomeTypeAdapter adaptertype;
    /**
     * The adapter is given this same list, so the callback edits it in place and then calls
     * notifyDataSetChanged.
     */
    List<HomeTypeModelDataGoodsList> productList = new ArrayList<HomeTypeModelDataGoodsList>();
    Gson gson = new Gson();
    /**
     * One-based page number sent as p. It is reset to 1 on refresh, raised by load-more and
     * lowered again if that load fails.
     */
    int page = 1;
    /**
     * Total from the last successful reply; it is read only by the load-more check.
     */
    int count;
    boolean isLoadMore, isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feel_good_product);
        // Binding must follow setContentView and precede initViews, which uses every bound field.
        ButterKnife.bind(this);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        // Shown before the first request; both onResponse and onFailure dismiss it.
        DialogUtils.showDialog(context, "正在为你加载...");
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = this.getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
        // first set to the drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        te_sendmessage_title.setText("好货专区");
        // Stays hidden until a reply comes back with no goods.
        tv_emtity.setVisibility(View.GONE);
        // The call is asynchronous, so the adapter set up below exists before the reply's callback
        // runs on the main thread.
        show_newproduct();
        // Two spans lay the goods out in two columns.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_goodProducts.setLayoutManager(manager);
        adaptertype = new HomeTypeAdapter(productList, context);
        rv_goodProducts.setAdapter(adaptertype);
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Integer division treats count as a number of ten-item pages. With count 37, 37 /
                // 10 is 3, so pulls at pages 1 to 3 fetch pages 2 to 4, and at page 4 the end is
                // reached.
                if (page <= count / 10) {
                    isLoadMore = true;
                    page++;
                    show_newproduct();
                } else {
                    isLoadMore = false;
                    // No request is made on this branch, so the footer is closed here directly,
                    // after a 1000 ms delay.
                    smartRefreshLayout.finishLoadMore(1000);
                    ToastUtil.makeText(context, "已经到底啦！");
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Restarts from the first page; the current goods remain until the reply clears
                // them.
                page = 1;
                show_newproduct();
            }
        });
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
        }
    }

    /**
     * Sends the hot flag as the string "1" plus the page number under p, and writes each body to
     * the error log under the tag body4.
     */
    private HashMap<String, Object> setBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("is_hot", "1");
        body.put("p", page);
        Log.e("body4", "" + body);
        return body;
    }

    //新品
    private void show_newproduct() {
        Call<Object> stringCall = RetrofitFactory.getInstance().show_newProducts(setBody());
        stringCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    DialogUtils.dismiss();
                    // A refresh replaces the list, so old goods are dropped just before the new
                    // page is appended.
                    if (isRefresh) {
                        productList.clear();
                        isRefresh = false;
                        smartRefreshLayout.finishRefresh(500);
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                    // The body is a plain Object, so it is serialised to JSON and parsed again
                    // into the typed NewProductBeen.
                    NewProductBeen data = gson.fromJson(gson.toJson(response.body()), new TypeToken<NewProductBeen>() {
                    }.getType());
                    // Refreshed on every reply so the next load-more check sees the latest total.
                    count = data.getCount();
                    if (data.getData().getGoods_list().size() > 0) {
                        for (int i = 0; i < data.getData().getGoods_list().size(); i++) {
                            // Concatenating with "" turns every value into text, and a null field
                            // becomes the string "null".
                            HomeTypeModelDataGoodsList plist = new HomeTypeModelDataGoodsList(""+data.getData().getGoods_list().get(i).getGoods_id() ,
                                    ""+data.getData().getGoods_list().get(i).getGoods_name(),
                                    ""+data.getData().getGoods_list().get(i).getMarket_price() ,
                                    ""+data.getData().getGoods_list().get(i).getShop_price(),
                                    ""+data.getData().getGoods_list().get(i).getSales_sum(),
                                    ""+data.getData().getGoods_list().get(i).getOriginal_img(),
                                    ""+data.getData().getGoods_list().get(i).getExchange_integral(),
                                    ""+data.getData().getGoods_list().get(i).getExchange_price(),
                                    ""+data.getData().getGoods_list().get(i).getMax_exchange_integral(),
                                    ""+data.getData().getGoods_list().get(i).getDiscount());
                            productList.add(plist);
                        }
                    } else {
                        // Shown for any empty page, including a load-more past the last page, and
                        // this callback does not hide it again.
                        tv_emtity.setVisibility(View.VISIBLE);
                    }
                    // Also runs after a refresh that returned nothing, so the cleared list is
                    // redrawn as empty.
                    adaptertype.notifyDataSetChanged();
                } else {
                    // An HTTP error status is handled as a failure.
                    onFailure(call, new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                DialogUtils.dismiss();
                // Ends the refresh or load-more as a reply does; a failed load-more gives its page
                // back so that the next pull asks for it again.
                if (isRefresh) {
                    isRefresh = false;
                    smartRefreshLayout.finishRefresh(500);
                }
                if (isLoadMore) {
                    isLoadMore = false;
                    page--;
                    smartRefreshLayout.finishLoadMore(1000);
                }
                toast("网络无法连接，请稍后重试");
            }
        });
    }
}
