/*
 * Shows one supplier's goods, named and identified by the launching intent, as a paged two-column
 * grid plus a second list headed by an image banner. onCreate binds the views, builds both lists
 * and the banner header, then queues page 1. Each page is a NoHttp POST of the page number and
 * supplier id, and a non-empty successful reply is appended to both lists. Pull-to-refresh clears
 * both lists and restarts at page 1, while scrolling the grid to its end asks for the next page.
 * Banner images come from a separate Retrofit call, and the banner auto-plays only between onStart
 * and onStop.
 */
package com.shopping.mall.kuayu.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.HomeTypeAdapter;
import com.shopping.mall.kuayu.adapter.UserShopAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.HomeTypeModel;
import com.shopping.mall.kuayu.model.bean.SupplierBannerBean;
import com.shopping.mall.kuayu.model.data.HomeTypeModelDataGoodsList;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.shopping.mall.kuayu.view.recyclerview.HeaderAndFooterWrapper;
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
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class UserShopSotreActivity extends BaseActivity {
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;

    /**
     * The paged two-column grid, backed by meizis through mAdapter.
     */
    @BindView(R.id.re_shop_cy)
    SwipeMenuRecyclerView recyclerview;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The second list, backed by homeTypeModelDataGoodsListList through UserShopAdapter, with the
     * banner view as its header.
     */
    @BindView(R.id.rv_user_shop)
    RecyclerView rv_user_shop;
    /**
     * Sent as PostData.p. It starts at 1, goes back to 1 on refresh and goes up by one each time
     * the grid is scrolled to its end, and down again when that next page fails or is empty.
     */
    int page=1;
    Intent intent;
    String  supplier_id;
    /**
     * Created while the activity is constructed on the main thread, so the runnables the scroll
     * listener posts to it run on that thread and may touch views.
     */
    private Handler handler = new Handler();
    private HomeTypeAdapter mAdapter;
    private GridLayoutManager mLayoutManager;
    /**
     * Backs mAdapter. Item click positions index into it, so it must keep the grid's order.
     */
    private List<HomeTypeModelDataGoodsList> meizis;
    /**
     * Backs the header-wrapped list. It gets the same goods as meizis on each page but is notified
     * through its own wrapper.
     */
    private List<HomeTypeModelDataGoodsList> homeTypeModelDataGoodsListList=new ArrayList<>();
    HomeTypeModel homeTypeModel;
    UserShopAdapter adapter;
    HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Set while a next-page load waits out its 1000 ms delay, so repeated scroll events at the
     * grid's end queue only one load.
     */
    boolean isLoading;
    /**
     * Not bound by ButterKnife: it lives in the inflated header and is assigned in setHeadView, so
     * it is null until initViews reaches that call.
     */
    Banner banner;
    /**
     * Image URLs taken from the supplier banner reply and handed to the banner as one list.
     */
    List<String> bannerList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_shop_sotre);
        ButterKnife.bind(this);
        // Order matters here. ButterKnife.bind must follow setContentView so the views exist, and
        // initEvents uses mAdapter, which initViews creates.
        initViews();
        initEvents();
        // Relies on supplier_id, which initViews sets from the intent.
        initData(page);

    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws a drawable at its own bounds, so without this line the back
        // icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);

        intent = getIntent();
        te_sendmessage_title.setText(intent.getStringExtra("Supplier_name"));
        supplier_id = intent.getStringExtra("Supplier_id");

        mLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL,false);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        recyclerview.addOnScrollListener(mOnScrollListener);
        meizis = new ArrayList<>();
        mAdapter = new HomeTypeAdapter(meizis, context);
        recyclerview.setAdapter(mAdapter);
        // The banner list is a banner-high strip above the paged grid (the layout hides it for the
        // other screens that share it).
        smartRefreshLayout.setVisibility(View.VISIBLE);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_user_shop.setLayoutManager(staggeredGridLayoutManager);
        adapter=new UserShopAdapter(homeTypeModelDataGoodsListList);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter);
        // setHeadView is what assigns banner, so this call must come before the banner is
        // configured below.
        headerAndFooterWrapper.addHeaderView(setHeadView());
        rv_user_shop.setAdapter(headerAndFooterWrapper);

        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });

        // Needs supplier_id, which was read from the intent above.
        getSupplierBanner();
    }
    private View setHeadView(){
        // Inflated with the list as parent but not attached, so the header gets layout params from
        // the list while the wrapper decides where to add it.
        View view= LayoutInflater.from(this).inflate(R.layout.head_user_shop,rv_user_shop,false);

        banner=(Banner) view.findViewById(R.id.banner);


        return view;
    }
    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        mAdapter.setOnItemClickListener(onItemClickListener);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            default:
                break;
        }
    }

    private void initData(int pages) {
        // Without a connection only a toast is shown and no request is queued.
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(R.string.str_no_network);
        } else {
            mWaitDialog = new WaitDialog(this);
            // 创建请求对象
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_GOODS_LIST,RequestMethod.POST);
            request.add(PostData.p, pages);
            request.add(PostData.supplier_id, supplier_id);
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            // The value 16 tags this request, and onSucceed handles only replies that carry it.
            requestQueue.add(16, request, onResponseListener);
        }
    }
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {

        @Override
        public void onStart(int what) {
            DialogUtils.showDialog(UserShopSotreActivity.this, "加载中...");
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if(what==16) {
                // Only HTTP 200 replies are parsed. For any other status nothing changes here, and
                // onFinish closes the loading dialog.
                int responseCode = response.getHeaders().getResponseCode();
                Log.e("NetWorkAddress", "response.get().toString()" + response.get().toString());
                if (responseCode == 200) {

                    homeTypeModel = json.fromJson(response.get().toString(), HomeTypeModel.class);

                    DialogUtils.dismiss();
                    // Code "0" is success, and any other code shows "no more". A success with an
                    // empty goods list shows nothing.
                    if ("0".equals(homeTypeModel.getCode())) {
                        if (homeTypeModel.getData().getGoods_list().size() > 0) {
                            // Each page is appended to both lists: two pages of 10 goods leave 20
                            // items in each.
                            meizis.addAll(homeTypeModel.getData().getGoods_list());
                            homeTypeModelDataGoodsListList.addAll(homeTypeModel.getData().getGoods_list());
                            adapter.setData(homeTypeModelDataGoodsListList);
                            headerAndFooterWrapper.notifyDataSetChanged();
                            mAdapter.notifyDataSetChanged();
                        } else if (page > 1) {
                            // A next page past the last one is given back.
                            page--;
                        }
                    }
                    else
                    {
                        toast("没有更多了");
                    }
                }
            }

        }
        @Override
        public void onFailed(int what, Response<String> response) {
            // Network errors and timeouts each get their own toast, and every other error gets the
            // shared server-busy toast. The dialog is dismissed in each branch and again in
            // onFinish.
            Exception exception = response.getException();

            if (exception instanceof NetworkError) {// 网络不好
                toast("网络不好");
                DialogUtils.dismiss();
            } else if (exception instanceof TimeoutError) {// 请求超时
                toast("请求超时");
                DialogUtils.dismiss();
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                toast("服务器繁忙");
                DialogUtils.dismiss();
            } else if (exception instanceof URLError) {// URL是错的
                toast("服务器繁忙");
                DialogUtils.dismiss();
            } else if (exception instanceof NotFoundCacheError) {
                toast("服务器繁忙");
                DialogUtils.dismiss();
            } else if (exception instanceof ProtocolException) {
                toast("服务器繁忙");
                DialogUtils.dismiss();

            } else if (exception instanceof ParseError) {
                toast("服务器繁忙");
                DialogUtils.dismiss();
            } else {
                toast("服务器繁忙");
                DialogUtils.dismiss();
            }
            // A next page that failed is given back, so that the next scroll asks for it again.
            if (page > 1) {
                page--;
            }
        }
        @Override
        public void onFinish(int what) {
            DialogUtils.dismiss();
        }
    };

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            // Cancels the queued requests whose sign is this activity before the activity is
            // destroyed.
            requestQueue.cancelBySign(this);
        }
        super.onDestroy();
    }
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // After 2000 ms both lists are cleared and shown empty, the page still loading is
            // cancelled and paging restarts at 1. The spinner is hidden once the request is
            // queued, before any data returns.
            recyclerview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    meizis.clear();
                    homeTypeModelDataGoodsListList.clear();
                    mAdapter.notifyDataSetChanged();
                    headerAndFooterWrapper.notifyDataSetChanged();
                    // Drops queued requests so that a slow reply for an older page cannot append
                    // to the lists just cleared.
                    requestQueue.cancelAll();
                    page = 1;
                    initData(page);
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }, 2000);
        }
    };

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Matches when the last visible position is the adapter's last index: with 10 items,
            // position 9 gives 9 + 1 == 10. An empty grid also matches, since the position is then
            // -1 and the count 0.
            int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            if (lastVisibleItemPosition + 1 == mAdapter.getItemCount()) {
                Log.d("test", "loading executed");
                boolean isRefreshing = mSwipeRefreshLayout.isRefreshing();
                // No next page is loaded while a pull-to-refresh runs, because the refresh resets
                // page to 1 itself.
                if (isRefreshing) {
                    mAdapter.notifyItemRemoved(mAdapter.getItemCount());
                    return;
                }
                if (!isLoading) {
                    isLoading = true;
                    // The flag clears as soon as the request is queued, not when its reply
                    // arrives, so another scroll to the end after the delay can queue a further
                    // page.
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // page is raised before the request. onSucceed and onFailed lower it
                            // again if that page is empty or fails.
                            page++;
                            initData(page);
                            mAdapter.notifyDataSetChanged();
                            isLoading = false;
                        }

                    }, 1000);
                }
            }
        }
    };
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // CLEAR_TOP closes any activities above an existing ProductDetailsActivity in the
            // task. The position indexes meizis, the list behind mAdapter, so it matches the
            // tapped grid cell.
            Intent intent = new Intent(UserShopSotreActivity.this, ProductDetailsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("id", meizis.get(position).getGoods_id());
            startActivity(intent);
        }
    };
    /**
     * Request body for the banner call, holding only the supplier id under the key supplier_id.
     */
    private HashMap<String, Object> setBannerBean() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("supplier_id", supplier_id);

        return body;
    }
    Gson gson=new Gson();
    //获取店铺轮播图
    private void getSupplierBanner() {

        // Retrofit delivers the reply asynchronously, and on Android its callbacks run on the main
        // thread, so the banner can be updated directly.
        Call<Object> call = RetrofitFactory.getInstance().getSupplierBanner(setBannerBean());
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                try {
                    // The untyped body is turned back into JSON so its code can be checked before
                    // the body is parsed again into SupplierBannerBean. A reply without an integer
                    // code throws JSONException, which is only printed, and the banner stays
                    // empty.
                    JSONObject jsonObject=new JSONObject(gson.toJson(response.body()));
                    int code=jsonObject.getInt("code");

                    if(code==0){
                        SupplierBannerBean supplierBannerBean=gson.fromJson(gson.toJson(response.body()),SupplierBannerBean.class);

                        // Each entry's image_url is appended in list order, so the banner shows
                        // the images in the order the server sends them.
                        for(int i=0;i<supplierBannerBean.getData().getList().size();i++)
                        {
                            bannerList.add(supplierBannerBean.getData().getList().get(i).getImage_url());
                        }
                        banner.setImages(bannerList);
                        banner.start();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }
}
