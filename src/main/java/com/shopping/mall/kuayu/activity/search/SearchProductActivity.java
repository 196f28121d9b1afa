/*
 * Runs a product search screen: it loads a hot-goods list into a two-column grid, shows the
 * current user's stored search terms as tags, and searches goods by keyword with paging. Every
 * search path (keyboard search key, search button, hot item tap, history tag tap) goes through
 * addHistory. addHistory stores the term, swaps the hot panel for the result list, resets page to
 * 1 and calls show_products. show_products builds its request with setBody, which also opens a
 * loading dialog. The callbacks append results to productList and close any refresh or load-more
 * animation, steered by the shared page, count, isRefresh and isLoadMore state.
 */
package com.shopping.mall.kuayu.activity.search;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.shopping.mall.kuayu.MainActivity;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.HomeTypeAdapter;
import com.shopping.mall.kuayu.adapter.newadapter.HotlistAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.bean.HotListBeen;
import com.shopping.mall.kuayu.model.bean.NewProductBeen;
import com.shopping.mall.kuayu.model.bean.SearchHistoryBean;
import com.shopping.mall.kuayu.model.data.HomeTypeModelDataGoodsList;
import com.shopping.mall.kuayu.model.entity.HotlistEntity;
import com.shopping.mall.kuayu.utils.ChangedStausColor;
import com.shopping.mall.kuayu.utils.DBHelper;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.ToastUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 搜索页面
 */

public class SearchProductActivity extends BaseActivity {
    /**
     * ButterKnife fills these view fields in onCreate; they are null until ButterKnife.bind runs.
     */
    @BindView(R.id.rl_leftback)
    RelativeLayout rl_leftback;//返回按钮
    @BindView(R.id.et_sousuo)
    EditText et_sousuo;//搜索
    @BindView(R.id.iv_sousuoImage)
    ImageView iv_sousuoImage;
    @BindView(R.id.tv_sousuo)
    TextView tv_sousuo;//搜索按钮
    @BindView(R.id.tag_flow_layout)
    TagFlowLayout tag_flow_layout;

    @BindView(R.id.rl_hotsousuo)
    RelativeLayout rl_hotsousuo;
    @BindView(R.id.rv_sousuorecycler)
    RecyclerView rv_sousuorecycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_hotrecycler)
    RecyclerView rv_hotrecycler;
    @BindView(R.id.tv_clearhistroy)
    TextView tv_clearhistroy;//清除搜索记录
    /**
     * Created in initViews over productList; addHistory and the show_products callbacks call
     * notifyDataSetChanged on it after changing that list.
     */
    HomeTypeAdapter adaptertype;
    HotlistAdapter hottype;
    String search_name;
    /**
     * Backing list handed to hottype; only show_hotproduct's callback adds to it.
     */
    List<HotlistEntity> hotlist = new ArrayList<>();
    TagAdapter tagAdapter;
    String hint;
    Context context2;
    Gson gson = new Gson();
    /**
     * historys holds the rows read from DBHelper; historyList holds just their texts in reverse
     * order and backs the tag flow.
     */
    List<SearchHistoryBean> historys = new ArrayList<>();
    List<String> historyList = new ArrayList<>();
    /**
     * Shared with adaptertype, so clearing or appending here changes the grid once it is notified.
     */
    List<HomeTypeModelDataGoodsList> productList = new ArrayList<>();
    /**
     * 1-based page number, sent as "p"; the load-more listener increments it and a failed
     * load-more rolls it back.
     */
    int page = 1;
    /**
     * Total from the last product response, compared with page to decide whether another page
     * exists.
     */
    int count;
    /**
     * Set by the refresh and load-more listeners before a request, and cleared in the callbacks so
     * the matching finish call is made exactly once.
     */
    boolean isRefresh, isLoadMore;
    /**
     * Built on the first clear-history tap and reused afterwards.
     */
    private AlertDialog comfirmDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product);
        ChangedStausColor.StausColor(this, "#" + "f2f2f2");

        // Must come after setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        context2 = getApplicationContext();
        // The request is asynchronous and its callback runs on the main thread after onCreate
        // returns, so hottype is already assigned when the callback notifies it.
        show_hotproduct();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_hotrecycler.setLayoutManager(staggeredGridLayoutManager);
        hottype = new HotlistAdapter(hotlist, context2);
        rv_hotrecycler.setAdapter(hottype);
        initViews();
        initEvents();
        // Tapping a hot item puts its goods name in the search box and runs a search with it.
        hottype.setOnItemListener(new HotlistAdapter.OnItemListener() {
            @Override
            public void onClick(int pos, HotlistEntity hotlistEntity) {
                et_sousuo.setText("" + hotlistEntity.getGoods_name());
                addHistory();

            }
        });
    }


    @Override
    protected void initViews() {
        // The screen starts on the hot panel; the result grid and refresh layout stay hidden until
        // addHistory shows them.
        rl_hotsousuo.setVisibility(View.VISIBLE);
        rv_sousuorecycler.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
        // Sends a page-1 request with whatever the box holds at this point; its results go into
        // the hidden grid.
        show_products();
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_sousuorecycler.setLayoutManager(gridLayoutManager);
        adaptertype = new HomeTypeAdapter(productList, context2);
        rv_sousuorecycler.setAdapter(adaptertype);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Assumes 10 goods per page with integer division: with count 25, count/10 is 2,
                // so from page 1 or 2 another page is fetched, but at page 3 the end toast shows
                // instead.
                if (page <= (count / 10)) {
                    isLoadMore = true;
                    page++;
                    show_products();
                } else {
                    isLoadMore = false;
                    refreshLayout.finishLoadMore(1000);
                    ToastUtil.makeText(context, "已经到底啦！");
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // isRefresh makes onResponse clear productList before appending, so the old items
                // stay on screen until the new page arrives.
                isRefresh = true;
                page = 1;
                show_products();
            }
        });
        Log.e("uidccc", "" + SharePreferencesUtil.getStr(SearchProductActivity.this, "USER_ID"));
        iv_sousuoImage.setVisibility(View.GONE);

        // History is read per user id taken from shared preferences, then turned into tag texts.
        historys = DBHelper.findAllSearchHistory(SharePreferencesUtil.getStr(SearchProductActivity.this, "USER_ID"));
        //加入搜索记录到搜索历史
        setHistoryList();
        et_sousuo.setHint(hint);
        et_sousuo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled; it hides the soft keyboard using
                // the focused view's window token, then searches.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) et_sousuo.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(SearchProductActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    //设置添加了一条搜索记录
                    addHistory();
                    return true;
                }
                return false;
            }
        });

        // Each tag is inflated from item_text_search; a tap copies its text into the box and
        // searches, which also stores the term again.
        tagAdapter = new TagAdapter(historyList) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                final TextView tv = (TextView) LayoutInflater.from(SearchProductActivity.this).inflate(R.layout.item_text_search, tag_flow_layout, false);
                tv.setText(historyList.get(position));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        et_sousuo.setText(tv.getText().toString());
                        addHistory();
                    }
                });
                return tv;
            }
        };
        tag_flow_layout.setAdapter(tagAdapter);
        et_sousuo.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the clear icon once the box holds text; initViews hides it at start.
            if (!et_sousuo.getText().toString().isEmpty()) {
                iv_sousuoImage.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Time of the last back press that opened MainActivity, used for the two-second double-press
     * check.
     */
    private long longexitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A first back press, or one more than 2000 ms after the previous one, opens
            // MainActivity and records the time; a second press within 2000 ms finishes and ends
            // the process.
            if ((System.currentTimeMillis() - longexitTime) > 2000) {
                Intent intent = new Intent(SearchProductActivity.this, MainActivity.class);
                startActivity(intent);
                longexitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initEvents() {
        rl_leftback.setOnClickListener(this);
        tv_sousuo.setOnClickListener(this);
        iv_sousuoImage.setOnClickListener(this);
        tv_clearhistroy.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_leftback:
                // Opens MainActivity without finishing this screen.
                Intent intent = new Intent(SearchProductActivity.this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_sousuo:
                addHistory();
                break;
            case R.id.iv_sousuoImage:
                et_sousuo.setText("");
                break;
            case R.id.tv_clearhistroy://清除搜索历史
                if (comfirmDialog == null) {
                    comfirmDialog = new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("您确定要清空历史记录吗？")
                            .setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // On confirm, the user's history rows are deleted, then the
                                    // screen is restarted and this instance finished, so initViews
                                    // reloads the now-empty history.
                                    DBHelper.deleteallSearchHistory(SharePreferencesUtil.getStr(context, "USER_ID"));
                                    Intent intent = new Intent(context, SearchProductActivity.class);
                                    startActivity(intent);
                                    defaultFinish();
                                }
                            })
                            .create();
                }
                comfirmDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Reverses order: rows a, b, c give tags c, b, a. It appends to historyList, which is only
     * filled here.
     */
    private void setHistoryList() {
        for (int i = 0; i < historys.size(); i++) {
            historyList.add(historys.get(historys.size() - i - 1).getText());
        }
    }

    private void addHistory() {
        // An empty box only shows a toast; nothing is stored or requested.
        if (et_sousuo.getText().toString().length() != 0) {
            SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
            searchHistoryBean.setText(et_sousuo.getText().toString());
            DBHelper.addSearchHistory(SharePreferencesUtil.getStr(SearchProductActivity.this, "USER_ID"), searchHistoryBean);
            rl_hotsousuo.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            rv_sousuorecycler.setVisibility(View.VISIBLE);
            search_name = et_sousuo.getText().toString();

            // Resetting the page and clearing the list before the request keeps results of the new
            // keyword from merging with the previous ones.
            page = 1;
            productList.clear();
            adaptertype.notifyDataSetChanged();
            show_products();
        } else {
            ToastUtil.showText(SearchProductActivity.this, "搜索条件不能为空");
        }
    }


    /**
     * The hot-list request is sent with an empty body.
     */
    private HashMap<String, Object> setassembleBody() {
        HashMap<String, Object> body = new HashMap<>();
        return body;
    }

    private void show_hotproduct() {
        RetrofitFactory.getInstance()
                .show_hotlist(setassembleBody())
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // A non-successful response is ignored here with no message. The body
                        // arrives as a generic Object, so it is serialized back to JSON and parsed
                        // into HotListBeen.
                        if (response.isSuccessful()) {
                            HotListBeen data =
                                    gson.fromJson(gson.toJson(response.body()),
                                            new TypeToken<HotListBeen>() {
                                            }.getType());
                            if (data.getData().size() > 0) {
                                for (int i = 0; i < data.getData().size(); i++) {
                                    // Each entry gets a 1-based rank, i + 1, taken from its
                                    // position in the response.
                                    HotlistEntity hot = new HotlistEntity(i
                                            + 1, data.getData().get(i).getGoods_id(),
                                            data.getData().get(i).getGoods_name());
                                    hotlist.add(hot);
                                }
                            }
                            hottype.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        toast("网络无法连接，请稍后重试");
                    }
                });

    }

    private HashMap<String, Object> setBody() {
        // Building the body also opens the loading dialog. DialogUtils.dismiss in onResponse or in
        // onFailure closes it.
        DialogUtils.showDialog(SearchProductActivity.this, "加载中...");
        HashMap<String, Object> body = new HashMap<>();
        // The keyword is read from the box at call time, so refresh and load-more reuse whatever
        // text is currently shown.
        body.put("keyword", "" + et_sousuo.getText().toString());
        body.put("p", page);
        Log.e("body4", "" + body);
        return body;
    }

    private void show_products() {
        RetrofitFactory.getInstance()
                .show_newProducts(setBody())
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if (response.isSuccessful()) {
                            // The dialog opened in setBody is closed here on success; other
                            // responses reach onFailure, which closes it too.
                            DialogUtils.dismiss();
                            if (isRefresh) {
                                productList.clear();
                                isRefresh = false;
                                refreshLayout.finishRefresh(500);
                            }
                            if (isLoadMore) {
                                isLoadMore = false;
                                refreshLayout.finishLoadMore(1000);
                            }
                            NewProductBeen data =
                                    gson.fromJson(gson.toJson(response.body()),
                                            new TypeToken<NewProductBeen>() {
                                            }.getType());
                            // Updated on every successful page so the load-more check uses the
                            // latest total.
                            count = data.getCount();

                            // Each field is turned into a string by concatenation with "", so a
                            // null field becomes the text "null".
                            if (data.getData().getGoods_list().size() > 0) {
                                for (int i = 0; i < data.getData().getGoods_list()
                                        .size(); i++) {
                                    HomeTypeModelDataGoodsList plist = new HomeTypeModelDataGoodsList(
                                            "" + data.getData().getGoods_list()
                                                    .get(i).getGoods_id(),
                                            ""
                                                    + data.getData()
                                                    .getGoods_list().get(i)
                                                    .getGoods_name(),
                                            ""
                                                    + data.getData()
                                                    .getGoods_list().get(i)
                                                    .getMarket_price(),
                                            ""
                                                    + data.getData()
                                                    .getGoods_list().get(i)
                                                    .getShop_price(),
                                            ""
                                                    + data.getData()
                                                    .getGoods_list().get(i)
                                                    .getSales_sum(),
                                            ""
                                                    + data.getData()
                                                    .getGoods_list().get(i)
                                                    .getOriginal_img(),
                                            "" + data.getData().getGoods_list().get(i).getExchange_integral(),
                                            "" + data.getData().getGoods_list().get(i).getExchange_price(),
                                            "" + data.getData().getGoods_list().get(i).getMax_exchange_integral(),
                                            "" + data.getData().getGoods_list().get(i).getDiscount());
                                    productList.add(plist);
                                }
                            } else {
                                // Also shown when a load-more page comes back empty.
                                toast("暂无该商品");
                            }
                            adaptertype.notifyDataSetChanged();
                        } else {
                            // Sends non-2xx responses through onFailure wrapped in an
                            // HttpException, so the dialog, flags and page get the same cleanup as
                            // a network error.
                            onFailure(call, new HttpException(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        DialogUtils.dismiss();
                        if (isRefresh) {
                            isRefresh = false;
                            refreshLayout.finishRefresh(500);
                        }
                        if (isLoadMore) {
                            isLoadMore = false;
                            // Rolls back the increment made by the load-more listener: if page
                            // went from 2 to 3 and the request failed, it returns to 2 so the next
                            // pull retries page 3.
                            page--;
                            refreshLayout.finishLoadMore(1000);
                        }
                        toast("网络无法连接，请稍后重试");
                    }
                });

    }


}
