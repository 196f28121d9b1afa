/*
 * Shows promotional video entries, each row with a cover image, name, content text and time, and
 * tapping a row opens VideoActivity for that entry. The list passed to the constructor is used
 * directly: each bind reads it by position and getItemCount reports its size.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.usercenter.VideoActivity;
import com.shopping.mall.kuayu.model.entity.VideoEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {


    /**
     * The constructor replaces this empty default with the caller's list, so later changes to that
     * list are what the adapter shows.
     */
    private List<VideoEntity> gList = new ArrayList<>();

    Context context;

    public VideoAdapter(List<VideoEntity> goodslist, Context context) {
        this.gList = goodslist;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_xuanchuan, parent, false);
        ViewHolder viewholder = new ViewHolder(view);
        return viewholder;
    }


    /**
     * Looks up the four row views once per inflated layout, so binding only sets their content;
     * goodsview keeps the root view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View goodsview;
        TextView tv_videoName, tv_videoContent, tv_videoTime;
        ImageView iv_videoImage;

        public ViewHolder(View view) {
            super(view);
            goodsview = view;
            tv_videoName = (TextView) view.findViewById(R.id.tv_videoName);
            tv_videoContent = (TextView) view.findViewById(R.id.tv_videoContent);
            tv_videoTime = (TextView) view.findViewById(R.id.tv_videoTime);
            iv_videoImage = (ImageView) view.findViewById(R.id.iv_videoImage);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final VideoEntity goods = gList.get(position);

        // All three requests target the same ImageView. Glide cancels an earlier request on a
        // target when a new one starts, so the last request, with the error drawable, is the one
        // that completes.
        Glide.with(context).load(goods.getVideoImage()).into(holder.iv_videoImage);
        Glide.with(context).load(goods.getVideoImage()).placeholder(R.drawable.nomal).into(holder.iv_videoImage);
        Glide.with(context).load(goods.getVideoImage())
                .error(R.drawable.nomal)
                .into(holder.iv_videoImage);

        holder.tv_videoName.setText(goods.getVideoName());
        holder.tv_videoContent.setText(goods.getVideoContent());
        holder.tv_videoTime.setText(goods.getVideoTime());

        // A new listener is set on every bind and captures this row's entity, so a recycled view
        // always opens the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoActivity.class);
                // Concatenating with an empty string turns a null web URL into the text "null"
                // rather than a null extra.
                intent.putExtra("video_url", goods.getVideoWeb() + "");
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return gList.size();
    }

}
