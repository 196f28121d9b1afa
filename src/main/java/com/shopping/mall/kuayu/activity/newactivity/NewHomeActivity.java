/*
 * Sets up a home screen: a two-column staggered grid of goods from HomeAdapter, wrapped so that a
 * header view holding a banner, a category list and a scrolling notice line goes with the items.
 * onCreate binds the views and runs initViews, which starts the notice request, builds the list
 * and header, and attaches a pull-to-refresh listener. The notice response fills the marquee with
 * the first notice's title. A pull to refresh only closes the refresh indicator and reloads
 * nothing.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.HomeAdapter;
import com.shopping.mall.kuayu.adapter.HomeClassAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.Notic;
import com.shopping.mall.kuayu.model.bean.ShoppingTrolleyBean;
import com.shopping.mall.kuayu.model.data.GetIndexCateData;
import com.shopping.mall.kuayu.model.data.InderxPicData;
import com.shopping.mall.kuayu.model.data.NoticData;
import com.shopping.mall.kuayu.utils.IsInternetManger;
import com.shopping.mall.kuayu.utils.UpdataUtil;
import com.shopping.mall.kuayu.view.MarqueeTextView;
import com.shopping.mall.kuayu.view.recyclerview.HeaderAndFooterWrapper;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class NewHomeActivity extends BaseActivity {

    @BindView(R.id.rv_home)
    RecyclerView rv_home;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    Context mcontext;
    Gson gson = new Gson();
    boolean isRefresh;
    List<InderxPicData> bannersBeanList = new ArrayList<>();
    List<NoticData> complexDatas = new ArrayList<>();

    List<ShoppingTrolleyBean> shoppingTrolleyBeanList = new ArrayList<>();
    List<GetIndexCateData> getIndexCateDataList1 = new ArrayList<>();
    HomeAdapter adapter;
    HomeClassAdapter classAdapter1;
    Banner banners;
    HeaderAndFooterWrapper headerAndFooterWrapper;
    Notic notic;
    RecyclerView rv_class;
    MarqueeTextView mtv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_home);
        UpdataUtil.updata(this);
        ButterKnife.bind(this);
        mcontext = getApplicationContext();
        initViews();
        initEvents();

    }

    @Override
    protected void initViews() {
        IsInternetManger.checkNetwork(this);
        // The request starts before setHeadView assigns mtv; Retrofit on Android delivers the
        // callback on the main thread, which cannot run it until initViews has returned and mtv is
        // set.
        get_notice();
        //纵向两列瀑布流布局
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_home.setLayoutManager(mStaggeredGridLayoutManager);
        //外层商品列表适配器
        adapter = new HomeAdapter(this, shoppingTrolleyBeanList);
        //适配器
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addHeaderView(setHeadView());
        rv_home.setAdapter(headerAndFooterWrapper);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // isRefresh is only reset here; finishRefresh(2000) closes the refresh indicator
                // after a 2000 ms delay without fetching anything.
                isRefresh = false;
                smartRefreshLayout.finishRefresh(2000);
            }
        });
    }

    @Override
    protected void initEvents() {
    }

    @Override
    public void onClick(View v) {

    }

    //初始化头布局
    private View setHeadView() {
        // Inflating with rv_home as parent but attachToRoot false gives the header the
        // RecyclerView's layout params without adding it to rv_home.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_head_home2, rv_home, false);
        TextView tv_goto_search = (TextView) view.findViewById(R.id.tv_goto_search);
        banners = (Banner) view.findViewById(R.id.banners);
        rv_class = (RecyclerView) view.findViewById(R.id.rv_class);
        mtv = (MarqueeTextView) view.findViewById(R.id.mtv);
        return view;
    }

    /**
     * 获取公告
     */
    private void get_notice() {
        // The notice endpoint is called with an empty parameter map.
        RetrofitFactory.getInstance().postNoticeCall(new HashMap<>()).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Only an HTTP 200 reply is read; the untyped body is re-serialised with gson so
                // org.json can read code and data, and a missing key throws JSONException, which
                // is printed and leaves the marquee unchanged.
                if (response.code() == 200) {
                    try {
                        JSONObject jsonobject = new JSONObject(gson.toJson(response.body()));
                        int code = jsonobject.getInt("code");
                        String data = jsonobject.getString("data");
                        if (code == 0) {
                            // complexDatas is replaced, not appended to, by each successful
                            // response.
                            complexDatas = gson.fromJson(data, new TypeToken<List<NoticData>>() {
                            }.getType());
                            // Only the first notice's title is shown in the marquee; with no
                            // notice it keeps its current text.
                            if (!complexDatas.isEmpty()) {
                                mtv.setText(complexDatas.get(0).getTitle());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A failure only writes the throwable's message to the error log; the marquee
                // keeps its text.
                Log.e("response2", t.getMessage());
            }
        });
    }

}
