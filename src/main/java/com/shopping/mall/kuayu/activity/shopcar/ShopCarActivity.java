/*
 * Shows the signed-in user's shopping cart as a swipeable list and sends every change to the
 * server: quantity steps, ticking one row, ticking all rows, and deleting a row through a swipe
 * menu and a confirm dialog. List loads and row changes go to the cart-list address through the
 * NoHttp queue under tag 21, and deletes go under tag 22. One shared listener routes each response
 * by that tag, while select-all goes through Retrofit instead. After each accepted change the
 * screen calls onResume, which empties cartList (the list shared with the adapter) and fetches it
 * again.
 */
package com.shopping.mall.kuayu.activity.shopcar;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.GlideRoundTransform;
import com.shopping.mall.kuayu.activity.home.ProductDetailsActivity;
import com.shopping.mall.kuayu.app.BaseActivity;
import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.shopping.mall.kuayu.app.PostData;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.ChanModel;
import com.shopping.mall.kuayu.model.ChexModelList;
import com.shopping.mall.kuayu.model.GetCartList;
import com.shopping.mall.kuayu.model.bean.SuccessBeen;
import com.shopping.mall.kuayu.model.data.GetCartListDataCartList;
import com.shopping.mall.kuayu.utils.ConsUtils;
import com.shopping.mall.kuayu.utils.DialogUtils;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.ToastUtil;
import com.shopping.mall.kuayu.utils.WaitDialog;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * 购物车
 */
public class ShopCarActivity extends BaseActivity {

    /**
     * Checkout button; its click reaches the activity's onClick switch, which opens
     * ShopCarBuyActivity.
     */
    @BindView(R.id.btn_submit_get)
    TextView btn_submit_get;
    //返回
    @BindView(R.id.imag_button_close)
    Button imag_button_close;
    //判断选中
    @BindView(R.id.item_checkboxall)
    CheckBox item_checkboxall;
    //判断选中
    CheckBox item_chenkbox;


    /**
     * Cart list; initViews gives it a layout manager, the delete swipe menu and the
     * CartListAdapter.
     */
    @BindView(R.id.recy_view)
    SwipeMenuRecyclerView mSwipeMenuRecyclerView;
    /**
     * Rebuilt on every delete menu click, so it refers only to the latest confirm dialog.
     */
    private AlertDialog comfirmDialog;
    /**
     * Footer with the totals; shown only when the latest plain load returned at least one row,
     * hidden otherwise.
     */
    @BindView(R.id.re_content_bottom)
    RelativeLayout re_content_bottom;
    /**
     * Shows the server's total_fee as the amount to pay.
     */
    @BindView(R.id.te_car_sum)
    TextView te_car_sum;

    /**
     * Shows the result of ConsUtils.subMath on total_fee and cut_fee, labelled as the original
     * price.
     */
    @BindView(R.id.te_car_yuan)
    TextView te_car_yuan;
    //标题
    @BindView(R.id.te_sendmessage_title)
    TextView te_sendmessage_title;
    /**
     * Selected flag, "0" or "1", that the last row checkbox click sent; it is always the opposite
     * of that row's stored flag.
     */
    private String isselected = "";

    /**
     * The adapter keeps this very list, so clearing or filling it here and then notifying the
     * adapter is how rows change on screen.
     */
    CartListAdapter cartListAdapter;
    List<GetCartListDataCartList> cartList;

    /**
     * Last parsed response from the cart-list address, replaced on each tag 21 success with HTTP
     * 200.
     */
    GetCartList get_cart_list;
    Intent intent;
    /**
     * Gets one entry per row, holding its id and selected flag, after each plain list load.
     */
    List<ChexModelList>  chanModellist  =new ArrayList<>();

    ChexModelList chexModel;

    /**
     * Set to "1" by every quantity or checkbox click, so that the tag 21 response is treated as a
     * row change; reset to "" when that response is handled.
     */
    public   String type  = "";

    private long longexitTime = 0L;

    /**
     * The views are bound before initViews uses them. The listener set last on item_checkboxall
     * replaces the one initEvents set, because a view holds a single click listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shop_car);

        ButterKnife.bind(this);

        initViews();
        initEvents();
        // First load; onResume runs right after onCreate, and it clears the list and loads again.
        get_cart_list();
        item_checkboxall.setOnClickListener(new AllCheckListener());
    }





    /**
     * Click on the select-all box; it sends only the user id, not whether the box is now checked.
     */
    class AllCheckListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The rows follow the server's state once the list reloads after the call below.
           get_allquanxuan();
        }
    }






    /**
     * Connects the list to cartList through the adapter and hooks up the swipe delete menu; no
     * rows exist until a load fills cartList.
     */
    @Override
    protected void initViews() {
        //设置标题
        te_sendmessage_title.setText(getString(R.string.str_shop_car));
        // The back button is hidden on this screen, though initEvents still gives it a click
        // handler.
        imag_button_close.setVisibility(View.GONE);

        mSwipeMenuRecyclerView.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        mSwipeMenuRecyclerView.setHasFixedSize(true);// 如果Item够简单，高度是确定的，打开FixSize将提高性能。
        mSwipeMenuRecyclerView.setItemAnimator(new DefaultItemAnimator());// 设置Item默认动画，加也行，不加也行。
        mSwipeMenuRecyclerView.setNestedScrollingEnabled(true);// 如果不使用默认的，请加上这一行。

        // The creator builds the delete item and the listener reacts to it; menu position 0 is
        // that delete item, since it is the only one added.
        mSwipeMenuRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mSwipeMenuRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);

        cartList = new ArrayList<>();

        cartListAdapter = new CartListAdapter(cartList, context);
        cartListAdapter.setOnItemClickListener(onItemClickListener);
        mSwipeMenuRecyclerView.setAdapter(cartListAdapter);

        // Clicks land in onClick below, matched by view id.
        btn_submit_get.setOnClickListener(this);

        intent = getIntent();

    }

    /**
     * Adds one right-side item per row, with its width from R.dimen.dimen_60 and the row's full
     * height, so the right side of each row shows only a delete action.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dimen_60);
            int height = ViewGroup.LayoutParams.MATCH_PARENT; //item的高度
            // 添加右侧的，如果不添加，则右侧不会出现菜单。
            SwipeMenuItem deleteItem = new SwipeMenuItem(context)
                    .setBackground(R.drawable.selector_red)
                    .setImage(R.mipmap.ic_action_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Removes the row at adapter position p on the server. The cart id is read from cartList when
     * the dialog is confirmed, so p must still point at the same row then. Tag 22 routes the reply
     * to the delete branch of onResponseListener, which reloads on code "0".
     */
    private void del_cart(int p) {
        // With no network it only shows a toast and sends nothing.
        if(!ConsUtils.isNetworkConnected(context)){
            toast(getString(R.string.str_no_network));
        }else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.DEL_CART, RequestMethod.POST);
            request.add(PostData.user_id,SharePreferencesUtil.getStr(this,"USER_ID"));
            request.add(PostData.cart_id,cartList.get(p).getId());
            // Both timeouts are 6000 ms, as in the other NoHttp requests here.
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(22, request, onResponseListener);
        }
    }
    /**
     * Closes the menu first, then asks for confirmation; only the dialog's positive button calls
     * del_cart with the captured position.
     */
    private OnSwipeMenuItemClickListener menuItemClickListener = new OnSwipeMenuItemClickListener() {
        /**
         * Item的菜单被点击的时候调用。
         *
         * @param closeable       closeable. 用来关闭菜单。
         * @param adapterPosition adapterPosition. 这个菜单所在的item在Adapter中的position。
         * @param menuPosition    menuPosition. 这个菜单的position。比如你为某个Item创建了2个MenuItem，那么就有两个position，对应从左到右的顺序。
         * @param direction       如果是左侧菜单，值是：SwipeMenuRecyclerView#LEFT_DIRECTION，如果是右侧菜单，值是：SwipeMenuRecyclerView#RIGHT_DIRECTION.
         */
        @Override
        public void onItemClick(Closeable closeable, final int adapterPosition, int menuPosition, int direction) {
            closeable.smoothCloseMenu();// 关闭被点击的菜单。

            if (menuPosition == 0) {
                // 删除Item。
                comfirmDialog = new AlertDialog.Builder(ShopCarActivity.this)
                        .setTitle("温馨提示")
                        .setIcon(R.drawable.newky_defaultimg)
                        .setMessage("你确定要从购物车里移除该商品吗？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,int which ) {
                                del_cart(adapterPosition);
                            }
                        })
                        .create();
                comfirmDialog.show();
            }
        }
    };
    /**
     * Row taps arrive here with the adapter position but do nothing; opening the product details
     * is wired to the image instead.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {

        }
    };


    /**
     * Binds each cart row and turns its quantity buttons and checkbox into server requests; it
     * never changes titles itself and only reads the list the activity fills.
     */
    class CartListAdapter extends SwipeMenuAdapter<CartListAdapter.DefaultViewHolder> {
        Context mcontext;

        private List<GetCartListDataCartList> titles;

        public CartListAdapter(List<GetCartListDataCartList> titles, Context context) {
            this.titles = titles;
            mcontext = context;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return titles == null ? 0 : titles.size();
        }

        @Override
        public View onCreateContentView(ViewGroup parent, int viewType) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.iten_shop_car, parent, false);
        }

        @Override
        public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
            return new DefaultViewHolder(realContentView);
        }

        /**
         * Listeners are created fresh on every bind and capture position, so they stay correct
         * only as long as each change to cartList is followed by a notify that rebinds the rows.
         */
        @Override
        public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
            holder.te_shop_car_color.setBackgroundResource(R.drawable.bg_home_white_kuang);

            Glide.with(context)
                    .load(titles.get(position).getOriginal_img())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideRoundTransform(context))
                    .into(holder.image_shop_car);
            //加载默认图
            Glide.with(context).load(titles.get(position).getOriginal_img()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.newky_defaultimg).transform(new GlideRoundTransform(context,5)).into(holder.image_shop_car);
            //加载出错图
            Glide.with(context).load(titles.get(position).getOriginal_img()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.newky_defaultimg).transform(new GlideRoundTransform(context,5)).into(holder.image_shop_car);

            holder.te_shop_car_name.setText(titles.get(position).getGoods_name());
            // The count text is the value that the minus and plus buttons parse, so it has to hold
            // a plain integer.
            holder.tv_goods_fits_num.setText(titles.get(position).goods_num);

            // The same count shown again with an x prefix; for example, goods_num "3" gives "x3".
            holder.tv_ppnum.setText("x" + titles.get(position).getGoods_num());

            item_chenkbox = holder.item_checkbox;

            holder.image_shop_car.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ShopCarActivity.this, ProductDetailsActivity.class);
                    // The goods id goes into the intent as a string extra named id.
                    intent.putExtra("id", titles.get(position).getGoods_id() + "");
                    startActivity(intent);
                }
            });
            // Rows without spec text show a fixed notice with the plain border instead.
            if (!TextUtils.isEmpty(titles.get(position).getSpec_key_name())) {
                holder.te_shop_car_color.setText(titles.get(position).getSpec_key_name());
                holder.te_shop_car_color.setBackgroundResource(R.drawable.bg_chicun);
            } else {
                holder.te_shop_car_color.setText("该商品暂没有颜色尺寸");
                holder.te_shop_car_color.setBackgroundResource(R.drawable.bg_home_white_kuang);
            }
            // An empty price leaves the view's text as it was.
            if (!TextUtils.isEmpty(titles.get(position).getGoods_price())) {
                holder.te_shop_car_price.setText(titles.get(position).getGoods_price() + "");
            }

            // The checked state comes only from the server's selected flag: "1" is checked, and
            // any other value, null included, is unchecked.
            holder.item_checkbox.setChecked("1".equals(titles.get(position).getSelected()));

            holder.iv_goods_fits_reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   // Steps the count down only while it is above 1. For example, text "3" shows
                   // "2" and sends goods_num 2 for this cart id with the row's current selected
                   // flag. Text "1" or "0" sends nothing, and an empty text is ignored.
                   if(!TextUtils.isEmpty(holder.tv_goods_fits_num.getText().toString().trim()) && Integer.parseInt(holder.tv_goods_fits_num.getText().toString().trim())>0){
                       numChex = Integer.parseInt(holder.tv_goods_fits_num.getText().toString().trim());
                       type  = "1";
                       if(numChex != 1){
                           // The new count is shown at once, before the server answers; the reload
                           // that follows either response puts the server's count back.
                           holder.tv_goods_fits_num.setText(String.valueOf(numChex - 1));
                           get_cart_list(numChex - 1, titles.get(position).getSelected(), titles.get(position).getId());


                       }
                   }
                }
            });
            holder.iv_goods_fits_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Steps the count up by one: "3" shows "4" and sends goods_num 4. No upper
                    // bound is checked here, so the server decides, and a refusal lands in the
                    // type "1" error branch of the tag 21 handler.
                    numChex = Integer.parseInt(holder.tv_goods_fits_num.getText().toString().trim());
                    type  = "1";
                    holder.tv_goods_fits_num.setText(String.valueOf(numChex +1));
                    get_cart_list(numChex+1,titles.get(position).getSelected(),titles.get(position).getId());
                }
            });
            //选中
            holder.item_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    type  = "1";
                    // Sends the row's current count with the flipped selected flag: a stored "1"
                    // sends "0", and anything else sends "1". The box's own ticked state is not
                    // read; the reload after the response sets it from the server.
                    if ("1".equals(titles.get(position).getSelected())) {
                        isselected  = "0";
                        get_cart_list(Integer.parseInt(titles.get(position).getGoods_num()),isselected,titles.get(position).getId());
                    }else
                    {
                        isselected  = "1";
                        get_cart_list(Integer.parseInt(titles.get(position).getGoods_num()),isselected,titles.get(position).getId());
                    }
                }
            });


            // 设置点击事件。
            holder.setOnItemClickListener(mOnItemClickListener);
        }

        /**
         * Set by the activity through setOnItemClickListener and handed to each holder on bind.
         */
        private OnItemClickListener mOnItemClickListener;

        // 自定义的ViewHolder，持有每个Item的的所有界面元素。
        class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * Holder-level copy; the whole row view forwards its clicks here with the current
             * adapter position.
             */
            OnItemClickListener mOnItemClickListener;
            ImageView image_shop_car;
            TextView te_shop_car_name;
            TextView te_shop_car_color;
            TextView te_shop_car_price;
            Button iv_goods_fits_reduce;
            TextView tv_goods_fits_num;
            Button iv_goods_fits_add;
            CheckBox item_checkbox;
            TextView tv_ppnum;
            TextView tv_kuayudianpu;

            /**
             * Looks up each child view once per holder, so binds only set values; the row view
             * itself is the click target.
             */
            public DefaultViewHolder(View itemView) {
                super(itemView);

                itemView.setOnClickListener(this);
                image_shop_car = (ImageView) itemView.findViewById(R.id.image_shop_car);
                te_shop_car_name = (TextView) itemView.findViewById(R.id.te_shop_car_name);
                te_shop_car_color = (TextView) itemView.findViewById(R.id.te_shop_car_color);
                te_shop_car_price = (TextView) itemView.findViewById(R.id.te_shop_car_price);
                iv_goods_fits_reduce = (Button) itemView.findViewById(R.id.iv_goods_fits_reduce);
                tv_goods_fits_num = (TextView) itemView.findViewById(R.id.tv_goods_fits_num);
                iv_goods_fits_add = (Button) itemView.findViewById(R.id.iv_goods_fits_add);
                item_checkbox = (CheckBox) itemView.findViewById(R.id.item_checkbox);
                tv_ppnum = (TextView) itemView.findViewById(R.id.tv_ppnum);
                tv_kuayudianpu = (TextView) itemView.findViewById(R.id.tv_kuayudianpu);

            }

            public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
                this.mOnItemClickListener = onItemClickListener;
            }

            @Override
            public void onClick(View v) {
                // Stays null until the adapter hands its listener over during bind.
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives the row's current place, which can differ from the
                    // position used at bind time after the list changes.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            }
        }
    }

    /**
     * Runs on return to the screen and is also called directly after each accepted change.
     * Clearing and notifying first empties the list on screen, then a plain load fills it again.
     * With no network, the list stays empty.
     */
    @Override
    protected void onResume() {
        super.onResume();
        cartList.clear();
        cartListAdapter.notifyDataSetChanged();
        get_cart_list();
    }

    @Override
    protected void initEvents() {
        //返回
        imag_button_close.setOnClickListener(this);
        // Replaced by AllCheckListener in onCreate, which calls initEvents before setting it.
        item_checkboxall.setOnClickListener(this);

    }
    /**
     * Count parsed from a row's count text when a plus or minus button is clicked; shared by all
     * rows.
     */
    int numChex =0;
    /**
     * Handles the checkout and back buttons by view id; any other id falls through with no action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_get:
                Intent intent = new Intent(ShopCarActivity.this, ShopCarBuyActivity.class);
                intent.putExtra("goods_id", "00");
                startActivity(intent);
                break;
            case R.id.imag_button_close:
                defaultFinish();
                break;
        }
    }


    /**
     * Plain load that sends only the user id; when type is empty, its tag 21 response rebuilds
     * cartList, the select-all box and the totals.
     */
    private void get_cart_list() {

        if(!ConsUtils.isNetworkConnected(context)){
            toast(getString(R.string.str_no_network));
        }else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_CART_LIST, RequestMethod.POST);
            // The user id comes from shared preferences under the key USER_ID, as in every request
            // in this class.
            request.add(PostData.user_id,SharePreferencesUtil.getStr(this,"USER_ID"));
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(21, request, onResponseListener);
        }
    }

    /**
     * Row change through the same cart-list address, adding the new count, the selected flag and
     * the cart id. Every caller sets type to "1" first, so the reply is handled as a change rather
     * than as a list.
     */
    private void get_cart_list(int num, String isselected,String cart_id) {

        if(!ConsUtils.isNetworkConnected(context)){
            toast(getString(R.string.str_no_network));
        }else {
            mWaitDialog = new WaitDialog(this);
            Request<String> request = NoHttp.createStringRequest(NetWorkAddress.GET_CART_LIST, RequestMethod.POST);
            request.add(PostData.user_id,SharePreferencesUtil.getStr(this,"USER_ID"));
            request.add(PostData.goods_num,num);
            request.add(PostData.cart_select,isselected);
            request.add(PostData.cart_id,cart_id);
            request.setConnectTimeout(6000);
            request.setReadTimeout(6000);
            requestQueue.add(21, request, onResponseListener);
        }
    }





    /**
     * Used by get_allquanxuan to turn Retrofit's untyped body into SuccessBeen.
     */
    Gson gson = new Gson();

    /**
     * Body for the select-all call, which holds only the user id.
     */
    private HashMap<String, Object> setsureBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id",SharePreferencesUtil.getStr(this,"USER_ID"));
        Log.e("body", "" + body);
        return body;
    }

    public void get_allquanxuan(){
        // Only a successful HTTP status is examined; onFailure is empty, so a failed call leaves
        // the list and the box as they were.
        RetrofitFactory.getInstance().postallcheck(setsureBody()).enqueue(new retrofit2.Callback<Object>() {

            @Override
            public void onResponse(Call<Object> call, retrofit2.Response<Object> response) {
                if(response.isSuccessful()){
                    Log.e("res", response.body().toString()+"...............");
                    // The body arrives as generic objects, so it is written back to JSON and read
                    // again as SuccessBeen.
                    SuccessBeen  scoreBeen = gson.fromJson(gson.toJson(response.body()),new TypeToken<SuccessBeen>() {}.getType());
                    Log.e("shouyi1",""+response);
                    // Any code other than 0 shows the server's message and leaves the list
                    // unchanged.
                    if(scoreBeen.getCode() == 0){
                        // The list and the select-all box reload from the server's new state.
                        onResume();
                    }else {
                        ToastUtil.makeText(ShopCarActivity.this,scoreBeen.getMsg());
                    }
                }
            }


            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }


    /**
     * Shared by all NoHttp requests here; what is the tag passed to requestQueue.add, 21 for a
     * list load or row change and 22 for a delete. A loading dialog covers each request from
     * onStart to onFinish.
     */
    private OnResponseListener<String> onResponseListener = new OnResponseListener<String>() {
        @Override
        public void onStart(int what) {
            DialogUtils.showDialog(ShopCarActivity.this, "加载中...");
        }

        @Override
        public void onSucceed(int what, Response<String> response) {
            if (what == 21) {
                // Only an HTTP 200 is parsed; any other status ends without a message.
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {//判断code码
                    get_cart_list = json.fromJson(response.get().toString(), GetCartList.class);
                    Log.e(" get_cart_list", " get_cart_list" + response.get().toString());
                    // Code "0" means the server accepted the request. With type "1" this was a row
                    // change, so the reply only triggers a reload; otherwise it is a plain load
                    // and the rows are drawn from it.
                    if ("0".equals(get_cart_list.getCode())) {

                        // For example, after a plus click type is "1": it is cleared, then
                        // onResume clears cartList and sends a plain load whose response takes the
                        // else branch.
                        if(!TextUtils.isEmpty(type) && "1".equals(type)){
                            type  ="";
                            onResume();

                        }else {
                            type  ="";
                            // The select-all box is ticked when the server has every row selected.
                            boolean all = !get_cart_list.getData().getCartList().isEmpty();
                            // An empty cart leaves the box unticked, and so do rows flagged "1",
                            // "1", "0".
                            for (GetCartListDataCartList row : get_cart_list.getData().getCartList()) {
                                all &= "1".equals(row.getSelected());
                            }
                            item_checkboxall.setChecked(all);
                            // With rows, cartList is replaced wholesale and the footer is shown;
                            // with none, only the footer is hidden, which relies on the clear done
                            // before the load.
                            if (get_cart_list.getData().getCartList().size() > 0) {
                                cartList.clear();

                                cartList.addAll(get_cart_list.getData().getCartList());
                                cartListAdapter.notifyDataSetChanged();

                                re_content_bottom.setVisibility(View.VISIBLE);

                                // total_fee is shown as the server sent it; for example, 99 gives
                                // "总计:￥99元".
                                te_car_sum.setText("总计:￥" + get_cart_list.getData().getTotal_price().getTotal_fee() + "元");
                                te_car_yuan.setText("原价" + ConsUtils.subMath(get_cart_list.getData().getTotal_price().getTotal_fee(), get_cart_list.getData().getTotal_price().getCut_fee()) + "元");
                            } else {
                                re_content_bottom.setVisibility(View.GONE);


                            }
                            // Records one id and selected pair per row in chanModellist.
                            for (int i = 0; i < get_cart_list.getData().getCartList().size(); i++){
                                //id
                                chexModel = new ChexModelList();
                                chexModel.setId(get_cart_list.getData().getCartList().get(i).getId());
                                chexModel.setIsselected(get_cart_list.getData().getCartList().get(i).getSelected());
                                chanModellist.add(chexModel);
                            }
                        }
                    } else if ("1".equals(type)) {
                        // A refused row change (e.g. more than the stock): say why and show the
                        // server's rows again instead of the count typed in.
                        type = "";
                        toast(get_cart_list.getMsg());
                        onResume();
                    }
                }
            }else if (what == 22) {
                int responseCode = response.getHeaders().getResponseCode();
                if (responseCode == 200) {
                    // Delete reply: code "0" reloads the list, and any other code shows the
                    // server's message and keeps the row.
                    ChanModel chanModel = json.fromJson(response.get().toString(), ChanModel.class);
                    if ("0".equals(chanModel.getCode())){
                        onResume();

                    }else{


                        toast(chanModel.getMsg());
                    }
                }
            }else if (what == 20) {
                response.getHeaders().getResponseCode();
            }
        }

        @Override
        public void onFailed(int what, Response<String> response) {
            // Each listed failure type only dismisses the loading dialog and shows no message;
            // onFinish dismisses it as well.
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
                // 这个异常只会在仅仅查找缓存时候出现，请求失败、断网的时候缓存没有对应的值。
                DialogUtils.dismiss();
            }
        }

        @Override
        public void onFinish(int what) {
            // Closes the dialog opened in onStart once the request ends, whatever its result.
            DialogUtils.dismiss();
        }
    };
}
