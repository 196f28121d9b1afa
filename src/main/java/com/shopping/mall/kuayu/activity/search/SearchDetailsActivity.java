/*
 * Searches goods by keyword and shows the results in a two-column grid, page by page. The search
 * button and pull-to-refresh both reset page to 1, clear meizis and request again. A scroll that
 * stops at the last item requests page+1, and onSucceed adds each returned page to meizis.
 * onFailed steps page back so that a failed page is asked for again. Tapping a result opens
 * ProductDetailsActivity with that item's goods id.
 */
package com.shopping.mall.kuayu.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.ProductDetailsActivity;
import com.shopping.mall.kuayu.adapter.HomeTypeAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.model.HomeTypeModel;
import com.shopping.mall.kuayu.model.data.HomeTypeModelDataGoodsList;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.shopping.mall.kuayu.view.LimitInputTextWatcher;
import com.shopping.mall.kuayu.view.ListViewDecoration;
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

public class SearchDetailsActivity extends BaseActivity {
    @BindView(R.id.image_break)     Button image_break;                 // 返回键.
    @BindView(R.id.re_shop_cy)      SwipeMenuRecyclerView recyclerview; // v7包下的RecyclerView
    @BindView(R.id.swipe_layout)    SwipeRefreshLayout mSwipeRefreshLayout; // Android官方刷新控件
    @BindView(R.id.ed_user_search)      EditText ed_user_search;
    @BindView(R.id.btn_search)          Button btn_search;

    private HomeTypeAdapter mAdapter;
    private GridLayoutManager mLayoutManager; // 代码中单独添加的
    /**
     * Backs mAdapter; pages are added to it in request order.
     */
    private List<HomeTypeModelDataGoodsList> meizis;

    HomeTypeModel homeTypeModel;
    /**
     * Number of the last page requested; it starts at 1.
     */
    int page=1;
    Intent intent;String soartvalue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_details);
        ButterKnife.bind(this);
        initViews();
        // Nothing is loaded here; the first request comes from the search button or
        // pull-to-refresh.
        initEvents();
    }

    @Override
    protected void initViews() {
        image_break.setVisibility(View.VISIBLE);

        // Two columns; the scroll listener also uses this manager to find the last visible item.
        mLayoutManager = new GridLayoutManager(SearchDetailsActivity.this,2, OrientationHelper.VERTICAL,false);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        recyclerview.addItemDecoration(new ListViewDecoration());
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener); // 刷新监听。
        // This listener drives paging.
        recyclerview.addOnScrollListener(mOnScrollListener);
        meizis= new ArrayList<HomeTypeModelDataGoodsList>();
        // 设置adapter
        mAdapter = new HomeTypeAdapter(meizis,context);
        recyclerview.setAdapter(mAdapter);
        ed_user_search.addTextChangedListener(new LimitInputTextWatcher(ed_user_search));
    }

    @Override
    protected void initEvents() {
        image_break.setOnClickListener(this);
        // Must run after initViews, which creates mAdapter.
        mAdapter.setOnItemClickListener(onItemClickListener);
        btn_search.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // A new search starts again from page 1, replacing the old keyword's results.
                page = 1;
                // Cleared before the request so the new keyword's results are not added after the
                // old ones.
                meizis.clear();
                mAdapter.notifyDataSetChanged();
                initData(page);
                break;
            case R.id.image_break:
                // defaultFinish is inherited from BaseActivity.
                defaultFinish();
                break;
        }
    }

    private void initData(int pages) {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(R.string.str_no_network);
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_GOODS_LIST, RequestMethod.POST);
            // Sends the page number and the trimmed keyword; an empty keyword is still sent.
            request.add(PostData.p, pages);
            request.add(PostData.keyword, ed_user_search.getText().toString().trim());
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            // 16 is the 'what' that onSucceed checks for.
            requestQueue.add(16, request, onResponseListener);

        }
    }

    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {

        @Override
        public void onStart(int what) {
            DialogUtils.showDialog(SearchDetailsActivity.this, "加载中...");
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what == 16) {
                int responseCode = response.getHeaders().getResponseCode();
                // Logs the full response body on every result.
                Log.e("NetWorkAddress.HOME_TYPE_ADDRESS_WHAT","response.get().toString()"+response.get().toString());
                if (responseCode == 200) {
                    // Stops the pull-to-refresh spinner once an HTTP 200 arrives.
                    mSwipeRefreshLayout.setRefreshing(false);
                    homeTypeModel = json.fromJson(response.get().toString(), HomeTypeModel.class);
                    if ("0".equals(homeTypeModel.getCode())) {
                        // An empty page adds nothing, and page is not stepped back, so the next
                        // scroll to the end asks for the page after it.
                        if (homeTypeModel.getData().getGoods_list().size() > 0) {
                            // Adds the page after the existing items; after a reset to page 1 the
                            // list was already cleared.
                            meizis.addAll(homeTypeModel.getData().getGoods_list());
                            mAdapter.notifyDataSetChanged();
                        }
                    }  else {
                        toast(homeTypeModel.getMsg());
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // A failed later page is asked for again at the next scroll to the end.
            if (page > 1) {
                // Example: page 3 fails, so page becomes 2; the next scroll to the end makes it 3
                // again. Page 1 is never stepped below 1.
                page--;
            }
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {
                DialogUtils.dismiss();
            } else if (exception instanceof TimeoutError) {
                DialogUtils.dismiss();
            } else if (exception instanceof UnKnownHostError) {
                DialogUtils.dismiss();
            } else if (exception instanceof URLError) {
                DialogUtils.dismiss();
            } else if (exception instanceof NotFoundCacheError) {
                DialogUtils.dismiss();
            }
        }

        @Override
        public void onFinish(int what) {
            // Closes the dialog opened in onStart.
            DialogUtils.dismiss();
        }
    };


    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            Intent intent = new Intent(SearchDetailsActivity.this,ProductDetailsActivity.class);
            // position indexes meizis; the goods id goes to the details screen under the extra
            // "id".
            intent.putExtra("id",meizis.get(position).getGoods_id());
            startActivity(intent);
        }
    };



    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh reloads from page 1 with the current text in the search box.
            page=1;
            // 重新加载第一页前清空旧数据
            meizis.clear();
            mAdapter.notifyDataSetChanged();
            initData(page);
            // Hides the spinner as soon as the request is queued; onSucceed also hides it.
            mSwipeRefreshLayout.setRefreshing(false);
        }
    };

    /**
     * Loads the next page once scrolling stops with the last item of a non-empty list visible and
     * no page still loading. For example, with 10 items and last visible index 9, 9+1 equals 10, so
     * page is incremented and fetched.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // unFinishSize() == 0 stops a new page request while one is still pending. The
            // last-item test stops the request until the end of the list is visible.
            if ( (newState== RecyclerView.SCROLL_STATE_IDLE) && mAdapter.getItemCount() > 0 && requestQueue.unFinishSize() == 0
                    && (mLayoutManager.findLastVisibleItemPosition()+1 == mAdapter.getItemCount()) ) {
                // Posted so the page change and request run after this scroll callback returns.
                new Handler().post(new Runnable() {
                    @Override public void run() {
                        page++;
                        initData(page);
                        mAdapter.notifyDataSetChanged();
                    } });
            }
        }
        // Paging reacts only to scroll state changes, not to each scroll step.
        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) { } };

    @Override
    protected void onDestroy() {
        // Cancels queued requests whose sign is this activity before it is torn down.
        if (requestQueue != null)
            requestQueue.cancelBySign(this);
        super.onDestroy();
    }
}
