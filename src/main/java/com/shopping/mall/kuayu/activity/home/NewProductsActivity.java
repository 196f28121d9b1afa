/*
 * Shows new products in a two-column grid with pull-to-refresh, load-more and a header holding a
 * back button and a fixed title. The first load and both gestures call show_newproduct, which
 * posts the page number with an is_new flag. On success it turns each returned goods entry into a
 * HomeTypeModelDataGoodsList appended to productList, the list the adapter was built over.
 * isRefresh and isLoadMore mark which gesture started the request, so the callback knows whether
 * to clear the list first and which indicator to close; the count from each reply decides when
 * load-more stops.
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
import retrofit2.Response;

public class NewProductsActivity extends BaseActivity {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_goodProducts)
    RecyclerView rv_goodProducts;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.tv_emtity)
    TextView tv_emtity;

    /**
     * Built over productList; the callback edits that list in place and then notifies this
     * adapter.
     */
    HomeTypeAdapter adaptertype;
    List<HomeTypeModelDataGoodsList>  productList = new ArrayList<>();
    Gson gson = new Gson();

    /**
     * Set by the refresh or load-more listener and cleared in the success callback, telling it
     * which indicator to finish and whether to drop old rows.
     */
    boolean isRefresh;
    boolean isLoadMore;
    /**
     * 1-based page number sent as "p"; reset to 1 on refresh and raised by one before each
     * load-more request.
     */
    int page = 1;
    //总条数
    int count;
    Context context2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_products);
        ButterKnife.bind(this);
        // Holds the activity itself, not the application context.
        context2 = this;
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        // The dialog is closed by the request callback.
        DialogUtils.showDialog(context,"正在为你加载...");
        imag_button_close.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; otherwise the icon would have empty bounds.
        Drawable drawable=getResources().getDrawable(R.mipmap.image_break);
        drawable.setBounds(0,0,drawable
                .getMinimumWidth(),drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable,null,null,null);
        te_sendmessage_title.setText("新品专区");
        // The empty-text label starts hidden; the callback shows it when a reply has no goods.
        tv_emtity.setVisibility(View.GONE);
        // The request starts before the adapter exists; Retrofit on Android delivers the callback
        // on the main thread after this method returns, by which time adaptertype is set.
        show_newproduct();
        // Two spans give a two-column grid.
        StaggeredGridLayoutManager  staggeredview = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        rv_goodProducts.setLayoutManager(staggeredview);
        adaptertype = new HomeTypeAdapter(productList,context);
        rv_goodProducts.setAdapter(adaptertype);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Integer division treats pages as ten items each: with count 15, count / 10 is 1,
                // so only page 2 is fetched, and the next gesture reports the end.
                if(page <= (count / 10)) {
                    isLoadMore = true;
                    // page must change before the call, because setBody reads it when the request
                    // is built.
                    page++;
                    show_newproduct();
                }else {
                    isLoadMore = false;
                    smartRefreshLayout.finishLoadMore(1000);
                    ToastUtil.makeText(context,"已经到底啦！");
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Page 1 is fetched again; old rows stay on screen until the reply arrives and
                // isRefresh makes the callback clear them.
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
        switch (v.getId()){
            case R.id.imag_button_close:
                defaultFinish();
                break;
        }
    }

    private HashMap<String, Object> setBody() {
        HashMap<String, Object> body = new HashMap<>();
        // is_new is sent as the string "1" and p as the integer page, read at call time; the map
        // is also written to the error log on every request.
        body.put("is_new", "1");
        body.put("p", page);
        Log.e("body4", "" + body);
        return body;
    }
    private void show_newproduct() {
        RetrofitFactory.getInstance().show_newProducts(setBody()).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    // Rows are cleared below only for a refresh, so a load-more reply is appended
                    // after the rows already shown.
                    DialogUtils.dismiss();
                    if (isRefresh) {
                        productList.clear();
                        isRefresh = false;
                        smartRefreshLayout.finishRefresh(500);
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                    // The body is typed as Object, so it is written back to JSON and parsed again
                    // into the typed NewProductBeen.
                    NewProductBeen  data =gson.fromJson(gson.toJson(response.body()),new TypeToken<NewProductBeen>(){}.getType());
                    // Kept for the load-more check; each reply overwrites it.
                    count = data.getCount();

                    if (data.getData().getGoods_list().size()>0){
                        for (int i =0;i<data.getData().getGoods_list().size();i++){
                            // The "" + prefix turns each field into a String, so a null field
                            // becomes the text "null" instead of failing.
                            HomeTypeModelDataGoodsList    plist = new HomeTypeModelDataGoodsList(""+data.getData().getGoods_list().get(i).getGoods_id(),""+data.getData().getGoods_list().get(i).getGoods_name(),""+data.getData().getGoods_list().get(i).getMarket_price(),
                                    ""+data.getData().getGoods_list().get(i).getShop_price(),""+data.getData().getGoods_list().get(i).getSales_sum(),""+data.getData().getGoods_list().get(i).getOriginal_img(),
                                    ""+data.getData().getGoods_list().get(i).getExchange_integral(),""+data.getData().getGoods_list().get(i).getExchange_price(),
                                    ""+data.getData().getGoods_list().get(i).getMax_exchange_integral(),""+data.getData().getGoods_list().get(i).getDiscount());
                            productList.add(plist);
                        }

                    }else{
                        // Any reply whose goods list is empty, on any page, makes the label
                        // visible.
                        tv_emtity.setVisibility(View.VISIBLE);
                    }

                    // Runs even when nothing was added, so a refresh that returns no goods still
                    // redraws the now empty grid.
                    adaptertype.notifyDataSetChanged();

                }
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Retrofit sends non-2xx replies to onResponse; only failures such as network or
                // conversion errors reach here.
                DialogUtils.dismiss();
                toast("网络无法连接，请稍后重试");
            }
        });
    }
}
