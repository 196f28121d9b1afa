/*
 * Shows a paged list of flash-sale items in a single-column list with pull-to-refresh and
 * load-more. The first screen and both gestures go through show_miaoshaproduct, which posts the
 * current page number. On success it turns each returned entry into a MiaoShaoTimeEntity and
 * appends it to mstimelist, the list the adapter was built over. The isRefresh and isLoadMore
 * flags record which gesture started the request, so the callback knows whether to clear the list
 * first and which indicator to close.
 */
package com.shopping.mall.kuayu.activity.home;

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
import com.shopping.mall.kuayu.adapter.newadapter.MiaoshaTimeAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.bean.MiaoshaListBeen;
import com.shopping.mall.kuayu.model.entity.MiaoShaoTimeEntity;
import com.shopping.mall.kuayu.utils.ChangedStausColor;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MiaoShaoActivity extends BaseActivity {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_seckill)
    RecyclerView rv_seckill;
    @BindView(R.id.rl_leftback)
    RelativeLayout rl_leftback;
    @BindView(R.id.tv_emity)
    TextView tv_emity;

     /**
      * Built over mstimelist; the callback edits that list in place and then notifies this
      * adapter.
      */
     MiaoshaTimeAdapter  timeAdapter;
    List<MiaoShaoTimeEntity>  mstimelist = new ArrayList<>();
    Gson gson = new Gson();

    /**
     * Set by the refresh or load-more listener and cleared in the success callback; together with
     * isLoadMore it tells the callback which indicator to finish and whether to drop old rows.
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
        setContentView(R.layout.activity_miao_shao);
        ButterKnife.bind(this);
        context2 = getApplicationContext();
        StatusBarUtil.fullScreen(this);
        ChangedStausColor.changStatusIconCollor(this, true);
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        // The dialog is closed by the request callback.
        DialogUtils.showDialog(this,"加载中...");
        // The request starts before the adapter exists; Retrofit on Android delivers the callback
        // on the main thread after this method returns, by which time timeAdapter is set.
        show_miaoshaproduct();
        // One span gives a plain single-column vertical list.
        StaggeredGridLayoutManager  staggered2 = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        rv_seckill.setLayoutManager(staggered2);
        timeAdapter = new MiaoshaTimeAdapter(mstimelist, this);

        rv_seckill.setAdapter(timeAdapter);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Integer division treats pages as ten items each: with count 25, count / 10 is 2,
                // so pages 2 and 3 are fetched, and the gesture made on page 3 reports the end
                // instead.
                if(page <= (count / 10)) {
                    isLoadMore = true;
                    // page must change before the call, because setBody reads it when the request
                    // is built.
                    page++;
                    show_miaoshaproduct();
                }else {
                    isLoadMore = false;
                    // No request is made on this branch, so the indicator is closed here after one
                    // second.
                    smartRefreshLayout.finishLoadMore(1000);
                    ToastUtil.makeText(context,"已经到底啦！");
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Page 1 is fetched again; the existing rows stay on screen until the reply
                // arrives and isRefresh makes the callback clear them.
                page = 1;
                show_miaoshaproduct();
            }
        });
    }

    @Override
    protected void initEvents() {
        rl_leftback.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_leftback:
                defaultFinish();
                break;
        }
    }

    /**
     * The body holds only the page number under key "p", read at call time.
     */
    private HashMap<String, Object> setBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("p", page);
        return body;
    }

    private void show_miaoshaproduct() {
        RetrofitFactory.getInstance().show_Miaosha(setBody()).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    DialogUtils.dismiss();
                    // Rows are cleared only for a refresh, so a load-more reply is appended after
                    // the rows already shown.
                    if (isRefresh) {
                        mstimelist.clear();
                        isRefresh = false;
                        smartRefreshLayout.finishRefresh(500);
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        smartRefreshLayout.finishLoadMore(1000);
                    }
                    // The body is typed as Object, so it is written back to JSON and parsed again
                    // into the typed MiaoshaListBeen.
                    MiaoshaListBeen  data =gson.fromJson(gson.toJson(response.body()),new TypeToken<MiaoshaListBeen>(){}.getType());
                    // Kept for the load-more check; each reply overwrites it.
                    count = data.getCount();

                    if(data.getData().size()>0){
                        for (int i =0;i<data.getData().size();i++){
                            // The "" + prefix turns each field into a String, so a null field
                            // becomes the text "null" instead of failing.
                            MiaoShaoTimeEntity  mslist = new MiaoShaoTimeEntity(data.getData().get(i).getInfo().getGoods_id(),""+data.getData().get(i).getInfo().getOriginal_img(),""
                                    +data.getData().get(i).getInfo().getGoods_name(),""+data.getData().get(i).getNumber(),data.getData().get(i).getInfo().getStore_count(),
                            ""+data.getData().get(i).getStart_time(),data.getData().get(i).getEnd_time(),""+data.getData().get(i).getInfo().getMarket_price(),
                                    ""+data.getData().get(i).getInfo().getShop_price());
                            mstimelist.add(mslist);
                        }
                    }
                    // Runs even when nothing was added, so a refresh that returns no rows still
                    // redraws the now empty list.
                    timeAdapter.notifyDataSetChanged();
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
