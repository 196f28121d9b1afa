/*
 * Shows a two-column grid of goods for one category and lets the user reorder it by sales, by the
 * fields behind the evaluate buttons (cdate) or by price, refresh it, or scroll to load further
 * pages. Each load goes through initData, which posts the category id, a page number and a sort
 * field and direction chosen by the field sort. The reply arrives asynchronously in
 * onResponseListener, which appends the goods to meizis, the list handed to the adapter. Two
 * fields steer paging together: sort picks the request's ordering, and dismont picks which page
 * counter refresh, scroll and failure handling advance or roll back.
 */
package com.shopping.mall.kuayu.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.umeng.socialize.utils.Log;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.NotFoundCacheError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类列表
 */
public class HomeTypeActivity extends BaseActivity {

    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;

    @BindView(R.id.lin_search_default)
    LinearLayout lin_search_default;

    @BindView(R.id.btn_sales_volume_up)
    Button btn_sales_volume_up;
    @BindView(R.id.btn_sales_volume_down)
    Button btn_sales_volume_down;
    @BindView(R.id.btn_type_evaluate_up)
    Button btn_type_evaluate_up;
    @BindView(R.id.btn_type_evaluate_down)
    Button btn_type_evaluate_down;
    @BindView(R.id.btn_type_price_up)
    Button btn_type_price_up;
    @BindView(R.id.btn_type_price_down)
    Button btn_type_price_down;
    @BindView(R.id.grid_recycler)
    SwipeMenuRecyclerView recyclerview;
    @BindView(R.id.btn_sort)
    Button btn_sort;

    @BindView(R.id.swipeRefreshLayout_home)
    SwipeRefreshLayout mSwipeRefreshLayout;

    HomeTypeModel homeTypeModel;
    private HomeTypeAdapter mAdapter;
    int sort = 0;// 0是综合 1销量升序  2 销量降序 3价格升序 4 价格降序 5 cdate升序 6 cdate降序
    private List<HomeTypeModelDataGoodsList> meizis;
    private GridLayoutManager mLayoutManager;  //网格布局管理器
    String typi_id;
    Intent intent;
    String title;
    /**
     * One page counter per ordering; each starts at 1, is reset to 1 or incremented, and is
     * decremented again when its next page fails.
     */
    int page1 = 1;
    int page2 = 1;
    int page3 = 1;
    int page4 = 1;
    int page5 = 1;
    int page6 = 1;
    int page7 = 1;
    /**
     * Picks the page counter used by refresh, scroll and failure: 1 uses page2, 2 page3, 3 page4,
     * 4 page5, 5 page6 and 6 page7; it starts at 1, so the default sort 0 pages through page2.
     */
    private int dismont = 1;//销量升序

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_type);
        // Views must be bound before initViews touches them, and initViews must run before
        // initEvents and initData, because it creates mAdapter and reads typi_id, which both later
        // steps use.
        ButterKnife.bind(this);
        initViews();
        initEvents();
        initData(sort, 1);
    }

    /**
     * The request is built from the field sort, not sortValue. Results arrive later in
     * onResponseListener and are appended to meizis. A page 1 starts the list again, so the
     * replies still pending for the old list are cancelled. With no network it only shows a toast
     * and sends nothing.
     */
    private void initData(int sortValue, int page) {
        if (page == 1) {
            requestQueue.cancelAll();
        }
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(R.string.str_no_network);

        } else {
            // A POST to the goods-list address carrying cate_id, the page as p, and a sort field
            // and direction pair.
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_GOODS_LIST, RequestMethod.POST);
            request.add(PostData.cate_id, typi_id);
            Log.e("sssssssssssssssssssssss", "xx" + typi_id);
            request.add(PostData.p, page);
            // For sort 0 the keys are sent with their own names as values; a sort above 6 adds
            // neither key.
            if (sort == 0) {
                request.add(PostData.sort, PostData.sort);
                request.add(PostData.sort_asc, PostData.sort_asc);

            } else if (sort == 1) {
                request.add(PostData.sort, PostData.sales);
                request.add(PostData.sort_asc, PostData.asc);
            } else if (sort == 2) {
                request.add(PostData.sort, PostData.sales);
                request.add(PostData.sort_asc, PostData.desc);
            } else if (sort == 3) {
                request.add(PostData.sort, PostData.price);
                request.add(PostData.sort_asc, PostData.asc);
            } else if (sort == 4) {
                request.add(PostData.sort, PostData.price);
                request.add(PostData.sort_asc, PostData.desc);
            } else if (sort == 5) {
                request.add(PostData.sort, PostData.cdate);
                request.add(PostData.sort_asc, PostData.asc);
            } else if (sort == 6) {
                request.add(PostData.sort, PostData.cdate);
                request.add(PostData.sort_asc, PostData.desc);
            }
            // Each timeout is 6000 ms, so a stalled request reaches onFailed after about six
            // seconds.
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            // The request code 16 is what onSucceed checks before it reads the reply.
            requestQueue.add(16, request, onResponseListener);
        }
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws the drawable with its own bounds, so they are set to its
        // minimum size first; with empty bounds the back icon would not show.
        Drawable drawable = getResources().getDrawable(
                R.mipmap.image_break);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        intent = getIntent();
        mLayoutManager = new GridLayoutManager(this, 2,
                GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);
        recyclerview.addOnScrollListener(mOnScrollListener);
        meizis = new ArrayList<>();
        // The adapter receives meizis itself, so the later clear and addAll calls followed by
        // notifyDataSetChanged are what change the grid.
        mAdapter = new HomeTypeAdapter(meizis, context);
        recyclerview.setAdapter(mAdapter);
        // typi_id has to be set here, before onCreate calls initData, since every request sends it
        // as cate_id.
        typi_id = intent.getStringExtra("typi_id");
        Log.e("typi_id", typi_id);
        title = intent.getStringExtra("title");
        te_sendmessage_title.setText(title);
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        lin_search_default.setOnClickListener(this);
        mSwipeRefreshLayout.setRefreshing(false);

        btn_sort.setOnClickListener(this);
        btn_sales_volume_up.setOnClickListener(this);
        btn_sales_volume_down.setOnClickListener(this);
        btn_type_evaluate_up.setOnClickListener(this);
        btn_type_evaluate_down.setOnClickListener(this);
        btn_type_price_up.setOnClickListener(this);
        btn_type_price_down.setOnClickListener(this);
        // mAdapter exists only after initViews, so this listener cannot be set any earlier.
        mAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each ordering button sets the request order and its own counter: sales down gives
            // sort 2 with page3, sales up sort 1 with page2, evaluate up sort 5 with page4,
            // evaluate down sort 6 with page5, price up sort 3 with page6, price down sort 4 with
            // page7.
            case R.id.btn_sales_volume_down:
                btn_sort.setTextColor(Color.rgb(81, 80, 80));
                dismont = 2;
                sort = 2;
                page3 = 1;
                // The list is emptied before page 1 is requested, so the new order's results
                // replace the old ones instead of being appended to them.
                meizis.clear();
                initData(sort, page3);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_sales_volume_up:
                btn_sort.setTextColor(Color.rgb(81, 80, 80));
                sort = 1;
                page2 = 1;
                dismont = 1;
                meizis.clear();
                initData(sort, page2);
                mAdapter.notifyDataSetChanged();
                break;
            // btn_sort keeps the current sort and dismont, resets the page counters and reloads
            // page 1. Its text turns blue here and grey when any other sort button is pressed.
            case R.id.btn_sort:
                btn_sort.setTextColor(Color.rgb(113, 203, 253));
                page2 = page3 = page4 = page5 = page6 = page7 = 1;
                meizis.clear();
                initData(sort, 1);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_type_evaluate_down:
                btn_sort.setTextColor(Color.rgb(81, 80, 80));
                dismont = 4;
                sort = 6;
                page5 = 1;
                meizis.clear();
                initData(sort, page5);
                mAdapter.notifyDataSetChanged();

                break;
            case R.id.btn_type_evaluate_up:
                btn_sort.setTextColor(Color.rgb(81, 80, 80));
                dismont = 3;
                sort = 5;
                page4 = 1;
                meizis.clear();
                initData(sort, page4);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_type_price_down:
                btn_sort.setTextColor(Color.rgb(81, 80, 80));
                dismont = 6;
                sort = 4;
                page7 = 1;
                meizis.clear();
                initData(sort, page7);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_type_price_up:
                btn_sort.setTextColor(Color.rgb(81, 80, 80));
                dismont = 5;
                sort = 3;
                page6 = 1;
                meizis.clear();
                initData(sort, page6);
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.imag_button_close:
                defaultFinish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.cancelBySign(this);
        }
        super.onDestroy();
    }

    /**
     * Pull-to-refresh empties the grid, resets to 1 the counter chosen by dismont and reloads page
     * 1 with the current sort.
     */
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            meizis.clear();
            mAdapter.notifyDataSetChanged();
            if (dismont == 1) {
                page2 = 1;
                initData(sort, page2);
                // The spinner is stopped as soon as the request is queued, not when the reply
                // arrives; onSucceed also stops it.
                mSwipeRefreshLayout.setRefreshing(false);
            } else if (dismont == 2) {
                page3 = 1;
                initData(sort, page3);
                mSwipeRefreshLayout.setRefreshing(false);
            } else if (dismont == 3) {
                page4 = 1;
                initData(sort, page4);
                mSwipeRefreshLayout.setRefreshing(false);

            } else if (dismont == 4) {
                page5 = 1;
                initData(sort, page5);
                mSwipeRefreshLayout.setRefreshing(false);
            } else if (dismont == 5) {
                page6 = 1;
                initData(sort, page6);
                mAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
            } else if (dismont == 6) {
                page7 = 1;
                initData(sort, page7);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
    };

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {


        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, final int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Loads more only once scrolling has stopped with the last item visible; with 20 items
            // that means the last visible position is 19, because 19 + 1 = 20.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && (mLayoutManager.findLastVisibleItemPosition() + 1) == mAdapter.getItemCount()) {

                // The load is posted to the main thread's message queue and runs after this scroll
                // callback returns, not inside it.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Worked example: with dismont 5 and page6 at 1, page6 becomes 2 and
                        // initData(3, 2) asks for page 2 sorted by price ascending.
                        if (dismont == 1) {
                            page2++;
                            initData(sort, page2);
                            mAdapter.notifyDataSetChanged();
                        } else if (dismont == 1) {
                            page2++;
                            initData(sort, page2);
                            mAdapter.notifyDataSetChanged();
                        } else if (dismont == 2) {
                            page3++;
                            initData(sort, page3);
                            mAdapter.notifyDataSetChanged();
                        } else if (dismont == 3) {
                            page4++;
                            initData(sort, page4);
                            mAdapter.notifyDataSetChanged();
                        } else if (dismont == 4) {
                            page5++;
                            initData(sort, page5);
                            mAdapter.notifyDataSetChanged();
                        } else if (dismont == 5) {
                            page6++;
                            initData(sort, page6);
                            mAdapter.notifyDataSetChanged();
                        } else if (dismont == 6) {
                            page7++;
                            initData(sort, page7);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                });
            }


        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    };

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(HomeTypeActivity.this, ProductDetailsActivity.class);

            intent.putExtra("id", meizis.get(position).getGoods_id());
            startActivity(intent);
        }
    };


    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
        }

        @Override
        public void onSucceed(final int what, Response<String> response) {
            // Only replies to request code 16 with HTTP status 200 are used; any other reply is
            // ignored here.
            if (what == 16 && response.getHeaders().getResponseCode() == 200) {
                mSwipeRefreshLayout.setRefreshing(false);
                homeTypeModel = json.fromJson(response.get().toString(), HomeTypeModel.class);
                // A code of "0" marks a successful reply; any other code only shows an error toast
                // and leaves the list untouched.
                if ("0".equals(homeTypeModel.getCode())) {
                    if (homeTypeModel.getData().getGoods_list().size() > 0) {
                        // Pages are appended, so page 2 adds its goods below page 1 in the grid.
                        meizis.addAll(homeTypeModel.getData().getGoods_list());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty page counts as the end of the list whenever every counter is
                        // non-zero, and the user only sees a toast; since the counters start at 1
                        // and onFailed never lowers one below 1, this branch is the one reached.
                        if (page1 != 0 && page2 != 0 && page3 != 0 && page4 != 0 && page5 != 0 && page6 != 0 && page7 != 0) {
                            if (homeTypeModel.getData().getGoods_list().isEmpty()) {
                                toast("没有更多了");
                            } else {
                                toast("暂时没有更多了");
                            }
                        } else {
                            meizis.clear();
                            meizis.addAll(homeTypeModel.getData().getGoods_list());
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    toast("网络报错了");
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // A next page that failed is given back, so that the next scroll asks for it again.
            if (dismont == 1 && page2 > 1) {
                page2--;
            } else if (dismont == 2 && page3 > 1) {
                page3--;
            } else if (dismont == 3 && page4 > 1) {
                page4--;
            } else if (dismont == 4 && page5 > 1) {
                page5--;
            } else if (dismont == 5 && page6 > 1) {
                page6--;
            } else if (dismont == 6 && page7 > 1) {
                page7--;
            }
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
            } else if (exception instanceof TimeoutError) {// 请求超时
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
            } else if (exception instanceof URLError) {// URL是错的
            } else if (exception instanceof NotFoundCacheError) {// 没有缓存
            } else {
            }
        }

        @Override
        public void onFinish(int what) {

        }
    };
}
