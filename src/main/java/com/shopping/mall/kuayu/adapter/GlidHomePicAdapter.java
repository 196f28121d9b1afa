/*
 * Backs a swipe-menu list of recommendation blocks. Each block shows a large image above a
 * horizontal AutoLocateHorizontalView, and every bind fills that view with a new
 * GliHomePicHAdapter over a copy of the block's goods. Tapping a block outside the strip sends its
 * adapter position to the OnItemClickListener.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.model.data.GetIndexRecommendData;
import com.shopping.mall.kuayu.model.data.GetIndexRecommendDataGoods;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.shopping.mall.kuayu.view.griview.AutoLocateHorizontalView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class GlidHomePicAdapter extends
        SwipeMenuAdapter<GlidHomePicAdapter.DefaultViewHolder> {
    
    /**
     * May be null, in which case no blocks are shown.
     */
    private List<GetIndexRecommendData> titles;
    private OnItemClickListener mOnItemClickListener;
    Context mcontext;
    /**
     * Each holder receives the listener only when it is bound, so set it before the list is
     * filled.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
    
    public GlidHomePicAdapter(List<GetIndexRecommendData> titles, Context context) {
        this.titles = titles;
        mcontext = context;
    }
    
    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }
    
    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_pic, parent, false);
    }
    
    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }
    
    /**
     * Refers only to the inner adapter created by the most recent bind; earlier rows keep their
     * own instances.
     */
    GliHomePicHAdapter gliHomePicHAdapter;
    @Override
    public void onBindViewHolder(DefaultViewHolder holder, int position) {
        Glide.with(mcontext).load(titles.get(position).getImage()).into(holder.image_big_pic);
        // A placeholder image is shown while the picture loads, and the same image is shown if
        // loading fails.
        Glide.with(mcontext).load(titles.get(position).getImage()).placeholder(R.mipmap.image_hen_jiazai).into(holder.image_big_pic);
        Glide.with(mcontext).load(titles.get(position).getImage()).error(R.mipmap.image_hen_jiazai).into(holder.image_big_pic);
        holder.setOnItemClickListener(mOnItemClickListener);
        // The block's goods are copied into a new list, so the inner adapter does not share the
        // block's own list object.
        List<GetIndexRecommendDataGoods> dataGoodses = new ArrayList<>();
        // getGoods must not return null. When it is empty the strip is emptied, so a recycled
        // holder does not keep another block's goods.
        if (titles.get(position).getGoods().size() > 0) {
            dataGoodses.addAll(titles.get(position).getGoods());
            // A fresh horizontal layout manager is set on each bind, since a RecyclerView shows
            // nothing without one.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mcontext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.welfare_view.setLayoutManager(linearLayoutManager);
            gliHomePicHAdapter = new GliHomePicHAdapter(mcontext, dataGoodses);
            holder.welfare_view.setAdapter(gliHomePicHAdapter);
        } else {
            holder.welfare_view.setAdapter(null);
        }
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView image_big_pic;
        AutoLocateHorizontalView welfare_view;


        /**
         * Item的点击事件
         */
        OnItemClickListener mOnItemClickListener;
        
        /**
         * The whole block is clickable, while the inner strip's items handle their own taps.
         */
        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            image_big_pic = itemView.findViewById(R.id.image_big_pic);
            welfare_view = itemView.findViewById(R.id.welfare_view);
        }
        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.mOnItemClickListener = onItemClickListener;
        }
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition can be -1 while the block is being removed, and that value is
                // passed on unchanged.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
