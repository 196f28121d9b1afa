/*
 * Shows the user's bonus screen: a paged list of bonus records from the server, the total amount
 * in a header, and an optional tier tip with an estimated dividend. onResume resets to page 1 and
 * starts two independent requests: show_mybouns for the list, and show_tidui for the tier, which
 * chains into show_tidui_fenhongmoney when a tier comes back. The pull-to-refresh and load-more
 * listeners set isRefresh or isLoadMore and page before calling show_mybouns, and its callbacks
 * read those flags to clear rows and end the gesture. sklist is shared with the adapter, so each
 * change to it is followed by notifyDataSetChanged.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import com.shopping.mall.kuayu.adapter.newadapter.ShoukuanAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.bean.DataCodeBeen2;
import com.shopping.mall.kuayu.model.bean.MybounsBeen;
import com.shopping.mall.kuayu.model.bean.TiduiBeen;
import com.shopping.mall.kuayu.model.entity.ShoukuanEntity;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoukuanMsgActivity extends BaseActivity {


    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    @BindView(R.id.rv_service)
    RecyclerView rv_service;
    @BindView(R.id.rl_addother)
    RelativeLayout rl_addother;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_myjiangjin)
    TextView tv_myjiangjin;
    @BindView(R.id.tv_tixian)
    TextView tv_tixian;
    @BindView(R.id.rl_tishi)
    RelativeLayout rl_tishi;
    @BindView(R.id.tv_fenhong_money)
    TextView tv_fenhong_money;
    /**
     * The same list instance is handed to the adapter, so adding or clearing rows here changes
     * what the RecyclerView shows once it is notified.
     */
    List<ShoukuanEntity> sklist = new ArrayList<>();

    ShoukuanAdapter adapter;
    Context context2;
    Gson gson = new Gson();
    /**
     * Set by the refresh listener and reset by the show_mybouns callbacks; while true, the next
     * response replaces the rows instead of appending to them.
     */
    boolean isRefresh;
    boolean isLoadMore;
    /**
     * One-based page number sent with each list request.
     */
    int page = 1;
    String type = "1";
    /**
     * Tier name from the last show_tidui response, used as the prefix of the dividend text; it is
     * assigned before the dividend request starts, so that callback reads the current tier.
     */
    String tidui = "1";
    /**
     * Total record count from the last successful list response; the load-more check compares it
     * with page.
     */
    int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoukuan_msg);
        // Binding must come before initViews, which uses the bound views straight away.
        ButterKnife.bind(this);
        this.context2 = this;
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable_out = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws a drawable at its own bounds, so without this setBounds call
        // the icon would have zero size.
        drawable_out.setBounds(0, 0, drawable_out.getMinimumWidth(), drawable_out.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable_out, null, null, null);
        te_sendmessage_title.setText("我的奖金");
        // One span with vertical orientation makes this a plain single-column list.
        StaggeredGridLayoutManager staggered2 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_service.setLayoutManager(staggered2);
        adapter = new ShoukuanAdapter(sklist, context2);
        rv_service.setAdapter(adapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Integer division: with count 25, 25/10 is 2, so page 1 and page 2 each ask for
                // the next page, and at page 3 the check 2 >= 3 fails and the end-of-list branch
                // runs.
                if (count / 10 >= page) {
                    isLoadMore = true;
                    page++;
                    show_mybouns();
                } else {
                    isLoadMore = false;
                    // Nothing is requested here, so the load-more gesture is ended directly, after
                    // 1000 ms.
                    refreshLayout.finishLoadMore(1000);
                    toast("已经到底了");
                    rl_addother.setVisibility(View.GONE);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // A refresh always starts again from the first page.
                page = 1;
                show_mybouns();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are cleared before the first page is requested so that returning to this screen
        // does not append the same records again; isRefresh is not set, so the response appends to
        // the empty list.
        sklist.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        show_mybouns();
        show_tidui();
    }

    @Override
    protected void initEvents() {
        tv_tixian.setOnClickListener(this);
        imag_button_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.tv_tixian:
                // Coming back from JiangjinTixianActivity runs onResume, which reloads both the
                // list and the tier tip.
                Intent intent = new Intent(context2, JiangjinTixianActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private HashMap<String, Object> settiduiBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(this, "TOKEN"));
        return body;
    }

    private void show_tidui() {
        // Retrofit returns an untyped body here; the callback serializes it back to JSON and
        // parses it as TiduiBeen.
        RetrofitFactory.getInstance().show_tidui(settiduiBody()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    TiduiBeen ws = gson.fromJson(gson.toJson(response.body()), new TypeToken<TiduiBeen>() {
                    }.getType());
                    if (ws.getCode() == 0){
                        // When the tier equals the fixed marker checked here, the tip row is
                        // hidden and no dividend request is made.
                        if (ws.getData().getEche().equals("无")) {
                            rl_tishi.setVisibility(View.GONE);
                        } else {
                            rl_tishi.setVisibility(View.VISIBLE);
                            tidui=ws.getData().getEche();
                            show_tidui_fenhongmoney(ws.getData().getEche());
                        }
                    }else {
                        // A non-zero code hides the tip; an unsuccessful HTTP response leaves its
                        // visibility unchanged.
                        rl_tishi.setVisibility(View.GONE);
                    }
                }
            }
            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                toast("您的网络又出问题了");
            }
        });
    }

    private HashMap<String, Object> settiduimoneyBody(String typemoney) {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(this, "TOKEN"));
        // The tier name is mapped to a numeric t parameter: the first fixed name gives "1", the
        // second gives "2", and any other value, including an unknown one, gives "3".
        if (typemoney.equals("第一梯队")) {
            body.put("t","1");
        }else if (typemoney.equals("第二梯队")){
            body.put("t","2");
        }else {
            body.put("t","3");
        }
        return body;
    }

    private void show_tidui_fenhongmoney(String typemoney) {
        RetrofitFactory.getInstance().post_showfenhong(settiduimoneyBody(typemoney)).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    DataCodeBeen2 ws = gson.fromJson(gson.toJson(response.body()), new TypeToken<DataCodeBeen2>() {
                    }.getType());
                    if (ws.getCode() == 0) {
                        // The text is built from the stored tier name, a fixed label, the server's
                        // data value and a currency unit.
                        tv_fenhong_money.setText(tidui+"预计分红金额："+ws.getData()+"元");
                    } else {
                        toast(ws.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                toast("您的网络又出问题了");
            }
        });
    }

    private HashMap<String, Object> setjinBody() {
        // Building the body also opens the loading dialog; each show_mybouns callback dismisses
        // it.
        DialogUtils.showDialog(context2, "正在加载中...");
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(this, "TOKEN"));
        // page is put into the body as an Integer, not a string.
        body.put("page", page);
        // the token is kept out of the log
        Log.e("body", "page=" + page);
        return body;
    }

    public void show_mybouns() {
        RetrofitFactory.getInstance().show_mybouns(setjinBody()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                Log.e("tixianresponse", gson.toJson(response.body()));
                DialogUtils.dismiss();
                // On a refresh, the old rows stay visible until the response arrives and are
                // cleared only then, so the new page replaces them rather than being appended.
                if (isRefresh) {
                    sklist.clear();
                    isRefresh = false;
                    refreshLayout.finishRefresh(500);
                }
                if (isLoadMore) {
                    isLoadMore = false;
                    refreshLayout.finishLoadMore(1000);
                }
                MybounsBeen data = gson.fromJson(gson.toJson(response.body()), new TypeToken<MybounsBeen>() {
                }.getType());
                // an error response has no body and parses to null
                if (data != null && data.getCode() == 0) {
                    // count is refreshed on every successful page, so the next load-more check
                    // uses the latest total.
                    count = data.getData().getCount();
                    tv_myjiangjin.setText(data.getData().getGold_money());
                    // A page with no records shows rl_addother; a page with records hides it.
                    if (data.getData().getList().size() > 0) {
                        rl_addother.setVisibility(View.GONE);
                        for (int i = 0; i < data.getData().getList().size(); i++) {
                            // Numeric fields are concatenated with an empty string to turn them
                            // into the String arguments ShoukuanEntity takes.
                            ShoukuanEntity sk = new ShoukuanEntity("" + data.getData().getList().get(i).getLog_id(), data.getData().getList().get(i).getDesc(), "" + data.getData().getList().get(i).getGold_money(), "" + data.getData().getList().get(i).getChange_time(), data.getData().getList().get(i).getType());
                            sklist.add(sk);
                        }
                    } else {
                        rl_addother.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // A refresh may have cleared the rows above.
                    adapter.notifyDataSetChanged();
                    toast("请求数据失败");
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // The dialog opened in setjinBody is dismissed on failure as well, so it does not
                // stay on screen.
                DialogUtils.dismiss();
                // Ends the gesture as a response does; a failed page is asked for again.
                if (isRefresh) {
                    isRefresh = false;
                    refreshLayout.finishRefresh(500);
                }
                if (isLoadMore) {
                    isLoadMore = false;
                    page--;
                    refreshLayout.finishLoadMore(1000);
                }
                toast("网络暂时出问题了");
            }
        });
    }

}
