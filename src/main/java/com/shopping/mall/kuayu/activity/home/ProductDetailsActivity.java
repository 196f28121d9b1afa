/*
 * Shows one product's details, loaded by the goods id in the launching intent's "id" extra, and
 * lets the user pick specs, set a quantity, add to cart, buy, collect or share the product. Every
 * NoHttp request goes through the single onResponseListener, which branches on the what code: 17
 * details, 18 collect, 20 add to cart, 29 cart count, 101 buy. The details response fills
 * getGoodsinfoAndroid, and the popups, store link and share picks need it before they act.
 * FilterSpecAdapter and the purchase popup share selectFilterMap, selectGoodPrice and shopprice,
 * so a tag tap sets the spec key that add_cart and right_buy later send.
 */
package com.shopping.mall.kuayu.activity.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shopping.mall.kuayu.MainActivity;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.LogActivity;
import com.shopping.mall.kuayu.activity.newactivity.FanyeActivity;
import com.shopping.mall.kuayu.activity.shopcar.ShopCarBuyActivity;
import com.shopping.mall.kuayu.activity.usercenter.GoodsReceiptActivity;
import com.shopping.mall.kuayu.adapter.GliHomePicHAdapter;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.ChanModel;
import com.shopping.mall.kuayu.model.CheboxModel;
import com.shopping.mall.kuayu.model.GetCartNum;
import com.shopping.mall.kuayu.model.GetGoodsinfoAndroid;
import com.shopping.mall.kuayu.model.bean.MyAddress;
import com.shopping.mall.kuayu.model.bean.SuccessBeen;
import com.shopping.mall.kuayu.model.data.GetGoodsinfoAndroidDataGoodsGoodsImagesList;
import com.shopping.mall.kuayu.model.data.GetGoodsinfoAndroidDataSpecGoodsPrice;
import com.shopping.mall.kuayu.model.data.GetGoodsinfoAndroidDatafilterSpec;
import com.shopping.mall.kuayu.model.data.GetGoodsinfoAndroidDatafilterSpecList;
import com.shopping.mall.kuayu.utils.ActivityManager;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.LocationHelper;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.ToastUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.shopping.mall.kuayu.utils.WindowManagerUtils;
import com.shopping.mall.kuayu.view.viewpager.BadgeView;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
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
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/*
商品详情：根据商品id，解析出商品详情。
* */
public class ProductDetailsActivity extends BaseActivity {

    /**
     * Image carousel. It is refilled with the goods image URLs after each details load, and
     * clicking a page opens the full image viewer.
     */
    @BindView(R.id.banner)
    Banner mBanner;

    @BindView(R.id.te_produce_name)
    TextView te_produce_name;
    @BindView(R.id.te_produce_news_ptice)
    TextView te_produce_news_ptice;
    @BindView(R.id.te_produce_old_ptice)
    TextView te_produce_old_ptice;
    @BindView(R.id.te_sale_num)
    TextView te_sale_num;
    @BindView(R.id.te_yunfei_price)
    TextView te_yunfei_price;
    /**
     * Spec list on the page itself. It keeps the adapter made in initViews even after
     * showPopupWindow replaces the filterSpecAdapter field, and both adapters read the same
     * filter_spec list.
     */
    @BindView(R.id.recy_type_name)
    SwipeMenuRecyclerView recy_type_name;
    @BindView(R.id.te_shop_name)
    TextView te_shop_name;
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    @BindView(R.id.te_produce_dream_num)
    TextView te_produce_dream_num;//商品提供的增值的积分。
    @BindView(R.id.tv_goods_fits_num)
    TextView tv_goods_fits_num;    //商品数量。
    /**
     * Shows quantity times unit price: index 2 with shopprice 10.5 gives "21.0元". A matched spec
     * tap instead sets it to that spec's raw price text.
     */
    @BindView(R.id.btn_bottomm_1)
    Button btn_bottomm_1;        //商品价格
    @BindView(R.id.btn_user_shop_car)
    Button btn_user_shop_car;
    @BindView(R.id.btn_rightbuy)
    Button btn_rightbuy;
    //商品总的 图片地址
    List<String> bannerList = new ArrayList<>();
    /**
     * Raw list that points at bannerList after each details load, so it is the same object and not
     * a copy. The banner click handler reads it, and it stays null until the first details
     * response is parsed.
     */
    List imagelist;

    @BindView(R.id.imag_button_close)
    Button imag_button_close;    //关闭当前页面返回的按钮。
    @BindView(R.id.iv_goods_fits_reduce)
    Button iv_goods_fits_reduce;  //减少数量的按钮
    @BindView(R.id.iv_goods_fits_add)
    Button iv_goods_fits_add;    //添加数量的按钮
    @BindView(R.id.btn_view_top_send)
    Button imag_button_send;
    @BindView(R.id.iv_pimage)
    ImageView iv_pimage;

    /**
     * Quantity counter on the page, shown in tv_goods_fits_num. onNewIntent and a matched spec tap
     * reset it to 1. The cart and buy requests send the popup's tv_number instead of this value.
     */
    int index = 1;
    List<CheboxModel> cheboxModels = new ArrayList<>();

    List<GetGoodsinfoAndroidDataGoodsGoodsImagesList> goods_images_list;
    /**
     * Spec groups of the current goods. The same list object is handed to every FilterSpecAdapter,
     * so clearing and refilling it in the details branch changes what both spec lists read.
     */
    List<GetGoodsinfoAndroidDatafilterSpec> filter_spec;
    /**
     * Parsed details response. It is null before the first load and after a response whose code is
     * not "0". showPopupWindow, canshu_showPopupWindow, the store link and share picks do nothing
     * while it is null, and onResume refetches the details in that case.
     */
    GetGoodsinfoAndroid getGoodsinfoAndroid;
    CheboxModel cheboxModel;
    private UMShareListener mShareListener;
    /**
     * Share board built by share() once the share link arrives. The share button does nothing
     * while it is null, and onNewIntent clears it so the previous product's link is not offered.
     */
    private ShareAction mShareAction;

    /**
     * Read from the "isUserShop" extra. When it is true, the cart button reads "暂不支持" and the
     * popup's add button ignores taps.
     */
    private boolean isUserShop;
    @BindView(R.id.re_shou_cang)
    RelativeLayout re_shou_cang;
    @BindView(R.id.re_kefu)
    RelativeLayout re_kefu;
    @BindView(R.id.re_content_shop)
    RelativeLayout re_content_shop;
    @BindView(R.id.re_content_commect)
    RelativeLayout re_content_commect;
    @BindView(R.id.re_user_index)
    RelativeLayout re_user_index;
    @BindView(R.id.tv_guigeNum)
    TextView tv_guigeNum;

    private GridLayoutManager mLayoutManager;

    @BindView(R.id.recharge_rul_web_view)
    WebView recharge_rul_web_view;

    /**
     * Chosen item id per spec row, keyed by row position. As a TreeMap it iterates in row order,
     * so the joined key lists row 0 first: {0:"12", 1:"30"} gives "12_30". Only onNewIntent clears
     * it, so picks survive closing and reopening the popup.
     */
    private Map<Integer, String> selectFilterMap;
    /**
     * Price entry whose key matched the current picks; add_cart and right_buy send its key as
     * goods_spec. It is nulled by the popup's close icon, by a successful add to cart and by a new
     * intent. The popup buttons refuse to go on while it is null and the goods have spec groups.
     */
    private GetGoodsinfoAndroidDataSpecGoodsPrice selectGoodPrice;
    /**
     * Points at the adapter most recently created, first by initViews and then by each
     * showPopupWindow call.
     */
    FilterSpecAdapter filterSpecAdapter;
    @BindView(R.id.rl_fuwu)
    RelativeLayout rl_fuwu;
    @BindView(R.id.re_dddd)
    RelativeLayout re_dddd;
    @BindView(R.id.rl_canshu)
    RelativeLayout rl_canshu;
    @BindView(R.id.rl_guige)
    RelativeLayout rl_guige;


    /**
     * Views of the latest purchase popup. showPopupWindow assigns them each time it inflates the
     * popup, and they are null before the first call. The tag handler, add_cart and right_buy read
     * them, so they always refer to the most recently built popup.
     */
    ImageView iv_head_image;
    TextView tv_number;
    private TextView tv_popup_price, tv_kucun;
    private TextView tv_guige1, tv_guige2;
    TextView tv_pingpai, tv_color, tv_chicun, tv_kuanshi;
    private RecyclerView rv_guige1, rv_guige2;
    private TextView tv_xz;
    /**
     * One field per popup kind. Each show call replaces the field with a new PopupWindow, and the
     * close handlers dismiss whichever window the field holds at that moment.
     */
    PopupWindow popupWindow, popupWindow2, popupWindow3;
    /**
     * Cart count badge. The cart-count branch replaces it on every response after detaching the
     * previous one from its target.
     */
    BadgeView badgeViewPolicy;
    int tagData = 0;

    /**
     * Turns Retrofit's untyped Object bodies back into JSON text before they are read as MyAddress
     * or as a JSONObject.
     */
    Gson gson = new Gson();

    /**
     * Unit price used for the bottom price line. It starts at 0.0, is set from shop_price on each
     * details load and is replaced by a matched spec price.
     */
    public double shopprice;

    /**
     * Total number of spec items across all groups. Each successful details load adds to it.
     */
    int datasize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(this);
        // With LOAD_NO_CACHE the description HTML is never served from the WebView
        // cache. JavaScript and DOM storage are enabled for that HTML.
        recharge_rul_web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        recharge_rul_web_view.getSettings().setJavaScriptEnabled(true);
        recharge_rul_web_view.getSettings().setDomStorageEnabled(true);
        recharge_rul_web_view.getSettings().setDatabaseEnabled(true);
        selectFilterMap = new TreeMap<>();
        initViews();
        initEvents();
        // The details (17), cart count (29) and share link requests are sent one after another,
        // and their responses arrive independently. share() can therefore run before or after the
        // details are parsed, which is why its pick handler checks getGoodsinfoAndroid.
        get_goodsinfo_android();
        get_cart_num();

        getShareUrl();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because every request reads the goods id from getIntent(). Without
        // it the previous product would be loaded again. The fields read from the extras, the
        // share link, the spec choices, the counter and the bottom price are reset before the new
        // details arrive.
        setIntent(intent);
        goods_id = intent.getStringExtra("id");
        isUserShop = intent.getBooleanExtra("isUserShop", false);
        btn_user_shop_car.setText(isUserShop ? "暂不支持" : "加入购物车");
        selectFilterMap.clear();
        selectGoodPrice = null;
        btn_bottomm_1.setText("0" + "元");
        index = 1;
        tv_goods_fits_num.setText(String.valueOf(index));
        get_goodsinfo_android();
        mShareAction = null;
        getShareUrl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On first start getGoodsinfoAndroid is normally still null here, so a second details
        // request is queued. Later resumes refetch only when the last load failed or returned a
        // code other than "0". The cart count is refreshed on every resume.
        if (getGoodsinfoAndroid == null)
            get_goodsinfo_android();
        get_cart_num();
    }

    @Override
    protected void initViews() {
        // The extras are read here for the first intent. onNewIntent reads them again for later
        // ones.
        isUserShop = getIntent().getBooleanExtra("isUserShop", false);
        goods_id = getIntent().getStringExtra("id");
        if (isUserShop){
            btn_user_shop_car.setText("暂不支持");
        }
        te_sendmessage_title.setText(getString(R.string.str_produce_title));
        imag_button_send.setText("分享");
        imag_button_send.setVisibility(View.VISIBLE);
        imag_button_send.setTextColor(Color.WHITE);
        imag_button_close.setVisibility(View.VISIBLE);
        Drawable drawable = getResources().getDrawable(R.mipmap.image_break);
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        imag_button_close.setCompoundDrawables(drawable, null, null, null);
        // A single-column grid, so each spec group takes a full row.
        mLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recy_type_name.setLayoutManager(mLayoutManager);
        goods_images_list = new ArrayList<>();
        filter_spec = new ArrayList<>();
        // The adapter wraps filter_spec directly. The details branch refills that list and calls
        // notifyDataSetChanged rather than making a new adapter.
        filterSpecAdapter = new FilterSpecAdapter(filter_spec, context);
        recy_type_name.setAdapter(filterSpecAdapter);
        tv_goods_fits_num.setText(String.valueOf(index));

        //设置Banner的基本属性
        mBanner.setBannerStyle(2);
        // The banner moves to the next page every 5000 ms.
        mBanner.setDelayTime(5000);
        mBanner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Only String paths are loaded. Any other path type leaves the ImageView as it is.
                if (path instanceof String) {
                    Glide.with(ProductDetailsActivity.this)
                            .load(path)
                            .into(imageView);
                }
            }
        });

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // imagelist is null until a details response is parsed, and empty when the goods
                // have no images. In both cases a toast is shown instead of opening the viewer.
                if (imagelist == null || imagelist.size() <= 0) {
                    ToastUtil.showText(ProductDetailsActivity.this, "暂无图片");
                } else {
                    // The list holds the image URL strings, which are copied into an array for the
                    // "imgslist" extra. The viewer is told to start at "page" "1".
                    String[] arr = (String[]) imagelist.toArray(new String[imagelist.size()]);

                    Intent intent_fanye = new Intent(ProductDetailsActivity.this, FanyeActivity.class);
                    intent_fanye.putExtra("page", "1");
                    intent_fanye.putExtra("imgslist", arr);
                    startActivity(intent_fanye);
                }

            }
        });
    }

    @Override
    protected void initEvents() {
        imag_button_close.setOnClickListener(this); // 关闭当前页面。
        iv_goods_fits_reduce.setOnClickListener(this);  // 减少商品的数量
        iv_goods_fits_add.setOnClickListener(this);   //添加商品数量
        btn_user_shop_car.setOnClickListener(this);
        re_content_shop.setOnClickListener(this);
        btn_rightbuy.setOnClickListener(this);
        re_shou_cang.setOnClickListener(this);
        re_user_index.setOnClickListener(this);
        re_kefu.setOnClickListener(this);
        re_content_commect.setOnClickListener(this);
        imag_button_send.setOnClickListener(this);

        // rl_guige is not registered here. The details branch gives it a listener that depends on
        // whether the goods have spec groups.
        rl_fuwu.setOnClickListener(this);
        rl_canshu.setOnClickListener(this);
    }

    String goods_id = "0";
    String key = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imag_button_close:
                defaultFinish();
                break;
            case R.id.iv_goods_fits_reduce: // 减少数量的 按钮被点击了
                // Only a value below 0 is rejected. From 1 the counter goes to 0 and the price
                // line shows "0.0元"; one more tap takes it to -1, which resets it to 1 with a
                // toast.
                index--;
                if (index < 0) {
                    index = 1;
                    tv_goods_fits_num.setText(String.valueOf(index));
                    toast("不能再少了额");
                } else {
                    // The price line is rewritten on every tap, because String.valueOf of a double
                    // is never empty. Before the details arrive, shopprice is 0.0.
                    if (!TextUtils.isEmpty(String.valueOf(shopprice)))
                        btn_bottomm_1.setText(index * shopprice + "元");
                    tv_goods_fits_num.setText(String.valueOf(index));
                }
                break;
            case R.id.iv_goods_fits_add:    //  添加数量的按钮。
                // No upper bound is applied to the page counter. checkNum only shows the new
                // index.
                index++;
                checkNum(index);
                if (!TextUtils.isEmpty(String.valueOf(shopprice)))
                    btn_bottomm_1.setText(index * shopprice + "元");
                break;
            case R.id.btn_view_top_send:    // 点击分享。
                if (mShareAction != null)
                    mShareAction.open();
                break;
            case R.id.btn_user_shop_car:
                // Goods id "8" or "8.0" is refused for the cart before the popup opens. The
                // details branch also gives this id a fixed coupon line instead of the integral
                // text.
                if (goods_id.equals("8")||goods_id.equals("8.0")){
                    toast("该商品暂不能加入购物车！");
                    return;
                }
                // Type 2 shows the add/buy row of the purchase popup.
                showPopupWindow(2);
                break;
            case R.id.btn_rightbuy:
                // Type 1 shows only the confirm button. Its handler runs the login, quantity and
                // spec checks, then the address lookup that leads to right_buy.
                showPopupWindow(1);
                break;
            case R.id.re_shou_cang:
                collect_goods();
                break;
            case R.id.re_user_index:
                Intent intent = new Intent(ProductDetailsActivity.this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.re_content_commect:
                toast("功能正在完善中...");
                break;
            case R.id.re_content_shop:
                // Does nothing until a details response is parsed. A null or empty supplier name
                // means the goods belong to the default store, and no store page is opened.
                if (getGoodsinfoAndroid == null) {
                    break;
                }
                if (getGoodsinfoAndroid.getData().getGoods().getSupplier_name() == null || getGoodsinfoAndroid.getData().getGoods().getSupplier_name().isEmpty()){
                    toast("此产品暂属于示例百货所有");
                }else {
                    Intent intentShop = new Intent(this, UserShopSotreActivity.class);
                    // The store screen receives the supplier id and name as extras.
                    intentShop.putExtra("Supplier_id", getGoodsinfoAndroid.getData().getGoods().getSupplier_id());
                    intentShop.putExtra("Supplier_name", getGoodsinfoAndroid.getData().getGoods().getSupplier_name());
                    startActivity(intentShop);
                }
                break;
            case R.id.re_kefu:
                toast("功能正在完善中...");
                break;
            case R.id.rl_canshu:
                canshu_showPopupWindow();
                break;
            case R.id.rl_fuwu:
                fuwu_showPopupWindow();
                break;
        }
    }


    //    分享链接的方法。
    private void share() {
        mShareListener = new CustomShareListener(this);
        // Four platforms are listed on the board, and the board appears only when the share button
        // calls open(). The actual share is a second ShareAction, built for each pick with the
        // link held in key.
        mShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // The thumbnail is always the bundled default image, never a goods image.
                        UMImage image = new UMImage(ProductDetailsActivity.this, R.drawable.newky_defaultimg);

                        UMWeb web = new UMWeb(key);
                        // Title and description both use the goods name, so a pick before the
                        // details response is parsed does nothing.
                        if (getGoodsinfoAndroid == null) {
                            return;
                        }
                        web.setTitle(getGoodsinfoAndroid.getData().getGoods().getGoods_name());//标题
                        web.setThumb(image);  //缩略图
                        web.setDescription(getGoodsinfoAndroid.getData().getGoods().getGoods_name());//描述
                        new ShareAction(ProductDetailsActivity.this).withMedia(web)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });

    }

    /**
     * Static, holding the activity only through a WeakReference, so the share SDK's callback does
     * not keep the activity alive. get() returns null once the activity has been collected.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<ProductDetailsActivity> mActivity;

        private CustomShareListener(ProductDetailsActivity activity) {
            mActivity = new WeakReference(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WEIXIN_FAVORITE is matched by its enum name and gets its own success text.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // Platforms in this list get no success toast; any other platform does.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The same exclusion list applies to failures. For the other platforms a failure toast
            // is shown and the throwable's message is logged when present.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancel toast is shown for every platform, with no exclusion list.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so the share SDK receives the outcome of the screens it
        // started for sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The share board is closed on a configuration change.
        if (mShareAction != null)
            mShareAction.close();
    }

    /**
     * 加入购物车的接口请求的方法
     */
    private void add_cart() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.ADD_CART, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.goods_id, getIntent().getStringExtra("id"));
            // The goods id comes from the current intent and the quantity from the popup's
            // tv_number. This must run after showPopupWindow has assigned tv_number, and the page
            // counter index is not sent.
            request.add(PostData.goods_num, tv_number.getText().toString().trim());
            if (selectGoodPrice != null) {
                // Without a matched spec no goods_spec is sent. The add button blocks that case
                // when the goods have spec groups.
                request.add(PostData.goods_spec, selectGoodPrice.getKey());
            }
            // Both timeouts are 6000 ms, as in every NoHttp request in this class.
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            // What code 20 routes the response to the add-to-cart branch. On code "0" that branch
            // dismisses the popup and clears selectGoodPrice.
            requestQueue.add(20, request, onResponseListener);
        }
    }

    private HashMap<String, Object> setBody() {
        // user_id and token from preferences, sent as the body of the address lookup.
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(this, "USER_ID"));
        body.put("token", SharePreferencesUtil.getStr(this, "TOKEN"));
        return body;
    }

    public void showmyaddress() {
        RetrofitFactory.getInstance().post_showMyaddress(setBody()).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                // Only a successful HTTP response is read. Failures and unsuccessful responses end
                // silently, with no toast and no purchase.
                if (response.isSuccessful()) {
                    // The untyped body is serialized back to JSON with Gson and read as MyAddress.
                    MyAddress myAddress = gson.fromJson(gson.toJson(response.body()), new TypeToken<MyAddress>() {
                    }.getType());
                    Log.e("sexi", "" + myAddress.data.size());
                    // At least one saved address goes on to right_buy. With none, a dialog is
                    // shown; it is built once and reused on later calls, and its positive button
                    // opens the address screen.
                    if (myAddress.data.size() > 0) {
                        right_buy();
                    } else {
                        if (comfirmDialog == null) {
                            comfirmDialog = new AlertDialog.Builder(ProductDetailsActivity.this)
                                    .setTitle("温馨提示")
                                    .setIcon(R.drawable.ky_address)
                                    .setMessage("请先完善收货地址额")
                                    .setNegativeButton("不了", null)
                                    .setPositiveButton("立即完善", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Intent intent = new Intent(ProductDetailsActivity.this, GoodsReceiptActivity.class);
                                            startActivity(intent);

                                        }
                                    }).create();
                        }
                        comfirmDialog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {

            }
        });
    }

    //立即购买的接口请求方法。
    private void right_buy() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.RIGHTBUY2, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.goods_id, getIntent().getStringExtra("id"));
            request.add(PostData.goods_num, tv_number.getText().toString().trim());
            // Unlike add_cart, this request also carries the token.
            request.add(PostData.token, SharePreferencesUtil.getStr(this, "TOKEN"));
            if (selectGoodPrice != null) {
                request.add(PostData.goods_spec, selectGoodPrice.getKey());
            }
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            // Code 101 routes to the branch that opens ShopCarBuyActivity with "right"="go" and
            // goods_id when the body's integer code is 0.
            requestQueue.add(101, request, onResponseListener);
        }
    }

    private void checkNum(int CheckIndex) {
        // Shows the field index. The argument is not read.
        tv_goods_fits_num.setText(String.valueOf(index));
    }


    /**
     * 获取商品详情的接口请求方法。
     */
    private void get_goodsinfo_android() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_GOODS_INFO_ANDROID, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.goods_id, getIntent().getStringExtra("id"));
            Log.e("good_id", getIntent().getStringExtra("id") + "===" + SharePreferencesUtil.getStr(this, "USER_ID"));
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            // Code 17 routes the response to the details branch, which fills every view on the
            // page.
            requestQueue.add(17, request, onResponseListener);
        }
    }

    /**
     * 收藏商品的接口请求的方法
     */
    private void collect_goods() {
        if (!ConsUtils.isNetworkConnected(context)) {
            toast(getString(R.string.str_no_network));
        } else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.COLLECT_GOODS, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.add(PostData.goods_id, getIntent().getStringExtra("id"));
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            // Code 18: on success the branch shows the message and calls onResume, which refetches
            // the cart count and, when nothing is loaded, the details.
            requestQueue.add(18, request, onResponseListener);
        }
    }

    /**
     * 获取购物车数量的接口请求方法。
     */
    private void get_cart_num() {
        // Unlike the other requests, this one shows a plain Toast when offline and creates no
        // WaitDialog. Its response is handled under code 29.
        if (!ConsUtils.isNetworkConnected(this)) {
            Toast.makeText(this, getString(R.string.str_no_network), Toast.LENGTH_SHORT).show();
        } else {
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_CART_NUM, RequestMethod.POST);
            request.add(PostData.user_id, SharePreferencesUtil.getStr(this, "USER_ID"));
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(29, request, onResponseListener);
        }
    }


    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            // Every request, including the cart count, shows the loading dialog here; onFinish
            // hides it again.
            DialogUtils.showDialog(ProductDetailsActivity.this, "加载中...");
        }

        @Override
        public void onSucceed(int what, Response<String> response) {

            //商品详情
            if (what == 17) {
                int responseCode = response.getHeaders().getResponseCode();//服务器响应码

                if (responseCode == 200 || responseCode == 200) {
                    // Everything below assumes the body parsed into a model with non-null data and
                    // goods, so any other code (such as goods taken off the shelves) only shows the
                    // message and leaves the details unloaded.
                    getGoodsinfoAndroid = json.fromJson(response.get().toString(), GetGoodsinfoAndroid.class);
                    if (!"0".equals(getGoodsinfoAndroid.getCode())) {
                        toast(getGoodsinfoAndroid.getMsg());
                        getGoodsinfoAndroid = null;
                        return;
                    }

                    // bannerList is cleared and refilled with each image URL in list order, then
                    // handed to the banner. The image list in the response must be non-null.
                    bannerList.clear();
                    if ("0".equals(getGoodsinfoAndroid.getCode())){
                        for (int i = 0; i < getGoodsinfoAndroid.getData().getGoods().getGoods_images_list().size(); i++) {
                            bannerList.add(getGoodsinfoAndroid.getData().getGoods().getGoods_images_list().get(i).getImage_url());
                        }
                        mBanner.update(bannerList);
                    }
                    // imagelist becomes the same list object, so a later clear also empties what
                    // the click handler reads.
                    imagelist = bannerList;



                    te_produce_dream_num.setVisibility(View.VISIBLE);


                    // A non-null, non-empty original_img is loaded with all versions kept in the
                    // disk cache. Otherwise the bundled app icon is shown, and the error drawable
                    // covers a failed load.
                    if (getGoodsinfoAndroid.getData().getGoods().getOriginal_img() != null && !getGoodsinfoAndroid.getData().getGoods().getOriginal_img().isEmpty() && !getGoodsinfoAndroid.getData().getGoods().getOriginal_img().equals("")) {
                        Glide.with(context).load(getGoodsinfoAndroid.getData().getGoods().getOriginal_img()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.newky_defaultimg).transform(new GlideRoundTransform(context, 5)).into(iv_pimage);
                    } else {
                        Glide.with(context).load(R.mipmap.icon).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.newky_defaultimg).transform(new GlideRoundTransform(context, 5)).into(iv_pimage);
                    }

                    // The count shown comes from the first spec group only: groups of 3 colours
                    // and 2 sizes show 3. The listener on rl_guige is replaced on every load and
                    // either opens popup type 3 or only shows a toast.
                    if (getGoodsinfoAndroid.getData().getFilter_spec() != null && getGoodsinfoAndroid.getData().getFilter_spec().size() > 0){
                        tv_guigeNum.setText("共有" + getGoodsinfoAndroid.getData().getFilter_spec().get(0).getList().size() + "种规格供您选择");
                        rl_guige.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showPopupWindow(3);
                            }
                        });
                    }else {
                        tv_guigeNum.setText("该商品暂无规格");
                        rl_guige.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                toast("该商品暂无规格额");
                            }
                        });
                    }


                    te_produce_name.setText(getGoodsinfoAndroid.getData().getGoods().getGoods_name());
                    // The price text is shop_price as received. The font is loaded from assets
                    // again on every load.
                    te_produce_news_ptice.setText("" + getGoodsinfoAndroid.getData().getGoods().getShop_price()); //商品、会员价
                    te_produce_news_ptice.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));

                    // max_exchange_integral must be integer text when it is non-empty; a value
                    // such as "12.5" makes parseInt throw.
                    if (!TextUtils.isEmpty(getGoodsinfoAndroid.getData().getGoods().getMax_exchange_integral())){
                     //商品提供的 增值积分
                        if (goods_id.equals("8")|| goods_id.equals("8.0")){
                            te_produce_dream_num.setText("优惠券可抵扣99元");
                        }else {
                            te_produce_dream_num.setText("增值积分可抵扣" + Integer.parseInt(getGoodsinfoAndroid.getData().getGoods().getMax_exchange_integral()) +"元");
                        }
                    }

                    // shop_price must be numeric text here, since Double.valueOf throws on null or
                    // text like "abc". A later spec choice overwrites shopprice through
                    // convertDouble.
                    shopprice = Double.valueOf(getGoodsinfoAndroid.getData().getGoods().getShop_price());
                    te_produce_old_ptice.setText("￥"+ getGoodsinfoAndroid.getData().getGoods().getMarket_price()); // 原价
                    te_produce_old_ptice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    te_produce_old_ptice.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS.TTF"));

                    te_sale_num.setText("已有" + getGoodsinfoAndroid.getData().getGoods().getSales_sum() + "人付款"); //销量
                    te_yunfei_price.setText("运费￥" + getGoodsinfoAndroid.getData().getGoods().getPostage() + "元");  //运费
                    // The shared list is cleared on every load, and the page's spec list is told
                    // to redraw whether or not new specs were added.
                    filter_spec.clear();
                    if (getGoodsinfoAndroid.getData().getFilter_spec() != null && getGoodsinfoAndroid.getData().getFilter_spec().size() > 0) {
                        filter_spec.addAll(getGoodsinfoAndroid.getData().getFilter_spec());
                    }
                    //商品规格。
                    recy_type_name.getAdapter().notifyDataSetChanged();

                    // A missing supplier name shows the default store label, matching the store
                    // click handler, which then opens no store page.
                    if (getGoodsinfoAndroid.getData().getGoods().getSupplier_name() == null || getGoodsinfoAndroid.getData().getGoods().getSupplier_name().isEmpty()){
                        te_shop_name.setText("店铺名：示例百货");
                    }else {
                        te_shop_name.setText("店铺名：" + getGoodsinfoAndroid.getData().getGoods().getSupplier_name()); // 供应商名字
                    }

                    // goods_content is loaded as an HTML string, with the charset named in the
                    // MIME type and no separate encoding argument.
                    recharge_rul_web_view.loadData(getGoodsinfoAndroid.getData().getGoods().getGoods_content(), "text/html;charset=UTF-8", null);
                    Log.e("url", getGoodsinfoAndroid.getData().getGoods().getGoods_content());
                    // datasize gets one for each item in every group. The loop condition also
                    // covers a null spec list.
                    for (int i = 0; getGoodsinfoAndroid.getData().getFilter_spec() != null && i < getGoodsinfoAndroid.getData().getFilter_spec().size(); i++) {
                        for (int j = 0; j < getGoodsinfoAndroid.getData().getFilter_spec().get(i).getList().size(); j++) {
                            datasize++;
                        }
                    }
                }
            }else if (what == 101) {
                int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                if (responseCode == 200 || responseCode == 200) {
                    // The buy response is read as SuccessBeen, whose code is compared as an int.
                    // The other branches compare the string "0".
                    SuccessBeen chanModel = json.fromJson(response.get().toString(), SuccessBeen.class);
                    if (chanModel.getCode() == 0) {
                        Intent intent = new Intent(ProductDetailsActivity.this, ShopCarBuyActivity.class);
                        intent.putExtra("right", "go");
                        intent.putExtra("goods_id", goods_id);
                        startActivity(intent);
                    } else {
                        toast(chanModel.getMsg());
                    }
                }
            }else if (what == 18) { // 收藏商品
                int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                if (responseCode == 200 || responseCode == 200) {
                    ChanModel chanModel = json.fromJson(response.get().toString(), ChanModel.class);
                    if ("0".equals(chanModel.getCode())) {
                        toast(chanModel.getMsg());
                        // Calling onResume directly re-runs its refresh: the cart count, plus the
                        // details if none are loaded.
                        onResume();
                    } else {
                        toast(chanModel.getMsg());
                    }
                }
            } else if (what == 20) { // 加入购物车
                int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                if (responseCode == 200 || responseCode == 200) {
                    ChanModel chanModel = json.fromJson(response.get().toString(), ChanModel.class);
                    if ("0".equals(chanModel.getCode())) {
                        // popupWindow is set here because add_cart is only reached from the
                        // purchase popup's add button.
                        popupWindow.dismiss();
                        // With selectGoodPrice cleared, the next add or buy needs a fresh matched
                        // pick when the goods have spec groups. selectFilterMap keeps its entries,
                        // so that pick is joined with the earlier ones.
                        selectGoodPrice = null;
                        ToastUtil.showToastWithImageAndText(context, "加入购物车成功！", R.drawable.newky_addcart, 500);
                    } else {
                        toast(chanModel.getMsg());
                    }
                }
            } else if (what == 29) { // 得到购物车数量的接口。
                int responseCode = response.getHeaders().getResponseCode();//服务器响应码
                if (responseCode == 200 || responseCode == 200) {
                    GetCartNum chanModel = json.fromJson(response.get().toString(), GetCartNum.class);
                    if ("0".equals(chanModel.getCode())) {
                        // A cart count of "0" still sets count 1, but with a white background, and
                        // is not shown. Any other value must be integer text for parseInt. A new
                        // BadgeView is created on every response, shown over the cart button in
                        // place of the last one.
                        if (badgeViewPolicy != null) {
                            badgeViewPolicy.setTargetView(null);
                        }
                        if ("0".equals(chanModel.getData().getCart_num())) {
                            badgeViewPolicy = new BadgeView(ProductDetailsActivity.this);
                            badgeViewPolicy.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            badgeViewPolicy.setBadgeMargin(0, 0, 8, 0);
                            badgeViewPolicy.setBadgeCount(1);
                            badgeViewPolicy.setBackgroundColor(Color.WHITE);
                        } else {
                            badgeViewPolicy = new BadgeView(ProductDetailsActivity.this);
                            badgeViewPolicy.setBadgeGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            badgeViewPolicy.setBadgeMargin(0, 0, 8, 0);
                            badgeViewPolicy.setBadgeCount(Integer.parseInt(chanModel.getData().getCart_num()));
                            badgeViewPolicy.setTargetView(btn_user_shop_car);
                        }
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Each listed exception type only dismisses the dialog, and no message is shown. Other
            // exception types do nothing here, and onFinish dismisses the dialog in every case.
            Exception exception = response.getException();
            if (exception instanceof NetworkError) {// 网络不好
                DialogUtils.dismiss();

            } else if (exception instanceof TimeoutError) {// 请求超时
                DialogUtils.dismiss();

            } else if (exception instanceof UnKnownHostError) {// 找不到服务器
                DialogUtils.dismiss();

            } else if (exception instanceof URLError) {// URL是错的
                DialogUtils.dismiss();

            } else if (exception instanceof NotFoundCacheError) {
                // 这个异常只会在仅仅查找缓存时没有找到缓存时返回
                DialogUtils.dismiss();

            }
        }

        @Override
        public void onFinish(int what) {
            DialogUtils.dismiss();
        }
    };
    private HashMap<String, Object> setShareBody() {
        HashMap<String, Object> body = new HashMap<>();
        // The goods id again comes from the current intent, so the link is for whichever product
        // onNewIntent set last.
        body.put("goods_id", getIntent().getStringExtra("id"));
        body.put("user_id", SharePreferencesUtil.getStr(this, "USER_ID"));

        return body;
    }

    private void getShareUrl() {
        RetrofitFactory.getInstance().shareGoods(setShareBody()).enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                try {
                    // The untyped body is re-serialized with Gson so org.json can read it. Gson
                    // maps numbers in an Object body to doubles, so code arrives as 0.0 and getInt
                    // coerces it to 0. A null body becomes "null" and fails as a JSONException
                    // caught below.
                    JSONObject jsonObject = new JSONObject(gson.toJson(response.body()));
                    int code = jsonObject.getInt("code");
                    if(code == 0){
                        // data is read as a string and parsed again; for a nested object,
                        // getString returns its JSON text.
                        String data = jsonObject.getString("data");
                        JSONObject jsonObject1 = new JSONObject(data);
                        key = jsonObject1.getString("url");
                        // share() rebuilds the board after each link, so the share button always
                        // uses the newest key.
                        share();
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
     * 商品规格筛选
     */
    class FilterSpecAdapter extends SwipeMenuAdapter<FilterSpecAdapter.DefaultViewHolder> {

        /**
         * Null unless setOnItemClickListener is called. Once set, row clicks report the adapter
         * position through DefaultViewHolder.
         */
        private OnItemClickListener mOnItemClickListener;
        /**
         * Both lists are rebuilt on each bind, so they hold only the items of the row bound last.
         * The tag handlers read titles instead.
         */
        List<GetGoodsinfoAndroidDatafilterSpecList> spaceList;
        List<String> list;
        Context mcontext;
        GliHomePicHAdapter gliHomePicHAdapter;
        private GridLayoutManager mLayoutManager2;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        private List<GetGoodsinfoAndroidDatafilterSpec> titles;

        /**
         * Keeps the caller's list, so changes made to filter_spec show up after
         * notifyDataSetChanged.
         */
        public FilterSpecAdapter(List<GetGoodsinfoAndroidDatafilterSpec> titles, Context context) {
            this.titles = titles;
            mcontext = context;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_spec, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        @Override
        public void onBindViewHolder(final DefaultViewHolder holder, final int position) {

            holder.btn_type_name.setText(titles.get(position).getSpec());
            holder.setOnItemClickListener(mOnItemClickListener);

            list = new ArrayList<>();
            spaceList = new ArrayList<>();
            spaceList.addAll(titles.get(position).getList());
            for (int i = 0; i < titles.get(position).getList().size(); i++) {
                // Each tag string packs item text, spec id and item id as "item*spec_idxitem_id":
                // item "Red", spec 5 and item 12 give "Red*5x12".
                list.add(titles.get(position).getList().get(i).getItem()+"*"+titles.get(position).getList().get(i).getSpec_id()+"x"+titles.get(position).getList().get(i).getItem_id());
            }

            int size = list.size();
            String[] arr = list.toArray(new String[size]);

            holder.mFlowLayout.setAdapter(new TagAdapter<String>(arr)
            {
                @Override
                public View getView(FlowLayout parent, int position, String s)
                {
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.tv,
                            holder.mFlowLayout, false);
                    // Only the text before the first '*' is displayed, so an item text that itself
                    // contains '*' is shown cut off at that point.
                    tv.setText(s.substring(0,s.indexOf("*")));
                    return tv;
                }

            });
            holder.mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int flposition, FlowLayout parent) {
                    GetGoodsinfoAndroidDatafilterSpecList spec = null;
                    if (titles.get(position).getList() != null) {
                        // flposition indexes the group's list directly, in the same order the tags
                        // were built.
                        spec = titles.get(position).getList().get(flposition);
                    }
                    // The update below writes to iv_head_image, tv_xz, tv_popup_price and
                    // tv_kucun, which belong to the purchase popup. They are assigned only in
                    // showPopupWindow, so a tap on the page's list before that skips them.
                    if (spec != null) {
                        // A new pick in the same row replaces that row's entry, so the map holds
                        // at most one item per row.
                        selectFilterMap.put(position, spec.getItem_id());
                        StringBuffer productKeyBuffer = new StringBuffer();
                        // The key is compared with the price list after each appended id, not only
                        // once it is complete. Picks {0:"12", 1:"30"} test "12" and then "12_30",
                        // and a match on the longer key replaces one on the shorter.
                        for (String key : selectFilterMap.values()) {
                            if (!TextUtils.isEmpty(productKeyBuffer)) {
                                productKeyBuffer.append("_");
                            }
                            productKeyBuffer.append(key);
                            // While the popup's views exist, the header image is reloaded from
                            // original_img once for each appended id.
                            if (iv_head_image != null) {
                                Glide.with(context).load(getGoodsinfoAndroid.getData().getGoods().getOriginal_img())
                                        .placeholder(R.drawable.newky_defaultimg).error(R.drawable.newky_defaultimg).into(iv_head_image);
                            }
                            String productKey = productKeyBuffer.toString();
                            for (GetGoodsinfoAndroidDataSpecGoodsPrice specGoodsPrice : getGoodsinfoAndroid.getData().getSpec_goods_price()) {
                                if (productKey.equals(specGoodsPrice.getKey())) {
                                    // A match stores the combination for add_cart and right_buy
                                    // and takes its price as the new unit price. convertDouble
                                    // turns unparsable price text into 0.
                                    selectGoodPrice = specGoodsPrice;
                                    shopprice = convertDouble(selectGoodPrice.getPrice());
                                    btn_bottomm_1.setText(specGoodsPrice.getPrice() + "元");


                                    // Only the page counter is reset to 1. The popup's tv_number
                                    // keeps its value.
                                    index = 1;
                                    tv_goods_fits_num.setText("1");
                                    if (tv_xz != null) {
                                        // The popup line names the tapped item and the full
                                        // matched key, together with the city from LocationHelper.
                                        tv_xz.setText("配送至：" + LocationHelper.getInstance().getCity() + "，"+ "您已选择”" + spec.getItem() + "“，“" + specGoodsPrice.getKey() + "”");
                                        tv_popup_price.setText("￥" + specGoodsPrice.getPrice());
                                        tv_popup_price.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
                                        tv_kucun.setText("库存" + specGoodsPrice.getStore_count() + "件");
                                    }
                                    break;
                                }
                            }
                        }

                    }


                    // Returning true consumes the tap.
                    return true;
                }
            });
        }

        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            OnItemClickListener mOnItemClickListener;
            Button btn_type_name;
            TagFlowLayout mFlowLayout;


            public DefaultViewHolder(View itemView) {
                super(itemView);
                // The whole row is clickable, and its clicks go to onClick below.
                itemView.setOnClickListener(this);
                btn_type_name = (Button) itemView.findViewById(R.id.btn_type_name);
                mFlowLayout = (TagFlowLayout) itemView.findViewById(R.id.id_flowlayout);
            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is
                    // being removed or rebound.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }


    private double convertDouble(String price) {
        // Any parse failure, including a null price, leaves 0: "12.50" gives 12.5 and "abc" gives
        // 0.0.
        double d = 0;
        try {
            d = Double.valueOf(price);
        } catch (Exception e) {

        }
        return d;
    }

    /**
     * Created on the first empty address lookup and reused after that.
     */
    private AlertDialog comfirmDialog;

    //展示购买  属性
    private void showPopupWindow(int type) {
        // Builds a new purchase popup on every call, and does nothing until a details response is
        // parsed. Type 1 shows only the confirm button, type 2 the add/buy row, and type 3 the
        // add/buy row with its labels and backgrounds set.
        if (getGoodsinfoAndroid == null) {
            return;
        }
        View fq = LayoutInflater.from(this).inflate(R.layout.popup_shang_ping, null);
        ImageView iv_cuo = (ImageView) fq.findViewById(R.id.iv_cuo);
        // These assignments point the shared popup fields at this new popup. The spec tag handler,
        // add_cart and right_buy then use its views.
        iv_head_image = (ImageView) fq.findViewById(R.id.iv_head_image);
        tv_popup_price = (TextView) fq.findViewById(R.id.tv_price);
        tv_kucun = (TextView) fq.findViewById(R.id.tv_kucun);
        tv_xz = (TextView) fq.findViewById(R.id.tv_xz);
        TextView tv_jian = (TextView) fq.findViewById(R.id.tv_jian);
        TextView tv_jia = (TextView) fq.findViewById(R.id.tv_jia);
        tv_number = (TextView) fq.findViewById(R.id.tv_number);
        tv_guige1 = (TextView) fq.findViewById(R.id.tv_guige1);
        tv_guige2 = (TextView) fq.findViewById(R.id.tv_guige2);
        rv_guige1 = (RecyclerView) fq.findViewById(R.id.rv_guige1);
        rv_guige2 = (RecyclerView) fq.findViewById(R.id.rv_guige2);
        StaggeredGridLayoutManager manager=new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv_guige1.setLayoutManager(manager);
        // A fresh adapter over the same filter_spec list. It replaces the filterSpecAdapter field,
        // while the page list keeps its own adapter.
        filterSpecAdapter = new FilterSpecAdapter(filter_spec, context);
        rv_guige1.setAdapter(filterSpecAdapter);
        // The page counter text is refreshed here, but the popup's own counter tv_number is not
        // set.
        tv_goods_fits_num.setText(String.valueOf(index));

        rv_guige1.setNestedScrollingEnabled(false);
        rv_guige1.setFocusableInTouchMode(false);
        rv_guige2.setNestedScrollingEnabled(false);
        rv_guige2.setFocusableInTouchMode(false);
        // The header, price and stock start from the goods values, and a matched spec tap
        // overwrites them.
        Glide.with(this).load(getGoodsinfoAndroid.getData().getGoods().getOriginal_img()).placeholder(R.drawable.newky_defaultimg).error(R.drawable.newky_defaultimg).into(iv_head_image);
        tv_popup_price.setText("￥" + getGoodsinfoAndroid.getData().getGoods().getShop_price());
        tv_popup_price.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
        tv_kucun.setText("库存" + getGoodsinfoAndroid.getData().getGoods().getStore_count() + "件");
        // The selection hint depends on whether the goods have any spec groups.
        if (getGoodsinfoAndroid.getData().getFilter_spec() != null && getGoodsinfoAndroid.getData().getFilter_spec().size() > 0){
            tv_guige1.setText("请选择规格");
            tv_xz.setText("配送至：" + LocationHelper.getInstance().getCity() + "，"+ "请选择规格");
        }else{
            tv_guige1.setText("该商品暂无规格");
            tv_xz.setText("配送至：" + LocationHelper.getInstance().getCity());
        }
        Button btn_queding = (Button) fq.findViewById(R.id.btn_queding);
        LinearLayout ll_popup = (LinearLayout) fq.findViewById(R.id.ll_popup);
        Button btn_popup_add = (Button) fq.findViewById(R.id.btn_popup_add);
        Button btn_popup_buy = (Button) fq.findViewById(R.id.btn_popup_buy);
        if (type == 1) {
            btn_queding.setVisibility(View.VISIBLE);
            ll_popup.setVisibility(View.GONE);

        } else if (type == 2) {
            btn_queding.setVisibility(View.GONE);
            ll_popup.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            btn_queding.setVisibility(View.GONE);
            ll_popup.setVisibility(View.VISIBLE);
            btn_popup_add.setVisibility(View.VISIBLE);
            btn_popup_buy.setVisibility(View.VISIBLE);
            btn_popup_add.setText("加入购物车");
            btn_popup_add.setBackgroundResource(R.drawable.person_bottom_yuan);
            btn_popup_buy.setText("立即购买");
            btn_popup_buy.setBackgroundResource(R.drawable.person_top_yuan);
        }

        // setOnClickListener keeps one listener per view, so the anonymous listeners below replace
        // the activity set here for all three buttons.
        btn_popup_add.setOnClickListener(this);
        btn_popup_buy.setOnClickListener(this);
        btn_queding.setOnClickListener(this);
        btn_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a non-empty USER_ID; without one the user is sent to LogActivity. The
                // quantity must parse above 0 and, when the goods have spec groups, a spec must be
                // matched. Only then does showmyaddress run, which leads to right_buy.
                if(!TextUtils.isEmpty(SharePreferencesUtil.getStr(ProductDetailsActivity.this,"USER_ID"))){
                    if (Double.parseDouble(tv_number.getText().toString()) <= 0) {
                        ToastUtil.makeText(ProductDetailsActivity.this, "请选择商品数量额");
                        return;
                    }
                    if (getGoodsinfoAndroid != null && getGoodsinfoAndroid.getData() != null
                            && getGoodsinfoAndroid.getData().getFilter_spec() != null && getGoodsinfoAndroid.getData().getFilter_spec().size() > 0
                            && selectGoodPrice == null) {
                        toast("请选择商品的规格属性");
                        return;
                    }

                    showmyaddress();
                }else{
                    ToastUtil.makeText(ProductDetailsActivity.this, "请先登录后再购买！");
                    Intent intent = new Intent(ProductDetailsActivity.this, LogActivity.class);
                    startActivity(intent);
                }

            }
        });

        btn_popup_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login, quantity and spec checks and the same path to showmyaddress as the
                // confirm button.
                if(!TextUtils.isEmpty(SharePreferencesUtil.getStr(ProductDetailsActivity.this,"USER_ID"))){
                    if (Double.parseDouble(tv_number.getText().toString()) <= 0) {
                        ToastUtil.makeText(ProductDetailsActivity.this, "请选择商品数量额");
                        return;
                    }
                    if (getGoodsinfoAndroid != null && getGoodsinfoAndroid.getData() != null
                            && getGoodsinfoAndroid.getData().getFilter_spec() != null && getGoodsinfoAndroid.getData().getFilter_spec().size() > 0
                            && selectGoodPrice == null) {
                        toast("请选择商品的规格属性");
                        return;
                    }

                    showmyaddress();
                }else{
                    ToastUtil.makeText(ProductDetailsActivity.this, "请先登录后再购买！");
                    Intent intent = new Intent(ProductDetailsActivity.this, LogActivity.class);
                    startActivity(intent);
                }
            }
        });

        btn_popup_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For user-shop goods the tap does nothing. Otherwise there is no login or
                // quantity check: add_cart runs once a spec is matched, or at once when the goods
                // have no spec groups.
                if(!isUserShop) {
                    if (getGoodsinfoAndroid != null && getGoodsinfoAndroid.getData() != null
                            && getGoodsinfoAndroid.getData().getFilter_spec() != null && getGoodsinfoAndroid.getData().getFilter_spec().size() > 0
                            && selectGoodPrice == null) {
                        toast("请选择商品的规格属性");
                        return;
                    }
                    add_cart();
                }
            }
        });

        iv_cuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with the close icon clears the matched spec but leaves selectFilterMap
                // as it is. Dismissing by an outside touch leaves selectGoodPrice as well.
                popupWindow.dismiss();
                selectGoodPrice = null;
            }
        });
        tv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The increase is capped at store_count, which must be integer text. With a stock
                // of 5 the counter stops at 5, and further taps only show a toast.
                int number = Integer.parseInt(tv_number.getText().toString());
                if (number < Integer.parseInt(getGoodsinfoAndroid.getData().getGoods().getStore_count())) {
                    tv_number.setText("" + (number + 1));
                } else {
                    ToastUtil.showText(ProductDetailsActivity.this, "不能购买更多了");
                }
            }
        });
        tv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The decrease stops at 1.
                if (Integer.parseInt(tv_number.getText().toString()) == 1) {
                    ToastUtil.showText(ProductDetailsActivity.this, "不能购买更少了");
                } else {
                    tv_number.setText("" + (Integer.parseInt(tv_number.getText().toString()) - 1));
                }
            }
        });

        // Integer division happens first: a height of 1920 gives 1920 / 5 = 384, times 4 = 1536.
        int height = WindowManagerUtils.getHeight(this) / 5 * 4;
        popupWindow = new PopupWindow(fq, RelativeLayout.LayoutParams.MATCH_PARENT, height);
        // Dimming is applied to the window of ActivityManager's current activity, using alpha 0.5
        // and FLAG_DIM_BEHIND. onDismiss puts the alpha back to 1.0.
        WindowManager.LayoutParams lp = ActivityManager.getInstance().currentActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        ActivityManager.getInstance().currentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ActivityManager.getInstance().currentActivity().getWindow().setAttributes(lp);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ActivityManager.getInstance().currentActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                ActivityManager.getInstance().currentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ActivityManager.getInstance().currentActivity().getWindow().setAttributes(lp);
            }
        });

        popupWindow.showAtLocation(fq, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 服务
     */
    private void fuwu_showPopupWindow() {
        // Service popup, a fixed layout with a close button. It uses the same 4/5 height and 0.5
        // dim as the purchase popup and needs no loaded details.
        View fq = LayoutInflater.from(this).inflate(R.layout.layout_fuwu_popupwindow, null);
        Button btn_close = (Button) fq.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow2.dismiss();
            }
        });
        int height = WindowManagerUtils.getHeight(this) / 5 * 4;
        popupWindow2 = new PopupWindow(fq, RelativeLayout.LayoutParams.MATCH_PARENT, height);
        WindowManager.LayoutParams lp = ActivityManager.getInstance().currentActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        ActivityManager.getInstance().currentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ActivityManager.getInstance().currentActivity().getWindow().setAttributes(lp);
        popupWindow2.setTouchable(true);
        popupWindow2.setFocusable(true);
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setOutsideTouchable(true);
        popupWindow2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow2.update();
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ActivityManager.getInstance().currentActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                ActivityManager.getInstance().currentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ActivityManager.getInstance().currentActivity().getWindow().setAttributes(lp);
            }
        });

        popupWindow2.showAtLocation(fq, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 参数
     */
    private void canshu_showPopupWindow() {
        // Parameters popup, filled from the supplier name and the first spec group only. It does
        // nothing until a details response is parsed.
        if (getGoodsinfoAndroid == null) {
            return;
        }
        View fq = LayoutInflater.from(this).inflate(R.layout.popup_canshu_popupwindow, null);
        Button btn_close = (Button) fq.findViewById(R.id.btn_close);
        tv_pingpai = (TextView) fq.findViewById(R.id.tv_pingpai);
        tv_color = (TextView) fq.findViewById(R.id.tv_color);
        tv_chicun = (TextView) fq.findViewById(R.id.tv_chicun);
        tv_kuanshi = (TextView) fq.findViewById(R.id.tv_kuanshi);
        if (getGoodsinfoAndroid.getData().getGoods().getSupplier_name() != null && !getGoodsinfoAndroid.getData().getGoods().getSupplier_name().isEmpty()) {
            // The brand line shows the supplier name, or the default store name when the supplier
            // name is null or empty.
            tv_pingpai.setText("" + getGoodsinfoAndroid.getData().getGoods().getSupplier_name());
        } else {
            tv_pingpai.setText("示例百货");
        }
        if (getGoodsinfoAndroid.getData().getFilter_spec() != null && getGoodsinfoAndroid.getData().getFilter_spec().size() > 0) {
            // With two or more items in the first group, colour and style show the first two
            // followed by "等等", and size keeps its layout text. With a single item, all three show
            // it followed by "...". That branch reads item 0, so the first group must not be
            // empty.
            if (getGoodsinfoAndroid.getData().getFilter_spec().get(0).getList().size() >= 2) {
                tv_color.setText(getGoodsinfoAndroid.getData().getFilter_spec().get(0).getList().get(0).getItem() + "，" + getGoodsinfoAndroid.getData().getFilter_spec().get(0).getList().get(1).getItem() + "等等");
                tv_kuanshi.setText(getGoodsinfoAndroid.getData().getFilter_spec().get(0).getList().get(0).getItem() + "，" + getGoodsinfoAndroid.getData().getFilter_spec().get(0).getList().get(1).getItem() + "等等");
            } else {
                tv_color.setText(getGoodsinfoAndroid.getData().getFilter_spec().get(0).getList().get(0).getItem() + "...");
                tv_chicun.setText(getGoodsinfoAndroid.getData().getFilter_spec().get(0).getList().get(0).getItem() + "...");
                tv_kuanshi.setText(getGoodsinfoAndroid.getData().getFilter_spec().get(0).getList().get(0).getItem() + "...");
            }
        } else {
            // Without spec groups, only the colour line changes.
            tv_color.setText("无");
        }
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow3.dismiss();

            }
        });
        // Two thirds of the height: 1920 / 3 = 640, times 2 = 1280. The dim is deeper here, with
        // alpha 0.3.
        int height = WindowManagerUtils.getHeight(this) / 3 * 2;
        popupWindow3 = new PopupWindow(fq, RelativeLayout.LayoutParams.MATCH_PARENT, height);
        WindowManager.LayoutParams lp = ActivityManager.getInstance().currentActivity().getWindow().getAttributes();
        lp.alpha = 0.3f;
        ActivityManager.getInstance().currentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ActivityManager.getInstance().currentActivity().getWindow().setAttributes(lp);
        popupWindow3.setTouchable(true);
        popupWindow3.setFocusable(true);
        popupWindow3.setBackgroundDrawable(new BitmapDrawable());
        popupWindow3.setOutsideTouchable(true);
        popupWindow3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow3.update();
        popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = ActivityManager.getInstance().currentActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                ActivityManager.getInstance().currentActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ActivityManager.getInstance().currentActivity().getWindow().setAttributes(lp);
            }
        });

        popupWindow3.showAtLocation(fq, Gravity.BOTTOM, 0, 0);
    }

}
