/*
 * Shows the signed-in user's earnings screen: amounts passed in by the caller, a paged list of
 * income records, the user's level and commission total, and an ad banner. Income pages and user
 * info are fetched with NoHttp POST requests under what codes 35 and 5, and both answers come back
 * to one shared listener that routes on that code. onResume and pull-down reset the list to page
 * 1, pull-up asks for the next page, and each successful page is appended to the list the adapter
 * holds. The banner comes from a separate Retrofit call, which also sets the ad id that a banner
 * click passes on.
 */
package com.shopping.mall.kuayu.activity.usercenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.UserCertificationActivity;
import com.shopping.mall.kuayu.activity.home.GlideRoundTransform;
import com.shopping.mall.kuayu.activity.home.StatusBarUtil;
import com.shopping.mall.kuayu.activity.newactivity.DistributeMoneyActivity;
import com.shopping.mall.kuayu.activity.newactivity.ShoppingRenActivity;
import com.shopping.mall.kuayu.adapter.EarringAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.EarrinShouyi;
import com.shopping.mall.kuayu.model.EarrinShouyiDataList;
import com.shopping.mall.kuayu.model.GetUserinfo;
import com.shopping.mall.kuayu.model.bean.GuangGao;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.MD5;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.shopping.mall.kuayu.view.ListViewExtend;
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

import java.net.ProtocolException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Click handling for the back button and the menu rows runs through onClick below, which
 * initEvents registers on each of those views.
 */
public class EarningsRecordActivity extends BaseActivity {
    @BindView(R.id.rl_leftback)
    RelativeLayout imag_button_close;
    @BindView(R.id.te_shouyi_name)
    TextView te_shouyi_name;
    @BindView(R.id.te_shouyi_num)
    TextView te_shouyi_num;
    @BindView(R.id.te_sumshouyi)
    TextView te_sumshouyi;
    @BindView(R.id.te_fenxiao_money)
    TextView te_fenxiao_money;
    @BindView(R.id.pull_scrollview)
    PullToRefreshScrollView mPullToRefreshScrollView;
    @BindView(R.id.rl_fenxiao)
    RelativeLayout rl_fenxiao;
    @BindView(R.id.rl_tixianRecord)
    RelativeLayout rl_tixianRecord;
    @BindView(R.id.rl_lingqu)
    RelativeLayout rl_lingqu;
    @BindView(R.id.rl_myTeam)
    RelativeLayout rl_myTeam;
    @BindView(R.id.tv_shouruNull)
    TextView tv_shouruNull;
    @BindView(R.id.recy_history)
    ListViewExtend mListView;
    @BindView(R.id.ll_sumshouyi)
    LinearLayout ll_sumshouyi;
    @BindView(R.id.today_shouyi)
    LinearLayout today_shouyi;
    @BindView(R.id.tv_record_level_name)
    TextView tv_record_level_name;
    @BindView(R.id.tv_record_level_money)
    TextView tv_record_level_money;
    @BindView(R.id.btn_dailingqu)
    TextView btn_dailingqu;
    /**
     * Built the first time showUserAuthDialog runs and reused after that; onActivityResult
     * dismisses it when a child screen returns OK.
     */
    private AlertDialog userAuthDialog;
    @BindView(R.id.iv_guanggao3)
    ImageView iv_guanggao3;
    private EarringAdapter mAdapter;
    /**
     * Page number sent with each income request; onResume and pull-down reset it to 1, and pull-up
     * advances it.
     */
    int curPage = 1;
    /**
     * The same list instance the adapter received in initEvents, and it is not reassigned
     * afterwards, so rows change only by mutating it and then calling notifyDataSetChanged.
     */
    private List<EarrinShouyiDataList> mDataList;
    Intent intent;
    /**
     * Latest parsed income response; the wallet row reads its three amounts from it and does
     * nothing while it or its data is null.
     */
    private EarrinShouyi earrinShouyi;
    /**
     * Id of the first ad returned by show_guanggao; it stays 0 until an ad loads, so an early
     * click sends "0".
     */
    private int guanggaoid;
    /**
     * Latest parsed user info response (what code 5). The level line, the commission line and the
     * two award rows depend on it, and both refresh gestures re-request it while it is still null.
     */
    private GetUserinfo get_userinfo;
    /**
     * Used by the banner callback to re-serialize the untyped Retrofit body and parse it as
     * GuangGao.
     */
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_earnings_record);
        // Binding has to come before initViews and initEvents, because both of them use the bound
        // views.
        ButterKnife.bind(this);
        StatusBarUtil.fullScreen(this);
        StatusBarUtil.changStatusIconCollor(this, true);
        initViews();
        initEvents();
        // User info and the banner start loading here. The income list is first fetched from
        // onResume, which runs right after onCreate.
        handelerUserData();
        show_guanggao();
        // A banner click opens the ad screen with the current ad id as a string. show_guanggao
        // turns clicks off when there is no ad to show.
        iv_guanggao3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EarningsRecordActivity.this, ShoppingRenActivity.class);
                intent.putExtra("ad_id", "" + guanggaoid);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate too, so mDataList must already exist; initEvents creates it. The
        // list is emptied (and the adapter told at once) and paging starts over at page 1, so the
        // rows are reloaded from the top.
        mDataList.clear();
        mAdapter.notifyDataSetChanged();
        curPage = 1;
        get_income_log();
    }

    @Override
    protected void initViews() {
        intent = getIntent();
        mListView.setFocusable(false);
        mListView.setFocusableInTouchMode(false);
        // Today's earnings and the total shown at the top come from the launching intent's extras,
        // not from a request, so they do not change on refresh.
        te_shouyi_name.setText(intent.getStringExtra("todayMoney"));
        te_sumshouyi.setText(intent.getStringExtra("sumMoney"));
        // Custom fonts only on Android 7 and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            te_shouyi_name.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS.TTF"));
            te_sumshouyi.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS.TTF"));
            tv_record_level_name.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
            tv_record_level_money.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));

        }
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this);
        rl_fenxiao.setOnClickListener(this);
        rl_tixianRecord.setOnClickListener(this);
        rl_lingqu.setOnClickListener(this);
        rl_myTeam.setOnClickListener(this);
        ll_sumshouyi.setOnClickListener(this);
        today_shouyi.setOnClickListener(this);
        mDataList = new ArrayList<>();
        mAdapter = new EarringAdapter(this, mDataList);
        mListView.setAdapter(mAdapter);
        // Pull-down reloads from page 1, and pull-up loads the next page. When offline, both end
        // the spinner at once, because no request is sent whose callbacks would end it.
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (canRequest()) {
                    curPage = 1;
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                    // User info is re-requested alongside the page only while no user info
                    // response has been parsed yet.
                    if (get_userinfo == null) {
                        handelerUserData();
                    }
                    get_income_log();
                } else {
                    mPullToRefreshScrollView.onRefreshComplete();
                }

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (canRequest()) {
                    if (get_userinfo == null) {
                        handelerUserData();
                    }
                    // With nothing loaded, page 1 is requested again; otherwise the next page is.
                    // For example, once pages 1 and 2 are shown, curPage becomes 3.
                    if (mDataList.isEmpty()) {
                        curPage = 1;
                    } else {
                        curPage++;
                    }
                    get_income_log();
                } else {
                    mPullToRefreshScrollView.onRefreshComplete();
                }

            }
        });
    }

    /**
     * Returns false and shows the no-network toast when offline, so that the refresh handlers can
     * stop the spinner instead of sending a request.
     */
    private boolean canRequest() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Rows that need fetched data do nothing until the matching response has been parsed.
        switch (v.getId()) {
            case R.id.rl_leftback:
                defaultFinish();
                break;
            case R.id.rl_fenxiao:
                // earnings not loaded yet
                if (earrinShouyi == null || earrinShouyi.getData() == null) {
                    break;
                }
                intent = new Intent(this, MyWalletActivcty.class);
                // The wallet screen receives the three amounts from the data of the latest income
                // response.
                intent.putExtra("yet_money", earrinShouyi.getData().getYet_money());
                intent.putExtra("wait_money", earrinShouyi.getData().getWait_money());
                intent.putExtra("have_money", earrinShouyi.getData().getHave_money());
                startActivity(intent);
                break;
            case R.id.rl_tixianRecord:
                intent = new Intent(this, WithdrawRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_myTeam:
                Intent intent1 = new Intent(this, UserCenterVipOneActivity.class);
                // The team row opens the VIP screen with type "1" and passes no amount.
                intent1.putExtra("type", "1");
                startActivity(intent1);
                break;
            case R.id.ll_sumshouyi:
                // user info not loaded yet
                if (get_userinfo == null || get_userinfo.getData() == null) {
                    break;
                }
                Intent intent9_name = new Intent(this, UserCenterBottomActivity.class);
                // The total-earnings row sends type "4" with the team award amount; the today row
                // below sends type "3" with today's award.
                intent9_name.putExtra("type", "4");
                intent9_name.putExtra("money", get_userinfo.getData().getTeam_award());
                startActivity(intent9_name);
                break;
            case R.id.today_shouyi:
                // user info not loaded yet
                if (get_userinfo == null || get_userinfo.getData() == null) {
                    break;
                }
                Intent intent8 = new Intent(this, UserCenterBottomActivity.class);
                intent8.putExtra("type", "3");
                intent8.putExtra("money", get_userinfo.getData().getToday_award());
                startActivity(intent8);
                break;
            case R.id.rl_lingqu:
                Intent intent4 = new Intent(this, DistributeMoneyActivity.class);
                startActivity(intent4);
                break;
            default:
                break;
        }
    }

    /**
     * The dialog is created once and cannot be cancelled, so its only exit is the button. That
     * button opens certification expecting a result under request code 0x101.
     */
    private void showUserAuthDialog() {
        if (userAuthDialog == null) {
            userAuthDialog = new AlertDialog.Builder(this)
                    .setMessage("您尚未进行实名认证")
                    .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(EarningsRecordActivity.this, UserCertificationActivity.class);
                            EarningsRecordActivity.this.startActivityForResult(intent, 0x101);
                        }
                    }).setCancelable(false).create();
        }
        userAuthDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any child returning OK
        // lands here. The cached user info is marked validated before the refetch replaces it.
        if (RESULT_OK == resultCode) {// 认证成功
            if (userAuthDialog != null && userAuthDialog.isShowing()) {
                userAuthDialog.dismiss();
            }
            if (get_userinfo != null && get_userinfo.getData() != null) {
                get_userinfo.getData().setMobile_validated(2);
            }
            handelerUserData();
        }
    }

    /**
     * Posts one page request carrying the stored user id and curPage; the answer arrives in
     * onResponseListener under what code 35. When offline, it only shows a toast and sends
     * nothing.
     */
    private void get_income_log() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            // Each call puts a new wait dialog in the shared field. onStart shows it, and onFinish
            // or onFailed dismisses whichever dialog the field then holds.
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_INCOME_LOG, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.p, curPage);
            // Six-second connect and read timeouts; a request that runs out of time ends up in
            // onFailed.
            request.setConnectTimeout(6 * 1000);
            request.setReadTimeout(6 * 1000);
            requestQueue.add(35, request, onResponseListener);
        }
    }

    /**
     * Shared by the income request (35) and the user info request (5). Only onSucceed branches on
     * what; the other callbacks treat both requests the same.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {

        @Override
        public void onStart(int what) {
            // Not shown once the activity is finishing, or when the dialog is already up.
            if (mWaitDialog != null && !mWaitDialog.isShowing() && !isFinishing()) {
                mWaitDialog.show();
            }
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
                        Log.e("ssssssssssss",response.get().toString());
            // For an income page with HTTP 200 and code "0", a non-empty list is appended after
            // the rows already shown. Pages therefore build up until onResume or pull-down clears
            // them.
            if (what == 35) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    earrinShouyi = json.fromJson(response.get().toString().trim(), EarrinShouyi.class);
                    if ("0".equals(earrinShouyi.getCode())) {
                        if (earrinShouyi.getData().getList().size() > 0) {
                            mDataList.addAll(earrinShouyi.getData().getList());
                            mAdapter.notifyDataSetChanged();
                            tv_shouruNull.setTextColor(Color.WHITE);
                        } else {
                            // An empty page shows the no-records message. This also happens when a
                            // pull-up goes past the last page, and the rows already shown stay in
                            // place.
                            tv_shouruNull.setText("您还没有任何收入记录额");
                            tv_shouruNull.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (what == 5) {//获取用户信息
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    get_userinfo = json.fromJson(response.get().toString(), GetUserinfo.class);
                    if (get_userinfo != null && get_userinfo.getData() != null) {
                        Log.e("eeeee", get_userinfo.getData().getLevel_name() + "");
                        if (TextUtils.isEmpty(get_userinfo.getData().getLevel_name())) {
                            tv_record_level_name.setText("我的等级：暂无");
                        } else {
                            tv_record_level_name.setText("我的等级：" + get_userinfo.getData().getLevel_name());
                        }
                        // The rebate amount is shown exactly as received; the commission line
                        // below adds the distribution money to it.
                        te_fenxiao_money.setText(get_userinfo.getData().getRebate_d_money());
                        if (!TextUtils.isEmpty(get_userinfo.getData().getRebate_d_money()))
                            try {
                                // Both strings are parsed as doubles, summed and formatted to two
                                // decimals. For example, "12.5" and "3" give 15.5, shown as 15.50;
                                // a sum of zero or less shows 0.00.
                                double shouyi_money1 = Double.parseDouble(get_userinfo.getData().getRebate_d_money()) + Double.parseDouble(get_userinfo.getData().getDistribut_money());
                                DecimalFormat df = new DecimalFormat("0.00");
                                String shouyi_money = df.format(shouyi_money1);
                                if (shouyi_money1 > 0) {
                                    tv_record_level_money.setText("商城佣金：￥" + shouyi_money);
                                } else {
                                    tv_record_level_money.setText("商城佣金：￥0.00");
                                }

                            } catch (Exception e) {
                                // A non-numeric or null distribution amount throws while parsing
                                // and only gets printed here, so the commission line keeps its
                                // previous text.
                                e.printStackTrace();
                            }
                    }

                }
            }

        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Every branch only dismisses the wait dialog, so the type of the exception does not
            // change the outcome. The refresh is then ended, and onFinish below repeats both
            // steps.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof TimeoutError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof UnKnownHostError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof URLError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof NotFoundCacheError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ProtocolException) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else if (exception instanceof ParseError) {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            } else {
                if (mWaitDialog != null && mWaitDialog.isShowing()) {
                    mWaitDialog.dismiss();
                }
            }
            mPullToRefreshScrollView.onRefreshComplete();
        }

        @Override
        public void onFinish(int what) {
            // Runs for either request, so the spinner ends when whichever of the two finishes.
            if (mWaitDialog != null && mWaitDialog.isShowing()) {
                mWaitDialog.dismiss();
            }
            mPullToRefreshScrollView.onRefreshComplete();
        }
    };

    /**
     * Requests user info under what code 5. The stored mobile, user id and token are sent along
     * with a signature built from them.
     */
    private void handelerUserData() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_USER_INFO, RequestMethod.POST);
            request.add(PostData.mobile, SharePreferencesUtil.getStr(this, "USER_MOBILE"));
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
            // The signature is the MD5 of mobile, token, user id and PostData.key concatenated in
            // that order. Reordering the parts produces a different hash.
            request.add(PostData.sign, MD5.GetMD5Code(SharePreferencesUtil.getStr(this, "USER_MOBILE") + SharePreferencesUtil.getStr(this, "TOKEN") + SharePreferencesUtil.getStr(this, "USER_ID") + PostData.key));
            request.setConnectTimeout(6 * 1000);
            request.setReadTimeout(6 * 1000);
            requestQueue.add(5, request, onResponseListener);
        }
    }

    /**
     * Body for the banner call, with ad_id fixed at 3.
     */
    private HashMap<String, Object> setggBody() {
        HashMap<String, Object> body = new HashMap();
        body.put("ad_id", 3);
        return body;
    }

    //查询并展示广告
    public void show_guanggao() {
        // Loads the banner asynchronously through Retrofit. Only the first entry of the returned
        // list is used.
        RetrofitFactory.getInstance()
                .post_guanggao(setggBody())
                .enqueue(new retrofit2.Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                        Log.e("tixianresponse", gson.toJson(response.body()));
                        if (response.isSuccessful()) {
                            // The untyped body is turned back into JSON and parsed again to get a
                            // typed GuangGao.
                            GuangGao sc = gson.fromJson(gson.toJson(response.body()), new TypeToken<GuangGao>() {
                            }.getType());
                            if (sc.code == 0 && !sc.data.isEmpty()) {
                                // The id of the first ad is stored for the banner click handler in
                                // onCreate.
                                guanggaoid = sc.data.get(0).getAd_id();
                                // Three loads target the same view, and in Glide each into() on a
                                // view clears the earlier request for that view. The last load,
                                // the one with the error fallback, is the one that ends up
                                // displayed.
                                Glide.with(context)
                                        .load(sc.data.get(0).getImage())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .transform(new GlideRoundTransform(context))
                                        .into(iv_guanggao3);
                                Glide.with(context)
                                        .load(sc.data.get(0).getImage())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .placeholder(R.drawable.ky_guanggao)
                                        .transform(new GlideRoundTransform(context))
                                        .into(iv_guanggao3);
                                Glide.with(context)
                                        .load(sc.data.get(0).getImage())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .error(R.drawable.ky_guanggao)
                                        .transform(new GlideRoundTransform(context, 8))
                                        .into(iv_guanggao3);
                                // Clicks are switched back on, since an earlier response may have
                                // switched them off.
                                iv_guanggao3.setClickable(true);
                            } else {
                                // A non-zero code, or no ad in the slot, shows the bundled banner
                                // and turns clicks off.
                                Glide.with(context)
                                        .load(R.drawable.ky_guanggao)
                                        .transform(new GlideRoundTransform(context, 6))
                                        .into(iv_guanggao3);
                                iv_guanggao3.setClickable(false);
                            }

                        }
                    }

                    // A failed call changes nothing, so the banner keeps whatever the layout or an
                    // earlier load put there.
                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {

                    }

                });
    }
}
