/*
 * Shows a paged list of group-buy activities in a one-column RecyclerView with pull-to-refresh and
 * load-more. Every fetch goes through show_Assembleproduct, which sends the current page. Its
 * callback either appends the parsed entries to assemblelist or, on a refresh, empties the list
 * first, and then notifies the adapter. The fields page, count, isLoadMore and isRefresh are
 * shared between the pull listeners and the callback. A listener sets page and a flag before the
 * call, and the callback reads the flag to choose which spinner to finish and whether to clear the
 * list.
 */
package com.shopping.mall.kuayu.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.newadapter.AssembleAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.bean.AssembleBeen;
import com.shopping.mall.kuayu.model.entity.AssembleEntity;
import com.shopping.mall.kuayu.utils.ChangedStausColor;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class AssembleActivity extends BaseActivity {
    @BindView(R.id.rv_assemble)
    RecyclerView rv_assemble;
    @BindView(R.id.rl_leftback)
    RelativeLayout rl_leftback;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Context context2;
    AssembleAdapter assembleAdapter;
    /**
     * The same list object is given to the adapter, so the callback edits it in place and then
     * calls notifyDataSetChanged instead of building a new adapter.
     */
    List<AssembleEntity> assemblelist = new ArrayList<AssembleEntity>();
    Gson gson = new Gson();
    /**
     * One-based page number sent as p. It is reset to 1 on refresh, raised by load-more and
     * lowered again if that load fails.
     */
    int page = 1;
    /**
     * Total item count from the last successful reply, used only to decide whether another page
     * exists.
     */
    int count;
    boolean isLoadMore, isRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assemble);
        StatusBarUtil.fullScreen(this);
        ChangedStausColor.changStatusIconCollor(this, true);
        // Must come after setContentView so the views exist, and before initViews, which uses the
        // bound fields.
        ButterKnife.bind(this);
        // Set before initViews because the adapter is built with it.
        context2 = this;
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        DialogUtils.showDialog(this, "加载中...");
        // The request is asynchronous, so the adapter created below is in place before the reply's
        // callback runs on the main thread.
        show_Assembleproduct();
        // A span count of 1 gives a single vertical column.
        StaggeredGridLayoutManager manager2 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_assemble.setLayoutManager(manager2);
        assembleAdapter = new AssembleAdapter(assemblelist, context2);
        rv_assemble.setAdapter(assembleAdapter);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Integer division decides whether more pages remain, as if pages hold ten items.
                // With count 25, 25 / 10 is 2, so pulls at page 1 and page 2 fetch pages 2 and 3,
                // and at page 3 the end is reached.
                if (page <= count / 10) {
                    isLoadMore = true;
                    page++;
                    show_Assembleproduct();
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
                // Restarts from the first page; the old items stay visible until the reply arrives
                // and clears them.
                page = 1;
                show_Assembleproduct();
            }
        });
    }

    @Override
    protected void initEvents() {
        rl_leftback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_leftback:
                defaultFinish();
                break;
        }
    }

    /**
     * The request body carries only the page number, under the key p.
     */
    private HashMap<String, Object> setBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("p", page);
        return body;
    }

    //拼团活动
    private void show_Assembleproduct() {
        Call<Object> stringCall = RetrofitFactory.getInstance().show_Assemblelist(setBody());
        stringCall.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    // Closes the loading dialog shown in initViews; onFailure closes it too, so
                    // the dialog is dismissed on every outcome.
                    DialogUtils.dismiss();
                    // A refresh replaces the list, so old entries are dropped just before the new
                    // page is appended.
                    if (isRefresh) {
                        assemblelist.clear();
                        isRefresh = false;
                        smartRefreshLayout.finishRefresh(500);
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                    // The body is typed as a plain Object, so it is written back to JSON and
                    // parsed again into the typed AssembleBeen.
                    AssembleBeen data = gson.fromJson(gson.toJson(response.body()), new TypeToken<AssembleBeen>() {
                    }.getType());
                    // Updated on every reply so the load-more check uses the latest total.
                    count = data.getCount();
                    if(data.getData().size() >0){
                        for(int i= 0;i < data.getData().size();i++){
                            // Concatenating with "" turns each value into text, and a null field
                            // becomes the string "null".
                            AssembleEntity assembleEntity = new AssembleEntity( data.getData().get(i).getGoods_id(),
                                    ""+data.getData().get(i).getInfo().getOriginal_img(),
                                    ""+data.getData().get(i).getInfo().getGoods_name(),
                                    data.getData().get(i).getInfo().getStore_count(),
                                    data.getData().get(i).getInfo().getSales_sum(),
                                    ""+data.getData().get(i).getInfo().getShop_price(),
                                    ""+data.getData().get(i).getInfo().getMarket_price(),
                                    ""+data.getData().get(i).getStart_time(),
                                    ""+data.getData().get(i).getEnd_time(),
                                    data.getData().get(i).getId());
                            assemblelist.add(assembleEntity);
                        }
                    }else {
                        // The toast appears for any reply with an empty page, including a
                        // load-more past the last page.
                        toast("暂无拼团活动");
                    }
                    assembleAdapter.notifyDataSetChanged();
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
