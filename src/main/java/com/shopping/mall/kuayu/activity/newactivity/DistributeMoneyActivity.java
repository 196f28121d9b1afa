/*
 * Shows the user's distribution records as a paged single-column list with pull-to-refresh and
 * load-more. Each gesture sets page and a flag, isRefresh or isLoadMore, then calls
 * show_newproduct, which posts setBody's fields through Retrofit. The callback uses the flags to
 * know which gesture to close. It appends the rows to datalist, the adapter's list, and stores the
 * server's total in count, which the load-more check reads. A failure closes the gesture and steps
 * page back.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.shopping.mall.kuayu.activity.home.StatusBarUtil;
import com.shopping.mall.kuayu.adapter.newadapter.DistributeMoneyAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.bean.DistributeMoneyBeen;
import com.shopping.mall.kuayu.model.entity.DistributeMoneyEntity;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 物品分销记录
 */
public class DistributeMoneyActivity extends BaseActivity {

    @BindView(R.id.rl_leftback)
    RelativeLayout rl_leftback;

    Context context2;
    @BindView(R.id.rv_goodProducts)
    RecyclerView rv_goodProducts;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_emity)
    TextView tv_emity;
    Gson gson = new Gson();
    /**
     * One-based page sent with each request; refresh resets it, load-more advances it, and a
     * failed load-more steps it back.
     */
    int page = 1;
    /**
     * Total row count from the last successful response; it is 0 until then, so a load-more before
     * the first success reports the end.
     */
    int count;
    DistributeMoneyAdapter adapter;
    List<DistributeMoneyEntity> datalist = new ArrayList<>();
    /**
     * Mark which gesture a request belongs to, so the callback finishes the right indicator; both
     * are false for the first load.
     */
    boolean isLoadMore, isRefresh;


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribute_money);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        StatusBarUtil.changStatusIconCollor(this, true);
        // Must be set before initViews, which starts the first request (setBody shows a dialog on
        // context2) and builds the adapter with it.
        context2 = this;
        initViews();
        initEvents();
    }

    @Override protected void initViews() {
        //物品分销记录
        show_newproduct();


        // One span, vertical: rows stack in a single column.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(
                1, StaggeredGridLayoutManager.VERTICAL);
        rv_goodProducts.setLayoutManager(manager);
        adapter = new DistributeMoneyAdapter(datalist, context2);
        rv_goodProducts.setAdapter(adapter);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 10 rows per page: more pages remain while the loaded pages hold fewer than count
                // rows. With count 25, load-more is allowed while page is 1 or 2.
                if (page * 10 < count) {
                    isLoadMore = true;
                    page++;
                    show_newproduct();
                } else {
                    isLoadMore = false;
                    // At the end, nothing is requested and the load-more indicator closes after
                    // 1000 ms.
                    smartRefreshLayout.finishLoadMore(1000);
                    ToastUtil.makeText(context2, "已经到底啦！");
                }

            }
        });
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 1;
                // Rows are cleared before the request, so a failed refresh leaves the list empty.
                datalist.clear();
                adapter.notifyDataSetChanged();
                show_newproduct();
            }
        });

    }

    @Override protected void initEvents() {
        rl_leftback.setOnClickListener(this);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {

            case R.id.rl_leftback:
                defaultFinish();
                break;
        }
    }

    private HashMap<String, Object> setBody() {
        // Building the body also opens the loading dialog; onResponse (on success) or onFailure
        // (also called for an error status) dismisses it.
        DialogUtils.showDialog(context2, "加载中...");
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(this, "TOKEN"));
        body.put("page", page);
        body.put("type", "1");
        return body;
    }

    /**
     * 物品分销记录
     */
    private void show_newproduct() {
        RetrofitFactory.getInstance().show_distributemoney(setBody()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Only a 2xx status is parsed; other statuses go to onFailure wrapped in an
                // HttpException.
                if (response.isSuccessful()) {
                    DialogUtils.dismiss();
                    if (isRefresh) {
                        // A refresh clears datalist again here, dropping anything added since the
                        // gesture began.
                        datalist.clear();
                        isRefresh = false;
                        smartRefreshLayout.finishRefresh(500);
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                    // The untyped body is written back to JSON and read again as
                    // DistributeMoneyBeen to get typed fields.
                    DistributeMoneyBeen data = gson.fromJson(gson.toJson(response.body()), new TypeToken<DistributeMoneyBeen>() {
                    }.getType());
                    // count is replaced on every success, so the load-more check always uses the
                    // latest total.
                    count = data.getCount();
                    if (data.getData().getList().size() > 0) {
                        for (int i = 0; i < data.getData().getList().size(); i++) {
                            // Every field but status is turned into a string by concatenation, so
                            // a null value becomes the text "null".
                            DistributeMoneyEntity dme = new DistributeMoneyEntity("" + data.getData().getList().get(i).getId(), ""
                                    + data.getData().getList().get(i).getGoods_name(), "" + data.getData().getList().get(i).getOrder_sn(), ""
                                    + data.getData().getList().get(i).getChange_time(), ""
                                    + data.getData().getList().get(i).getDesc(), ""
                                    + data.getData().getList().get(i).getMoney(),
                                    data.getData().getList().get(i).getStatus());
                            datalist.add(dme);
                        }
                    } else {
                        // An empty page shows the empty-state text; rows already in the list stay.
                        tv_emity.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    onFailure(call, new HttpException(response));
                }
            }


            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                //请求失败
                DialogUtils.dismiss();
                // Ends the gesture as a response does; a failed page is asked for again.
                if (isRefresh) {
                    isRefresh = false;
                    smartRefreshLayout.finishRefresh(500);
                }
                if (isLoadMore) {
                    isLoadMore = false;
                    // Undoes the advance made by load-more: a failed page 3 leaves page at 2, so
                    // the next load-more asks for 3 again.
                    page--;
                    smartRefreshLayout.finishLoadMore(1000);
                }
                // Shown for any transport failure or error status; the list is left as it was.
                toast("网络无法连接，请稍后重试");
            }
        });
    }

}
