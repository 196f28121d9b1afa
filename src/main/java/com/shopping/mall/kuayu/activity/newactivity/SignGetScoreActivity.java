/*
 * Shows today's sign-in state and a paged list of past sign-ins, and sends a sign-in when the
 * button is tapped. onCreate binds the views and calls initViews, which starts two separate
 * requests. show_sign styles the sign button, and show_list fetches page 1 of records into
 * datalist for the adapter. Pull-to-refresh, load-more and a successful sign-in all lead back into
 * show_list. The fields page, isRefresh, isLoadMore and count carry state between those gestures
 * and the asynchronous callbacks, which use the flags to know which spinner to stop.
 */
package com.shopping.mall.kuayu.activity.newactivity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.adapter.newadapter.SignlistAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.bean.IstankuangBeen;
import com.shopping.mall.kuayu.model.bean.SignlistBeen;
import com.shopping.mall.kuayu.model.entity.SignlistEntity;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.activity.home.StatusBarUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignGetScoreActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_listdata)
    RecyclerView rv_listdata;
    @BindView(R.id.iv_emity)
    TextView iv_emity;
    @BindView(R.id.tv_yesaer)
    TextView tv_yesaer;
    @BindView(R.id.tv_is_sign)
    TextView tv_is_sign;
    SignlistAdapter adapter;
    Gson gson = new Gson();
    Context mcontext;
    /**
     * page is 1-based and goes into every list request; load-more raises it before show_list, and
     * a failed load-more lowers it again.
     */
    int page = 1;
    /**
     * Set by the gestures before show_list and cleared in its callbacks, which use them to close
     * the matching spinner.
     */
    boolean isLoadMore;
    boolean isRefresh;
    /**
     * Total record count from the last list response; load-more compares it with page.
     */
    int count;
    /**
     * Rows shown by the adapter; code changes this list in place and then calls
     * notifyDataSetChanged.
     */
    List<SignlistEntity> datalist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_get_score);
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        StatusBarUtil.changStatusIconCollor(this, true);
        mcontext = this;
        initViews();
        initEvents();
    }

    @Override
    protected void initViews() {
        // Formats the current device time in the default time zone as yyyy-MM-dd for the header.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(System.currentTimeMillis());
        tv_yesaer.setText(simpleDateFormat.format(date));
        // show_sign also raises the progress dialog through setnewBody; its callbacks dismiss it.
        show_sign();
        show_list();
        // A one-column staggered grid lays out as a plain vertical list.
        StaggeredGridLayoutManager layoutmanger = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_listdata.setLayoutManager(layoutmanger);
        adapter = new SignlistAdapter(datalist, mcontext);
        rv_listdata.setAdapter(adapter);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // count / 10 is integer division, taking ten records as a page. With count 25,
                // pages 1 and 2 pass (2 >= 1, 2 >= 2) and request pages 2 and 3. At page 3 the
                // check 2 >= 3 fails, so no request is made.
                if (count / 10 >= page) {

                    isLoadMore = true;
                    page++;
                    show_list();
                } else {
                    isLoadMore = false;
                    // No request follows, so the spinner is closed here, after a 1000 ms delay.
                    refreshLayout.finishLoadMore(1000);
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Rows are removed before the request, so the list is empty while page 1 loads.
                datalist.clear();
                adapter.notifyDataSetChanged();
                // page must be 1 before show_list reads it in setBody.
                page = 1;
                show_list();
            }
        });
    }

    @Override
    protected void initEvents() {
        // The activity itself is the click listener, and onClick dispatches by view id.
        tv_is_sign.setOnClickListener(this);
        rl_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                defaultFinish();
                break;
            case R.id.tv_is_sign:
                post_sign();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the body for both sign-in calls and also shows the progress dialog. Each caller must
     * dismiss it on both the response path and the failure path, as post_sign and show_sign do.
     */
    private HashMap<String, Object> setnewBody() {
        HashMap<String, Object> body = new HashMap<>();
        DialogUtils.showDialog(mcontext, "签到中...");
        body.put("user_id", SharePreferencesUtil.getStr(SignGetScoreActivity.this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(SignGetScoreActivity.this, "TOKEN"));
        Log.e("body4", "" + body.keySet());
        return body;
    }

    // 发送签到请求
    private void post_sign() {
        RetrofitFactory.getInstance().post_sign(setnewBody())
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        DialogUtils.dismiss();
                        try {
                            // The call is typed Object, so the body is turned back into JSON and
                            // parsed as IstankuangBeen. An error status has no body and parses to
                            // null, so getCode throws into the catch, which reports failure.
                            IstankuangBeen data = gson.fromJson(gson.toJson(response.body()), new TypeToken<IstankuangBeen>() {
                            }.getType());
                            // Code 0 means the sign-in was accepted; any other code is reported as
                            // already signed today.
                            if (data.getCode() == 0) {
                                toast("签到成功");
                                tv_is_sign.setText("已签到");
                                tv_is_sign.setBackgroundResource(R.drawable.bg_no_sign);
                                tv_is_sign.setTextColor(Color.rgb(172, 167, 167));
                                // The records reload from page 1 so the new sign-in appears.
                                // isRefresh and isLoadMore stay false, so show_list's callback
                                // stops no spinner.
                                datalist.clear();
                                adapter.notifyDataSetChanged();
                                page = 1;
                                show_list();
                                // The empty label is hidden at once, since a record now exists,
                                // before the reload returns.
                                iv_emity.setVisibility(View.GONE);
                            } else {
                                toast("今日你已签到过");
                            }
                        } catch (Exception e) {
                            toast("签到失败");
                        }

                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        DialogUtils.dismiss();
                        toast("网络无法连接，请稍后重试");
                    }
                });
    }

    // 判断今天是否签到过
    private void show_sign() {
        RetrofitFactory.getInstance().post_is_sign(setnewBody())
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        DialogUtils.dismiss();
                        try {
                            IstankuangBeen data = gson.fromJson(gson.toJson(response.body()), new TypeToken<IstankuangBeen>() {
                            }.getType());
                            // Here code 0 is read as not yet signed today, which gives the button
                            // the white-text style; any other code gets the greyed style that
                            // post_sign also uses.
                            if (data.getCode() == 0) {
                                tv_is_sign.setText("立即签到");
                                tv_is_sign.setBackgroundResource(R.drawable.bg_yes_sign);
                                tv_is_sign.setTextColor(Color.WHITE);
                            } else {
                                tv_is_sign.setText("已签到");
                                tv_is_sign.setBackgroundResource(R.drawable.bg_no_sign);
                                tv_is_sign.setTextColor(Color.rgb(172, 167, 167));
                            }
                        } catch (Exception e) {
                            // A parse failure gives the greyed style with a not-signed label. The
                            // button stays clickable, since onClick does not check this state.
                            tv_is_sign.setText("未签到");
                            tv_is_sign.setBackgroundResource(R.drawable.bg_no_sign);
                            tv_is_sign.setTextColor(Color.rgb(172, 167, 167));
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        DialogUtils.dismiss();
                        toast("网络无法连接，请稍后重试");
                    }
                });
    }

    /**
     * Body for the list request: the same credentials as setnewBody plus the current page, and no
     * dialog.
     */
    private HashMap<String, Object> setBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(SignGetScoreActivity.this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(SignGetScoreActivity.this, "TOKEN"));
        body.put("page", page);
        return body;
    }

    // 列表请求数据
    private void show_list() {
        RetrofitFactory.getInstance().post_sign_redrod(setBody())
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        // The spinner flags are handled before parsing, so they are reset even if
                        // parsing throws.
                        if (isRefresh) {
                            datalist.clear();
                            isRefresh = false;
                            smartRefreshLayout.finishRefresh(500);
                        }

                        if (isLoadMore) {
                            isLoadMore = false;
                            smartRefreshLayout.finishLoadMore(1000);
                        }
                        try {
                            SignlistBeen data = gson.fromJson(gson.toJson(response.body()), new TypeToken<SignlistBeen>() {
                            }.getType());
                            // count is read before the code check, so a response with a non-zero
                            // code still updates it for load-more.
                            count = data.getTotal();
                            if (data.getCode() == 0) {
                                if (data.getData().size() > 0) {
                                    for (int i = 0; i < data.getData().size(); i++) {
                                        // Each record becomes a row with its id as text, a fixed
                                        // label and its time.
                                        SignlistEntity list = new SignlistEntity("" + data.getData().get(i).getId(), "今日签到+1", data.getData().get(i).getTime());
                                        datalist.add(list);
                                    }
                                } else {
                                    // An empty page after the first marks the end of the records,
                                    // so the label stays hidden while earlier rows remain; only an
                                    // empty first page shows it.
                                    if (page > 1) {
                                        iv_emity.setVisibility(View.GONE);
                                    } else {
                                        iv_emity.setVisibility(View.VISIBLE);
                                    }
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            // Parse errors, including a null body, are shown to the user as the
                            // exception text.
                            toast(e.toString());
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // Ends the gesture as a response does; a failed page is asked for again.
                        if (isRefresh) {
                            isRefresh = false;
                            smartRefreshLayout.finishRefresh(500);
                        }
                        if (isLoadMore) {
                            isLoadMore = false;
                            page--;
                            smartRefreshLayout.finishLoadMore(1000);
                        }
                        Toast.makeText(mcontext, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
