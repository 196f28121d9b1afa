/*
 * Shows product entities in a RecyclerView, each row with an image, a name, a price and a buy
 * count. Each bind installs a new click listener on the whole row, which opens
 * ProductDetailsActivity with the row's goods id as a string extra "id". Because the listener
 * captures the entity bound at that moment, a recycled holder opens the product it currently
 * shows.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.ProductDetailsActivity;
import com.shopping.mall.kuayu.model.entity.ProductGgEntity;
import com.shopping.mall.kuayu.utils.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class GgProductAdapter extends RecyclerView.Adapter<GgProductAdapter.ViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, which must not be null because
     * getItemCount calls size() on it.
     */
    private List<ProductGgEntity> gList = new ArrayList<>();
    Context context;
    public GgProductAdapter(List<ProductGgEntity> goodslist,Context context) {
        this.context = context;
        this.gList = goodslist;
    }
    
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_type_product,parent,false);
        ViewHolder viewholder = new ViewHolder(view);
        return  viewholder;
    }
    
    @Override
    public void onBindViewHolder( GgProductAdapter.ViewHolder holder, int position) {
        // Final so the click listener below captures the entity for this bind.
        final ProductGgEntity goods = gList.get(position);
        Glide.with(context).load(goods.getGoodsImage()).into(holder.image_shop_image);
        Glide.with(context).load(goods.getGoodsImage()).placeholder(R.mipmap.image_shanagp).into(holder.image_shop_image);
        Glide.with(context).load(goods.getGoodsImage()).error(R.mipmap.image_shanagp).into(holder.image_shop_image);
        holder.image_shop_name.setText(goods.getGoodsName());
        holder.image_shop_name.setTypeface(Typeface.createFromAsset(context.getAssets(),
                "font/CAVIARDREAMS_BOLD(1).TTF"));
        holder.image_shop_price_news.setText(goods.getGoodsPrice() + "");
        holder.image_shop_price_news.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/CAVIARDREAMS.TTF"));
        // A buy count of 3 shows as "3人购买".
        holder.te_buy_num.setText(goods.getGoodsBuyNum() + "人购买");
        holder.goodsview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // The id is turned into a String so the extra is always read as text, whatever
                // type getGoodsId returns.
                intent.putExtra("id", goods.getGoodsId() + "");
                Log.e("goodid", goods.getGoodsId() + "");
                context.startActivity(intent);
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return gList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_shop_image;
        TextView image_shop_name, image_shop_price_news, te_buy_num;

        /**
         * Item的点击事件
         */
        OnItemClickListener mOnItemClickListener;
        View goodsview;
        public ViewHolder(View view) {
            super(view);
            // This is the row's root view, the same object as itemView, and it receives the click
            // listener.
            goodsview = view;
            image_shop_image = itemView.findViewById(R.id.image_shop_image);
            image_shop_name = itemView.findViewById(R.id.image_shop_name);
            te_buy_num = itemView.findViewById(R.id.te_buy_num);
            image_shop_price_news = itemView.findViewById(R.id.image_shop_price_news);
        }
    }
}
