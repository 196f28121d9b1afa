/*
 * Binds confirm-order cart items from a list of ComfirmCartDataCartinfoList into swipe-menu rows
 * built from item_shop_car_buy. The swipe adapter base gets the row from onCreateContentView and
 * hands it to onCompatCreateViewHolder. onBindViewHolder then fills each row with the shop name, a
 * rounded image, goods name, spec, price, count, postage, fee and total. The adapter keeps the
 * caller's list and context by reference. A listener given to setOnItemClickListener is copied
 * into each holder on bind, so it reaches a row only once that row is bound or rebound.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.GlideRoundTransform;
import com.shopping.mall.kuayu.model.data.ComfirmCartDataCartinfoList;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class ShopBuyAdapter extends SwipeMenuAdapter<ShopBuyAdapter.DefaultViewHolder>{
    /**
     * Read directly on every count and bind; the adapter holds the caller's list itself, so
     * changes to it appear once the caller notifies the adapter.
     */
    private List<ComfirmCartDataCartinfoList> titles;
    Context mcontext;
    /**
     * Pushed into each holder in onBindViewHolder; while it is null, tapping a row does nothing.
     */
    private OnItemClickListener mOnItemClickListener;

    public ShopBuyAdapter(List<ComfirmCartDataCartinfoList> titles, Context context) {
        this.titles = titles;
        this.mcontext=context;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView, not the inflater, adds the row to the
        // parent.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_car_buy, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        // TextUtils.isEmpty is true for both null and "", so either case falls back to the fixed
        // shop name instead of showing an empty label.
        if(!TextUtils.isEmpty(titles.get(position).getSupplier_name())){
            holder.te_shop_name.setText("店铺名:"+titles.get(position).getSupplier_name()+"");
        }else {
            holder.te_shop_name.setText("店铺名:"+"示例百货"+"");
        }

        // Three requests target the same ImageView, and Glide clears an earlier request when a new
        // one is started into the same view. So the last one completes: error image, corner value
        // 5.
        Glide.with(mcontext)
                .load(titles.get(position).getOriginal_img()) // 图片地址
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 设置缓存
                .transform(new GlideRoundTransform(mcontext, 6))
                .into(holder.iv_item);
        Glide.with(mcontext).load(titles.get(position).getOriginal_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_shanagp)
                .transform(new GlideRoundTransform(mcontext, 6))
                .into(holder.iv_item);
        Glide.with(mcontext).load(titles.get(position).getOriginal_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.image_shanagp)
                .transform(new GlideRoundTransform(mcontext, 5))
                .into(holder.iv_item);
        holder.te_shop_name_car.setText(titles.get(position).getGoods_name());
        //如果当前Android版本号大于6
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            holder.te_shop_name_car.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS.TTF"));
        }
        holder.te_shop_name_car_children.setText(titles.get(position).getSpec_key_name());
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            holder.te_shop_name_car_children.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS.TTF"));
        }
        holder.te_shop_car_buy_price.setText("￥"+titles.get(position).getGoods_price()+"");
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            holder.te_shop_car_buy_price.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS.TTF"));
        }
        // The count is shown after an x, so a goods_num of 2 reads x2.
        holder.te_shop_car_num.setText("x"+titles.get(position).getGoods_num()+"");
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            holder.te_shop_car_num.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS.TTF"));
        }
        // Postage gets no typeface change, unlike the price, fee and total fields around it.
        holder.te_pei_type_car_num.setText("快递费用:"+titles.get(position).getPostage()+"元");
        holder.te_pei_type_car_2.setText("￥"+titles.get(position).getGoods_fee()+"元");
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            holder.te_pei_type_car_2.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS.TTF"));
        }
        holder.te_pei_type_car_3.setText("￥"+titles.get(position).getGoods_total()+"元");
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            holder.te_pei_type_car_3.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS.TTF"));
        }

        // Set on every bind because holders are reused; a recycled holder thus picks up the
        // adapter's current listener, or null.
        holder.setOnItemClickListener(mOnItemClickListener);
    }
    /**
     * Looks up the row's nine views once per inflated row so that binds skip findViewById, and
     * turns a tap on the whole row into an onItemClick callback.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView te_shop_name;
        ImageView iv_item;
        TextView te_shop_name_car;
        TextView te_shop_name_car_children;
        TextView te_shop_car_buy_price;
        TextView te_shop_car_num;
        TextView te_pei_type_car_num;
        TextView te_pei_type_car_2;
        TextView te_pei_type_car_3;
        private OnItemClickListener mOnItemClickListener;
        public DefaultViewHolder(View itemView) {
            super(itemView);
            // The holder listens for taps on the entire row; the listener it forwards to arrives
            // later through setOnItemClickListener.
            itemView.setOnClickListener(this);

            te_shop_name = (TextView) itemView.findViewById(R.id.te_shop_name);
            iv_item = (ImageView) itemView.findViewById(R.id.image_shop);
            te_shop_name_car = (TextView) itemView.findViewById(R.id.te_shop_name_car);
            te_shop_name_car_children = (TextView) itemView.findViewById(R.id.te_shop_name_car_children);
            te_shop_car_buy_price = (TextView) itemView.findViewById(R.id.te_shop_car_buy_price);
            te_shop_car_num = (TextView) itemView.findViewById(R.id.te_shop_car_num);
            te_pei_type_car_num = (TextView) itemView.findViewById(R.id.te_pei_type_car_num);
            te_pei_type_car_2 = (TextView) itemView.findViewById(R.id.te_pei_type_car_2);
            te_pei_type_car_3 = (TextView) itemView.findViewById(R.id.te_pei_type_car_3);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition gives the row's current place in the adapter, which can be
                // RecyclerView.NO_POSITION (-1) while the item is being removed.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
