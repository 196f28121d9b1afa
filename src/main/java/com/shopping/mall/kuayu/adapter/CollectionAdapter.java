/*
 * Backs a swipe-menu list of collected goods in which each row shows an image, a name, a price and
 * a sales count. Tapping a row sends its adapter position to the OnItemClickListener. Tapping the
 * cart icon posts an add-to-cart request for that row's goods and shows a toast with the result.
 * The goodsid field is shared state: each bind overwrites it, and each cart tap sets it back to
 * its own row's id before addcart reads it through setBody.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.http.APIUtils.RetrofitFactory;
import com.shopping.mall.kuayu.model.bean.SuccessBeen;
import com.shopping.mall.kuayu.model.data.CollectListDataGoods;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.shopping.mall.kuayu.utils.SharePreferencesUtil;
import com.shopping.mall.kuayu.utils.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CollectionAdapter extends
        SwipeMenuAdapter<CollectionAdapter.DefaultViewHolder> {
    
    /**
     * May be null, in which case the list shows no rows.
     */
    private List<CollectListDataGoods> titles;
    private String goodsid;
    private OnItemClickListener mOnItemClickListener;
    Context mcontext;
    /**
     * The listener is copied into each holder at bind time, so rows bound before this call keep
     * the old listener until they are bound again.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    
    public CollectionAdapter(List<CollectListDataGoods> titles, Context context) {
        this.titles = titles;
        mcontext = context;
    }
    
    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }
    
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // The row is not attached here because the swipe-menu adapter wraps it in its own
        // container.
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_type, parent, false);
    }
    
    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }
    
    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
        Glide.with(mcontext).load(titles.get(position).getOriginal_img()).into(holder.image_shop_image);
        Glide.with(mcontext).load(titles.get(position).getOriginal_img()).placeholder(R.mipmap.image_shanagp).into(holder.image_shop_image);
        Glide.with(mcontext).load(titles.get(position).getOriginal_img()).error(R.mipmap.image_shanagp).into(holder.image_shop_image);
        // Holds the id of the row bound most recently, which need not be the row the user taps.
        goodsid = titles.get(position).getGoods_id();
        holder.image_shop_name.setText(titles.get(position).getGoods_name());
        holder.image_shop_name.setTypeface(Typeface.createFromAsset(mcontext.getAssets(),
                "font/CAVIARDREAMS_BOLD(1).TTF"));
        holder.image_shop_price_news.setText(titles.get(position).getShop_price() + "");
        holder.image_shop_price_news.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
        // Appends the purchase suffix to the sales count, so a count of 12 shows as "12人购买".
        holder.te_buy_num.setText(titles.get(position).getSales_sum() + "人购买");
        holder.setOnItemClickListener(mOnItemClickListener);
        // Remember this row's goods id so the cart request uses the clicked item
        final String itemGoodsId = goodsid;
        holder.iv_addCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // setBody reads the field, not a parameter, so the field is reset to this row's id
                // just before the request is built.
                goodsid = itemGoodsId;
                addcart();
            }
        });
    }
    
    Gson gson = new Gson();
    /**
     * Builds the request body from the stored user id, the current goodsid and a fixed quantity of
     * "1".
     */
    private HashMap<String, Object> setBody() {
        HashMap<String, Object> body = new HashMap<>();
        body.put("user_id", SharePreferencesUtil.getStr(mcontext, "USER_ID"));
        body.put("goods_id", goodsid);
        body.put("goods_num", "1");
        return body;
    }
    
    /**
     * Sends the request asynchronously; Retrofit delivers the callbacks on Android's main thread,
     * so toasts can be shown from them.
     */
    public void addcart() {
        RetrofitFactory.getInstance().postaddCart(
                setBody()).enqueue(new Callback<Object>() {
            @Override
            public void onResponse( Call<Object> call, Response<Object> response ) {
                Log.e("tixianresponse", gson.toJson(response.body()));
                // A response with an HTTP error status shows no toast at all.
                if (response.isSuccessful()) {
                    // The call is typed as Object, so the body is serialised back to JSON and
                    // parsed again as SuccessBeen.
                    SuccessBeen sc = gson.fromJson(gson.toJson(response.body()), new TypeToken<SuccessBeen>() {
                    }.getType());
                    // Code 0 shows the success toast; any other code shows the server's message,
                    // and a null message shows as "null".
                    if (sc.getCode() == 0) {
                        ToastUtil.makeText(mcontext, "你已成功将该商品加入到购物车！");
                    } else {
                        ToastUtil.makeText(mcontext, sc.getMsg() + "");
                    }
                }
            }
            
            @Override
            public void onFailure( Call<Object> call, Throwable t ) {
                ToastUtil.makeText(mcontext, "网络暂时无法访问");
            }
        });
    }

    /**
     * The whole item view is the click target, so a tap anywhere on the row except the cart icon
     * reaches onClick.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        
        ImageView image_shop_image,iv_addCart;

        TextView image_shop_name, image_shop_price_news, te_buy_num;


        /**
         * Item的点击事件
         */
        OnItemClickListener mOnItemClickListener;
        
        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            image_shop_image = itemView.findViewById(R.id.image_shop_image);
            iv_addCart = itemView.findViewById(R.id.iv_addCart);
            image_shop_name = itemView.findViewById(R.id.image_shop_name);
            te_buy_num = itemView.findViewById(R.id.te_buy_num);
            image_shop_price_news = itemView.findViewById(R.id.image_shop_price_news);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }
        
        
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition can be -1 while the row is being removed, and that value is
                // passed on unchanged.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
