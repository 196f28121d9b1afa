/*
 * Fills a RecyclerView with product cards from a list of ShoppingTrolleyBean, one row per element.
 * onCreateViewHolder inflates item_home_recyclerview and the ViewHolder caches its picture and two
 * text views. onBindViewHolder loads the picture through Glide with a rounded-corner transform,
 * writes the name and price, and makes the row open ProductDetailsActivity with that item's id.
 * The list is held by reference, and setData swaps it without refreshing, so callers follow it
 * with notifyData before the view reads the new list.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.GlideRoundTransform;
import com.shopping.mall.kuayu.activity.home.ProductDetailsActivity;
import com.shopping.mall.kuayu.application.MyApplication;
import com.shopping.mall.kuayu.model.bean.ShoppingTrolleyBean;

import java.util.List;

/**
 * 首页精品推荐部分
 */

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {
    /**
     * Read by every bind and by getItemCount; a null list makes getItemCount throw, so callers
     * pass an empty list when there is nothing to show.
     */
    List<ShoppingTrolleyBean> shoppingTrolleyBeanList;
    Context context;


    public HomeAdapter(Context context, List<ShoppingTrolleyBean> shoppingTrolleyBeanList) {
        this.shoppingTrolleyBeanList = shoppingTrolleyBeanList;
        this.context = context;
    }

    /**
     * Only replaces the reference; the RecyclerView keeps showing the old rows until notifyData or
     * another notify call runs.
     */
    public void setData(List<ShoppingTrolleyBean> shoppingTrolleyBeanList) {
        this.shoppingTrolleyBeanList = shoppingTrolleyBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_recyclerview, parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // DiskCacheStrategy.ALL keeps both the downloaded source and the transformed image on
        // disk, so rebinding a recycled row can reuse them instead of downloading again.
        Glide.with(context)
                .load(shoppingTrolleyBeanList.get(position).getPicUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(context))
                .into(holder.iv_picture);
        Glide.with(context)
                .load(shoppingTrolleyBeanList.get(position).getPicUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.newky_defaultimg)
                .transform(new GlideRoundTransform(context, 3))
                .into(holder.iv_picture);
        // If the URL fails to load, newky_defaultimg is shown in its place, with the same rounded
        // transform applied.
        Glide.with(context)
                .load(shoppingTrolleyBeanList.get(position).getPicUrl()).diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.newky_defaultimg)
                .transform(new GlideRoundTransform(context, 3))
                .into(holder.iv_picture);

        holder.tv_shop_name.setText(shoppingTrolleyBeanList.get(position).getName());
        holder.tv_price.setText(shoppingTrolleyBeanList.get(position).getPrice());

        // A new listener is set on every bind, so the position it captures always matches the
        // content just bound into this row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("pos", position + "");
                Intent intent = new Intent(MyApplication.getApplication(), ProductDetailsActivity.class);
                intent.putExtra("id", shoppingTrolleyBeanList.get(position).getmID());
                // The activity is started from the application context, which has no task of its
                // own, so FLAG_ACTIVITY_NEW_TASK is required for startActivity to succeed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApplication.getApplication().startActivity(intent);
            }
        });
    }

    private Bundle setBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ShoppingTrolleyBean", shoppingTrolleyBeanList.get(position));
        return bundle;
    }

    @Override
    public int getItemCount() {
        return shoppingTrolleyBeanList.size();
    }

    /**
     * Lets code that holds the adapter refresh every row after calling setData.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * Looks up the three views once per inflated row, so binds do not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_picture;
        TextView tv_price, tv_shop_name;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_picture = (ImageView) itemView.findViewById(R.id.iv_picture);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_shop_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
        }
    }

    private OnItemListener onItemListener;

    public interface OnItemListener {
        public void onClick(View v, int position, ShoppingTrolleyBean shoppingTrolleyBean);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
}
