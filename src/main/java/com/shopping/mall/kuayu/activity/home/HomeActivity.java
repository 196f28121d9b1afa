/*
 * Home screen of the shopping app: a pull-to-refresh, two-column staggered product grid whose
 * header holds a banner, a scrolling notice line, two rows of five fixed category tiles and
 * promotion shortcuts. Data arrives two ways. NoHttp requests are put on the shared requestQueue
 * with an integer tag (5 user info, 9 banner ads, 10 categories, 11 recommended goods, 49
 * four-image ad), and the single onResponseListener dispatches on that tag. Retrofit calls through
 * RetrofitFactory handle sign-in, notices and the announcement popup. Response handlers write into
 * views that setHeadView and initViews create, and they refresh the grid by posting message 1 to
 * handler.
 */
package com.shopping.mall.kuayu.activity.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.LogActivity;
import com.shopping.mall.kuayu.activity.newactivity.KyqianDaoActivity;
import com.shopping.mall.kuayu.activity.newactivity.MyQiandaoDialog;
import com.shopping.mall.kuayu.activity.newactivity.SignGetScoreActivity;
import com.shopping.mall.kuayu.activity.search.SearchProductActivity;
import com.shopping.mall.kuayu.activity.web.WebActivity;
import com.shopping.mall.kuayu.adapter.HomeAdapter;
import com.shopping.mall.kuayu.adapter.HomeClassAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.GetIndexCate;
import com.shopping.mall.kuayu.model.GetIndexRecommend;
import com.shopping.mall.kuayu.model.GetUserinfo;
import com.shopping.mall.kuayu.model.InderxPic;
import com.shopping.mall.kuayu.model.Notic;
import com.shopping.mall.kuayu.model.bean.HomeBean;
import com.shopping.mall.kuayu.model.bean.IstankuangBeen;
import com.shopping.mall.kuayu.model.bean.ShoppingTrolleyBean;
import com.shopping.mall.kuayu.model.bean.SuccessBeen;
import com.shopping.mall.kuayu.model.bean.UpdataBean;
import com.shopping.mall.kuayu.model.data.GetIndexCateData;
import com.shopping.mall.kuayu.model.data.GetIndexRecommendData;
import com.shopping.mall.kuayu.model.data.InderxPicData;
import com.shopping.mall.kuayu.model.data.MainFourImg;
import com.shopping.mall.kuayu.model.data.NoticData;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.IsInternetManger;
import com.shopping.mall.kuayu.utils.MD5;
import com.shopping.mall.kuayu.utils.MypopupWindowDialog;
import com.shopping.mall.kuayu.utils.NotificationUtils;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.ToastUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.shopping.mall.kuayu.view.MarqueeTextView;
import com.shopping.mall.kuayu.view.banner.BannerView;
import com.shopping.mall.kuayu.view.recyclerview.HeaderAndFooterWrapper;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

//首页
public class HomeActivity extends BaseActivity implements BannerView.OnBannerClickListener {

    /**
     * Grid of recommended goods; its adapter is the header wrapper built in initViews.
     */
    @BindView(R.id.rv_home)
    RecyclerView rv_home;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.headtitle)
    BezierRadarHeader headtitle;


    /**
     * Assigned in setHeadView from the header's tv_goto_search view, which gets its own click
     * listener there.
     */
    TextView ed_user_search;//搜索框

    List<GetIndexCateData> listCate = new ArrayList<>();//类型


    /**
     * The same list instance is passed to HomeAdapter and to adapter.setData; the tag-11 response
     * clears and refills it in place.
     */
    List<ShoppingTrolleyBean> shoppingTrolleyBeanList = new ArrayList<>();//商品信息
    List<ShoppingTrolleyBean> moreShoppingTrolleyBeanList = new ArrayList<>();
    /**
     * Image URLs for the banner, cleared and rebuilt from each successful tag-9 response.
     */
    List<String> bannerList = new ArrayList<>();//轮播图
    List<GetIndexRecommendData> getIndexRecommen;
    HomeAdapter adapter;
    HomeAdapter moreAdapter;
    HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Last banner response; OnBannerClick indexes its data list, so it must be set before a banner
     * can be clicked.
     */
    InderxPic inderxpic;
    GetIndexCate getIndexCate;
    GetIndexRecommend getindexRecommed;
    GetUserinfo get_userinfo;

    BannerView bannerView;
    ViewFlipper viewFlipper;

    Button image_break;
    private Dialog dialogBreak3;
    boolean isRefresh;
    Notic notic;
    Context mcontext;
    Gson gson = new Gson();
    /**
     * Built lazily on the first "not logged in" response and then reused, so repeated responses
     * show the same dialog instead of stacking new ones.
     */
    private AlertDialog comfirmDialog;
    MarqueeTextView mtv;
    /**
     * Time of the last back press; starting at 0 makes the first press always fall into the "press
     * again" branch.
     */
    private long longexitTime = 0;

    //首页筛选
    HomeClassAdapter classAdapter;
    private RecyclerView rv_class1;
    HomeClassAdapter classAdapter1;
    ImageView iv_newproduct;//新品推荐图片
    TextView tv_newproductPrice;//新品推荐价格
    ImageView iv_haohuo1, iv_haohuo2;//好货推荐1，2的图片
    ImageView iv_productImage, iv_productImage2, iv_productImage3;//商品1，2，3的图片
    TextView tv_price, tv_oldprice, tv_oldprice2, tv_price2, tv_oldprice3, tv_price3;//价格
    List<GetIndexCateData> getIndexCateDataList1 = new ArrayList<>();
    /**
     * Tiles for the first row, as parallel arrays: index i of className1, classImage1 and type_id1
     * describe one tile. Item clicks index the names and ids by position, so all three must keep
     * the same length of five.
     */
    private String[] className1 = {"VIP专区", "会员生活", "馋嘴小猫", "好用天天", "时令生鲜"};
    private int[] classImage1 = {R.drawable.kynew_home1, R.drawable.ky_newliangzi, R.drawable.kynew_home6, R.drawable.kynew_home8, R.drawable.ky_newminghui};
    String[] type_id1 = {"592", "614", "622", "616", "617"};

    private RecyclerView rv_class2;
    HomeClassAdapter classAdapter2;
    List<GetIndexCateData> getIndexCateDataList2 = new ArrayList<>();
    /**
     * Second-row tiles, with the same parallel-array rule as the first row, here for className2,
     * classImage2 and type_id2.
     */
    private String[] className2 = {"土里土气", "潮男潮女", "健康每天", "时代科技", "以物置物"};
    private int[] classImage2 = {R.drawable.kynew_techan, R.drawable.kynew_home5, R.drawable.kynew_home3, R.drawable.kynew_jiaju, R.drawable.kynew_shougong};
    String[] type_id2 = {"618", "619", "620", "621", "623"};

    Button btn_time;
    Button btn_time2;

    //好货推荐
    ImageView iv_hotppImage;
    TextView tv_hotp_oldprice;
    TextView tv_hotp_price;
    TextView tv_assproductName;


    Context hConment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initViews, because initViews uses headtitle, rv_home and
        // smartRefreshLayout straight away.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        mcontext = this;
        initViews();
        initEvents();
        initdata();
        // The upgrade check is posted to run 100 ms later instead of inline, so it starts after
        // onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Beta.checkUpgrade();
            }
        }, 100);

        // Reports progress of the upgrade download as a notification: progress updates, completion
        // with a tap-to-install action, or failure.
        Beta.registerDownloadListener(new DownloadListener() {
            //版本更新
            @Override
            public void onReceive(DownloadTask downloadTask) {
                Log.e("path", "onReceive" + downloadTask.getSaveFile().getPath());
                toast("正在更新，下拉刷新可查看进度！");
                // Percent is saved length times 100 divided by total length; for example, 512 of
                // 2048 bytes gives 51200 / 2048 = 25, shown as "25%".
                NotificationUtils.notificationMsg(HomeActivity.this, "111", "跨宇商城", "正在下载" + (int) (downloadTask.getSavedLength() * 100 / downloadTask.getTotalLength()) + "%", null);
            }

            @Override
            public void onCompleted(DownloadTask downloadTask) {
                Log.e("path", "onReceive" + downloadTask.getSaveFile().getPath());
                // Tapping the completion notification fires this PendingIntent, which opens the
                // package installer on the saved file; FLAG_UPDATE_CURRENT replaces the data of an
                // existing intent with request code 0.
                PendingIntent pendingIntent = PendingIntent.getActivity(HomeActivity.this, 0, getInstallIntent(downloadTask.getSaveFile()), PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationUtils.notificationMsg(HomeActivity.this, "111", "跨宇商城", "下载完成", pendingIntent);

            }

            @Override
            public void onFailed(DownloadTask downloadTask, int i, String s) {
                Log.e("path", s);
                NotificationUtils.notificationMsg(HomeActivity.this, "111", "跨宇商城", "下载失败", null);
            }
        });

    }

    /**
     * Builds an ACTION_VIEW intent with the APK MIME type so the system installer handles the
     * downloaded file. NEW_TASK is set because the intent is launched from a notification rather
     * than from inside the activity.
     */
    private Intent getInstallIntent(File saveFile) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(getApplicationContext(), "com.bigkoo.pickerview.fileprovider", saveFile);
            install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(saveFile), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return install;
    }

    /**
     * The sign-in request body carries only the stored user id.
     */
    private HashMap<String, Object> setqdBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(HomeActivity.this, "USER_ID"));
        Log.e("uuuu", SharePreferencesUtil.getStr(HomeActivity.this, "USER_ID") + "");
        return body;
    }

    /**
     * Asks the server about the daily sign-in. When the parsed code is 1, it inflates and shows a
     * dialog whose image leads to check-in, or to login when no user id is stored.
     */
    public void qiandao() {

        Call<Object> call = RetrofitFactory.getInstance().post_qiandao(setqdBody());
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                if (response.isSuccessful()) {
                    // The untyped body is written back to JSON and read again as SuccessBeen, so
                    // its code can be read as a typed field.
                    SuccessBeen sc = gson.fromJson(gson.toJson(response.body()), new TypeToken<SuccessBeen>() {
                    }.getType());
                    if (sc.getCode() == 1) {
                        View view = HomeActivity.this.getLayoutInflater().inflate(R.layout.layout_show_dilog, null);
                        Context qdcon = view.getContext();
                        MyQiandaoDialog mMyDialog = new MyQiandaoDialog(context, 0, 0, view, R.style.DialogTheme);
                        mMyDialog.setCancelable(true);

                        mMyDialog.show();

                        ImageView right_qidao = (ImageView) view.findViewById(R.id.right_qidao);
                        ImageView tv_closeDeilg = (ImageView) view.findViewById(R.id.tv_closeDeilg);

                        right_qidao.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The user id is read again at click time, not at dialog time, so
                                // a login made while the dialog is open is taken into account.
                                if (SharePreferencesUtil.getStr(context, "USER_ID").isEmpty()) {
                                    ToastUtil.makeText(context, "登录后才可以签到额");
                                    final Intent intentLog = new Intent(HomeActivity.this, LogActivity.class);
                                    startActivity(intentLog);
                                } else {
                                    Intent intoqiaodao = new Intent(qdcon, KyqianDaoActivity.class);
                                    HomeActivity.this.startActivity(intoqiaodao);
                                }

                            }
                        });

                        tv_closeDeilg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mMyDialog.dismiss();
                            }
                        });

                    }


                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });

    }

    @Override
    protected void onResume() {
        // Banner, notice and user info are reloaded every time the screen comes back to the front.
        // On first start user info is therefore requested from both onCreate and onResume.
        super.onResume();
        get_index_ad();
        get_notice();
        initdata();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Loads the notices through Retrofit. When the code is 0 it stores them in complexDatas and
     * shows only the first title in the marquee; an empty or missing list leaves the marquee text
     * unchanged.
     */
    private void get_notice() {
        Call<Object> call = RetrofitFactory.getInstance().postNoticeCall(new HashMap<String, Object>());
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(gson.toJson(response.body()));
                        int code = jsonObject.getInt("code");
                        String data = jsonObject.getString("data");
                        if (code == 0) {
                            complexDatas = gson.fromJson(data, new TypeToken<List<NoticData>>() {
                            }.getType());
                            if (complexDatas != null && !complexDatas.isEmpty()) {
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
                Log.e("response2", t.getMessage());


            }
        });

    }

    /**
     * Notice list shared by the Retrofit notice call, which replaces it, and the tag-38 branch,
     * which clears it.
     */
    List<NoticData> complexDatas = new ArrayList<>();

    /**
     * Queues the banner-ad request under tag 9 with 6-second connect and read timeouts. Without a
     * network connection it only shows a toast and sends nothing.
     */
    private void get_index_ad() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_INDEX_AD, RequestMethod.POST);
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(9, request, onResponseListener);
        }

    }

    /**
     * Same pattern as the banner request, under tag 10.
     */
    private void get_index_cate() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_INDEX_CATE, RequestMethod.POST);
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(10, request, onResponseListener);
        }

    }

    /**
     * Same pattern, under tag 11; its response fills the product grid.
     */
    private void get_index_recommend() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_INDEX_RECOMMEND, RequestMethod.POST);
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(11, request, onResponseListener);
        }

    }

    /**
     * Same pattern, under tag 49.
     */
    private void getIndexFourAd() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_INDEX_FOUR_AD, RequestMethod.POST);
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(49, request, onResponseListener);
        }

    }

    /**
     * Message 1 redraws the whole wrapper, so the header views (banner, marquee) and the product
     * cards are rebuilt together. Response branches post it after changing data.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    headerAndFooterWrapper.notifyDataSetChanged();

                    break;


            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });

    /**
     * One listener serves every tagged NoHttp request. onStart shows a loading dialog for each
     * request, onFinish dismisses it, and onSucceed picks a branch by the tag given to
     * requestQueue.add.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            DialogUtils.showDialog(HomeActivity.this, "加载中...");
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Banner response. The HTTP status must be 200 and the body code the string "0", or
            // the body message is shown as a toast.
            if (what == 9) {
                int responseCode = response.getHeaders().getResponseCode();
                Log.e("index1", response.get().toString());
                if (responseCode == 200) {
                    inderxpic = json.fromJson(response.get().toString(), InderxPic.class);
                    if ("0".equals(inderxpic.getCode())) {

                        bannerView.setBannerStyle(BannerView.CIRCLE_INDICATOR);
                        bannerList.clear();

                        // If the list comes back empty, bannerList is cleared but setImages is not
                        // called, so the banner is not handed the empty list.
                        if (inderxpic.getData().size() > 0) {
                            for (int i = 0; i < inderxpic.getData().size(); i++) {
                                bannerList.add(inderxpic.getData().get(i).getImage());

                            }

                            bannerView.setImages(bannerList);
                            bannerView.setDelayTime(3000);
                        }
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        handler.sendMessage(message);

                    } else {
                        toast(inderxpic.getMsg());

                    }

                }
            } else if (what == 10) {
                int responseCode = response.getHeaders().getResponseCode();
                Log.e("index2", response.get().toString());

            } else if (what == 11) {
                int responseCode = response.getHeaders().getResponseCode();
                Log.e("index3", response.get().toString());
                if (responseCode == 200) {
                    Log.e("msg", response.get().toString());
                    getindexRecommed = json.fromJson(response.get(), GetIndexRecommend.class);
                    if ("0".equals(getindexRecommed.getCode())) {
                        if (getindexRecommed.getData().size() > 0) {
                            shoppingTrolleyBeanList.clear();
                            HomeBean mHomeBean = json.fromJson(response.get().toString(), new TypeToken<HomeBean>() {
                            }.getType());

                            List<HomeBean.DataBean> getData = mHomeBean.getData();
                            if (null != getData) {
                                // Flattens every group's goods into one list, in order. For
                                // example, groups with 3 and 4 goods give 7 cards: the first
                                // group's three, then the second group's four.
                                for (int i = 0; i < getData.size(); i++) {

                                    List<HomeBean.DataBean.GoodsBean> goods = getData.get(i).getGoods();
                                    for (int x = 0; x < goods.size(); x++) {

                                        ShoppingTrolleyBean shoppingTrolleyBean = new ShoppingTrolleyBean.Builder().setName(getData.get(i).getGoods().get(x).getGoods_name())
                                                .setmID(getData.get(i).getGoods().get(x).getGoods_id() + "")
                                                .setPicUrl(getData.get(i).getGoods().get(x).getOriginal_img())
                                                .setPrice(getData.get(i).getGoods().get(x).getShop_price())
                                                .setDelPrice(getData.get(i).getGoods().get(x).getMarket_price())
                                                .build();

                                        shoppingTrolleyBeanList.add(shoppingTrolleyBean);

                                    }
                                }
                            }
                            adapter.setData(shoppingTrolleyBeanList);
                            headerAndFooterWrapper.notifyDataSetChanged();
                        }

                        Message message = handler.obtainMessage();
                        message.what = 1;
                        handler.sendMessage(message);
                    }

                }
            } else if (what == 5) {
                int responseCode = response.getHeaders().getResponseCode();
                Log.e("index4", response.get().toString());
                Log.e("index4", responseCode + "");
                if (responseCode == 200) {

                    get_userinfo = json.fromJson(response.get().toString(), GetUserinfo.class);
                    if ("0".equals(get_userinfo.getCode())) {
                        if (Double.parseDouble(get_userinfo.getData().getIs_points_expire()) > 2) {
                        } else if (Double.parseDouble(get_userinfo.getData().getIs_points_expire()) <= 2 && Double.parseDouble(get_userinfo.getData().getIs_points_expire()) > 0) {
                            showDialogBreak3("您需要去消费（特惠区无效）只有最后" + get_userinfo.getData().getIs_points_expire() + "天");

                        } else if (Double.parseDouble(get_userinfo.getData().getIs_points_expire()) == 0) {
                            showDialogBreak3(" 您需要去消费（特惠区无效）只剩0天，今天需去消费了！");
                        } else {
                            showDialogBreak3(" 10天内您未去消费（特惠区无效），系统已经停止发放您的所有积分、请见谅!");

                        }
                        Message message = handler.obtainMessage();
                        message.what = 1;
                        handler.sendMessage(message);

                    } else {
                        // Only this exact error message counts as "not logged in". It shows a
                        // dialog whose confirm button opens LogActivity and whose cancel button
                        // only closes it.
                        if ("参数错误！".equals(get_userinfo.getMsg())) {
                            if (null == comfirmDialog) {

                                comfirmDialog = new AlertDialog.Builder(HomeActivity.this).setTitle("温馨提示").setIcon(
                                        R.drawable.ky_tuichu)
                                        .setMessage("你尚未登录或登录已失效，需要立即去登录！").setNegativeButton("取消", null).setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(
                                                            DialogInterface dialog,
                                                            int i) {
                                                        Intent intentlog = new Intent(HomeActivity.this, LogActivity.class);
                                                        startActivity(intentlog);


                                                    }
                                                }).create();
                            }
                            comfirmDialog.show();
                        }

                    }

                }

            } else if (what == 49) {
                int responseCode = response.getHeaders().getResponseCode();
                Log.e("index5", response.get().toString());
                if (responseCode == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.get());

                        if ("0".equals(jsonObject.getString("code"))) {

                            // These locals hide the activity's json and gson fields inside this
                            // block.
                            String json = jsonObject.getString("data");
                            Gson gson = new Gson();
                            ArrayList<MainFourImg> imgList = gson.fromJson(json, new TypeToken<ArrayList<MainFourImg>>() {
                            }.getType());
                            if (imgList != null) {
                                for (int i = 0; i < imgList.size(); i++) {
                                    MainFourImg img = imgList.get(i);
                                }
                            }
                            Message message = handler.obtainMessage();
                            message.what = 1;
                            handler.sendMessage(message);//更新ui
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else if (what == 38) {
                Log.e("index6", response.get().toString());
                try {
                    int responseCode = response.getHeaders().getResponseCode();
                    Log.e("index6", responseCode + "");

                    if (responseCode == 200) {

                        notic = json.fromJson(response.get(), Notic.class);
                        if ("0".equals(notic.getCode())) {
                            complexDatas.clear();
                            if (null != notic && null != notic.getData()) {

                                StringBuffer noticBuf = new StringBuffer();
                                for (NoticData noticData : notic.getData()) {
                                    noticBuf.append(noticData.getTitle()).append("               ");
                                }
                                mtv.setText(noticBuf.toString());
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("获取失败", e.getMessage());
                    toast("获取失败");
                }
            }

        }

        // Maps NoHttp error types to toasts: network, timeout and missing-cache errors say the
        // network is busy, while unknown-host and URL errors say the server is busy. Other
        // exception types show nothing here; onFinish still dismisses the loading dialog.
        @Override
        public void onFailed(int what, Response<String> response) {
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                DialogUtils.dismiss();
                toast("网络繁忙");
            } else if (exception instanceof TimeoutError) {// 请求超时
                DialogUtils.dismiss();
                toast("网络繁忙");
            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                DialogUtils.dismiss();
                toast("服务器繁忙");
            } else if (exception instanceof URLError) {// URL是错的
                DialogUtils.dismiss();
                toast("服务器繁忙");
            } else if (exception instanceof NotFoundCacheError) {// 找不到缓存
                DialogUtils.dismiss();
                toast("网络繁忙");
            }
        }

        @Override
        public void onFinish(int what) {
            DialogUtils.dismiss();
        }
    };

    /**
     * Checks the network and starts the sign-in, announcement and recommended-goods requests, then
     * styles the refresh header and builds the grid. get_index_recommend only queues the request,
     * so the adapter and wrapper created below exist before its response is handled.
     */
    @Override
    protected void initViews() {
        IsInternetManger.checkNetwork(HomeActivity.this);
        qiandao();
        show_istankuang();


        get_index_recommend();
        headtitle.setBackgroundColor(Color.WHITE);
        headtitle.setAlpha(0.8f);

        // Two columns, laid out in staggered style so cards of different heights pack tightly.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_home.setLayoutManager(manager);


        adapter = new HomeAdapter(this, shoppingTrolleyBeanList);
        // The wrapper puts the header view at position 0, ahead of the adapter's product cards.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addHeaderView(setHeadView());
        rv_home.setAdapter(headerAndFooterWrapper);
        // Pulling down reloads recommended goods and checks for an upgrade. finishRefresh(2000)
        // closes the refresh header after two seconds, whether or not the request has finished.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                get_index_recommend();
                Beta.checkUpgrade();

                isRefresh = false;
                smartRefreshLayout.finishRefresh(2000);
            }
        });


    }

    @Override
    protected void initEvents() {
    }


    /**
     * Opens search only for a view whose id is ed_user_search; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ed_user_search) {
            Intent intentSearch = new Intent(HomeActivity.this, SearchProductActivity.class);
            startActivity(intentSearch);
        }

    }

    /**
     * Banner positions are treated as one-based: position 1 reads data item 0. Only entries with a
     * non-empty ad link open WebActivity, which receives the link and the image URL.
     */
    @Override
    public void OnBannerClick(View view, int position) {

        if (!TextUtils.isEmpty(inderxpic.getData().get(position - 1).getAd_link())) {
            Intent intent = new Intent(HomeActivity.this, WebActivity.class);
            intent.putExtra("url", inderxpic.getData().get(position - 1).getAd_link());
            intent.putExtra("image", inderxpic.getData().get(position - 1).getImage()+"");
            startActivity(intent);


        }
    }

    /**
     * Queues the user-info request under tag 5 with the stored user id and token. The sign is the
     * MD5 of token, then user id, then PostData.key joined in that order, so changing the order
     * changes the signature.
     */
    private void initdata() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_USER_INFO, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
            request.add(PostData.sign, MD5.GetMD5Code(SharePreferencesUtil.getStr(this, "TOKEN") + SharePreferencesUtil.getStr(this, "USER_ID") + PostData.key));
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(5, request, onResponseListener);
        }

    }

    public void showDialogBreak3(String message) {
        // A new dialog is created on every call unless one is still showing, so the field always holds
        // the dialog whose button closes it.
        if (dialogBreak3 != null && dialogBreak3.isShowing()) {
            return;
        }
        dialogBreak3 = new Dialog(this, R.style.pic_choose_dialog);
        dialogBreak3.setContentView(R.layout.dialog_break_message_fiur);
        TextView tiele_content = (TextView) dialogBreak3.findViewById(R.id.tiele_content);
        Button button = (Button) dialogBreak3
                .findViewById(R.id.btn_break_close);
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogBreak3.dismiss();

            }
        });
        tiele_content.setText(message);

        Window dialogWindow = dialogBreak3.getWindow();
        dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
        dialogWindow.setWindowAnimations(R.style.popup_anim_style);
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The dialog is the screen width less four times dimen_16; for example, a 1080 px screen
        // with dimen_16 at 48 px gives 1080 - 192 = 888 px.
        p.width = dm.widthPixels - this.getResources()
                .getDimensionPixelSize(R.dimen.dimen_16)
                * 4;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
        // Outside touches and the back key cannot close this dialog; only its close button does.
        dialogBreak3.setCanceledOnTouchOutside(false);
        dialogBreak3.setCancelable(false);
        dialogBreak3.show();

    }

    /**
     * Inflates the grid header and keeps its child views in fields for the response handlers.
     * Inflating with rv_home as parent but attachToRoot false gives RecyclerView layout params
     * without attaching the view, because the wrapper adds it.
     */
    private View setHeadView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_home_head, rv_home, false);
        hConment = view.getContext();
        mtv = (MarqueeTextView) view.findViewById(R.id.mtv);
        mtv.setMarqueeEnable(true);
        image_break = (Button) view.findViewById(R.id.image_break);
        ed_user_search = (TextView) view.findViewById(R.id.tv_goto_search);
        bannerView = (BannerView) view.findViewById(R.id.banner_view);
        bannerView.setOnBannerClickListener(this);
        TextView tv_sign = (TextView) view.findViewById(R.id.tv_sign);
        iv_newproduct = (ImageView) view.findViewById(R.id.iv_newproduct);
        tv_newproductPrice = (TextView) view.findViewById(R.id.tv_newproductPrice);
        iv_haohuo1 = (ImageView) view.findViewById(R.id.iv_haohuo1);
        iv_haohuo2 = (ImageView) view.findViewById(R.id.iv_haohuo2);
        iv_productImage = (ImageView) view.findViewById(R.id.iv_productImage);
        iv_productImage2 = (ImageView) view.findViewById(R.id.iv_productImage2);
        iv_productImage3 = (ImageView) view.findViewById(R.id.iv_productImage3);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_oldprice = (TextView) view.findViewById(R.id.tv_oldprice);
        tv_oldprice2 = (TextView) view.findViewById(R.id.tv_oldprice2);
        tv_price2 = (TextView) view.findViewById(R.id.tv_price2);
        tv_oldprice3 = (TextView) view.findViewById(R.id.tv_oldprice3);
        tv_price3 = (TextView) view.findViewById(R.id.tv_price3);
        iv_hotppImage = (ImageView) view.findViewById(R.id.iv_hotppImage);
        tv_hotp_oldprice = (TextView) view.findViewById(R.id.tv_hotp_oldprice);
        tv_hotp_price = (TextView) view.findViewById(R.id.tv_hotp_price);
        tv_assproductName = (TextView) view.findViewById(R.id.tv_assproductName);
        btn_time = (Button) view.findViewById(R.id.btn_time);
        btn_time2 = (Button) view.findViewById(R.id.btn_time2);
        // Each shortcut below simply opens its own screen; they share no state with the activity.
        tv_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, SignGetScoreActivity.class);
                startActivity(intent);

            }
        });
        LinearLayout ll_miaosha = (LinearLayout) view.findViewById(R.id.ll_miaosha);
        ll_miaosha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, MiaoShaoActivity.class);
                startActivity(intent);

            }
        });
        LinearLayout ll_assemble = (LinearLayout) view.findViewById(R.id.ll_assemble);
        ll_assemble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, AssembleActivity.class);
                startActivity(intent);

            }
        });
        LinearLayout ll_feelgoods = (LinearLayout) view.findViewById(R.id.ll_feelgoods);
        ll_feelgoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, FeelGoodProductActivity.class);
                startActivity(intent);

            }
        });
        RelativeLayout ll_newgoods = (RelativeLayout) view.findViewById(R.id.ll_newgoods);
        ll_newgoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, NewProductsActivity.class);
                startActivity(intent);

            }
        });
        //首页商品筛选选项卡一
        rv_class1 = (RecyclerView) view.findViewById(R.id.rv_class1);
        // Builds the five first-row tiles. With five columns, the five items fill exactly one row.
        setGetIndexCateDataList(className1, classImage1, getIndexCateDataList1);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        rv_class1.setLayoutManager(staggeredGridLayoutManager);
        classAdapter1 = new HomeClassAdapter(this, getIndexCateDataList1);
        rv_class1.setAdapter(classAdapter1);
        rv_class1.setNestedScrollingEnabled(false);
        rv_class1.setFocusableInTouchMode(false);
        classAdapter1.setOnItemListener(new HomeClassAdapter.OnItemListener() {
            @Override
            public void onClick(View v, int pos, GetIndexCateData projectc) {
                // Position 0 passes literal values equal to type_id1[0] and className1[0]; other
                // positions read both arrays at pos. The category id goes in the "typi_id" extra.
                if (pos == 0) {
                    Intent intent = new Intent(HomeActivity.this, HomeTypeActivity.class);
                    intent.putExtra("typi_id", "592");
                    intent.putExtra("title", "VIP专区");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(HomeActivity.this, HomeTypeActivity.class);
                    intent.putExtra("typi_id", type_id1[pos]);
                    intent.putExtra("title", className1[pos]);
                    startActivity(intent);
                }

            }
        });
        //首页商品筛选选项卡二
        rv_class2 = (RecyclerView) view.findViewById(R.id.rv_class2);
        // Second row, built the same way. Its click handler indexes type_id2 and className2 for
        // every position.
        setGetIndexCateDataList(className2, classImage2, getIndexCateDataList2);
        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
        rv_class2.setLayoutManager(staggeredGridLayoutManager2);
        classAdapter2 = new HomeClassAdapter(this, getIndexCateDataList2);
        rv_class2.setAdapter(classAdapter2);
        rv_class2.setNestedScrollingEnabled(false);
        rv_class2.setFocusableInTouchMode(false);
        classAdapter2.setOnItemListener(new HomeClassAdapter.OnItemListener() {
            @Override
            public void onClick(View v, int pos, GetIndexCateData projectc) {
                Intent intent = new Intent(HomeActivity.this, HomeTypeActivity.class);
                intent.putExtra("typi_id", type_id2[pos]);
                intent.putExtra("title", className2[pos]);
                startActivity(intent);

            }
        });

        // Opens the search screen and then calls defaultFinish.
        ed_user_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this, SearchProductActivity.class);
                startActivity(intent);
                defaultFinish();
            }
        });
        return view;
    }

    /**
     * Appends one entry per name, taking the drawable at the same index. It does not clear the
     * target list, so calling it twice on the same list would repeat the tiles. A drawable array
     * shorter than names throws ArrayIndexOutOfBoundsException.
     */
    private void setGetIndexCateDataList(String[] names, int[] drawable, List<GetIndexCateData> getIndexCateDataList) {
        for (int i = 0; i < names.length; i++) {
            GetIndexCateData getIndexCateData = new GetIndexCateData();
            getIndexCateData.setName(names[i]);
            getIndexCateData.setDrawable(drawable[i]);
            getIndexCateDataList.add(getIndexCateData);
        }
    }

    /**
     * The announcement request body carries the stored user id and token.
     */
    private HashMap<String, Object> setnewBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(HomeActivity.this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(HomeActivity.this, "TOKEN"));

        Log.e("body4", body.get("user_id") + "");
        return body;
    }

    /**
     * Asks whether to show the platform announcement. Code 0 opens the popup, other codes do
     * nothing, and a failed call shows a connection toast.
     */
    private void show_istankuang() {
        Call<Object> call = RetrofitFactory.getInstance().is_tankaung(setnewBody());
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                if (response.isSuccessful()) {
                    IstankuangBeen data = gson.fromJson(gson.toJson(response.body()), new TypeToken<IstankuangBeen>() {
                    }.getType());
                    if (data.getCode() == 0) {
                        has_order_kuang("平台通知");
                    }


                }

            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                toast("网络无法连接，请稍后重试");

            }
        });

    }

    /**
     * Shows the announcement popup with the given title. Both action views close it and open the
     * same page in the browser via ACTION_VIEW; the cancel view only closes it.
     */
    private void has_order_kuang(String title) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popup_announcement, null);
        MypopupWindowDialog mMyDialog = new MypopupWindowDialog(mcontext, 0, 0, view, R.style.DialogTheme);
        mMyDialog.setCancelable(true);

        mMyDialog.show();

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_tishiContent = (TextView) view.findViewById(R.id.tv_tishiContent);
        TextView tv_gotoweb = (TextView) view.findViewById(R.id.tv_gotoweb);
        TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
        TextView tv_rightgo = (TextView) view.findViewById(R.id.tv_rightgo);
        tv_title.setText(title);

        tv_rightgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMyDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://admin.shop.example/down");
                intent.setData(content_url);
                startActivity(intent);
            }
        });

        tv_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mMyDialog.dismiss();

            }
        });
        tv_gotoweb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mMyDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse("https://admin.shop.example/down");
                intent.setData(content_url);
                startActivity(intent);
            }
        });

    }

    /**
     * Version check body: sends the app's version string under the "banben" key.
     */
    private HashMap<String, Object> setUpdataBean() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("banben", "2.2.4");
        return body;
    }

    /**
     * Sends the version check. A code of 1 shows a dialog that cannot be cancelled by touch or
     * back, with the new version and its change log. "Update now" opens a web page in the browser,
     * and "cancel" just closes the dialog. A JSON parse error is printed and shows nothing.
     */
    private void updata() {
        Call<Object> call = RetrofitFactory.getInstance().updata(setUpdataBean());
        call.enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                try {
                    JSONObject jsonObject = new JSONObject(gson.toJson(response.body()));
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        UpdataBean updataBean = gson.fromJson(gson.toJson(response.body()), UpdataBean.class);
                        new AlertDialog.Builder(HomeActivity.this).setIcon(R.mipmap.icon).setTitle("是否升级到" + updataBean.getData().getBenban() +
                                "版本？").setMessage(updataBean.getData().getRizhi())
                                .setCancelable(false)
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).setPositiveButton("立即更新",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        Intent intent = new Intent();
                                        intent.setAction("android.intent.action.VIEW");
                                        Uri content_url = Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.shopping.mall.kuayu&from=singlemessage");
                                        intent.setData(content_url);
                                        startActivity(intent);


                                    }
                                }).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });

    }

    /**
     * Back must be pressed twice within two seconds to quit. For example, with longexitTime 0 a
     * press at 10000 ms shows the toast and stores 10000; a press at 11500 ms (1500 ≤ 2000)
     * finishes and kills the process; a press at 12500 ms instead (2500 > 2000) shows the toast
     * again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isflag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - longexitTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                longexitTime = System.currentTimeMillis();
            } else {
                finish();
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            // Returning true for back consumes the key, so the default back handling never
            // finishes the activity on its own. All other keys go to super.
            isflag = true;
        } else {
            isflag = super.onKeyDown(keyCode, event);
        }
        return isflag;
    }


}
