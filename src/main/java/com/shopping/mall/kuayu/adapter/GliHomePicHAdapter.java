/*
 * Shows a horizontal strip of recommended goods, each item with an image, an original price and a
 * current price. Tapping an item opens ProductDetailsActivity with that item's goods id as the
 * extra "id". It also implements AutoLocateHorizontalView's adapter interface: getItemView returns
 * the most recently inflated item view, and selection callbacks are accepted but change nothing.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.ProductDetailsActivity;
import com.shopping.mall.kuayu.model.data.GetIndexRecommendDataGoods;
import com.shopping.mall.kuayu.view.griview.AutoLocateHorizontalView;

import java.util.List;

public class GliHomePicHAdapter extends RecyclerView.Adapter<GliHomePicHAdapter.AgeViewHolder> implements AutoLocateHorizontalView.IAutoLocateHorizontalView {
    /**
     * Overwritten by each onCreateViewHolder call, so it refers only to the latest inflated item
     * and is null before the first one.
     */
    private View view;
    private Context context;
    private List<GetIndexRecommendDataGoods> ages;
    public GliHomePicHAdapter(Context context, List<GetIndexRecommendDataGoods> ages) {
        this.context = context;
        this.ages = ages;
    }

    /**
     * Shared across binds and overwritten each time; the click handler does not read it and uses
     * the view's tag instead.
     */
    GetIndexRecommendDataGoods downloadModelContent ;
    @Override
    public AgeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         view = LayoutInflater.from(context).inflate(R.layout.item_pic_h_leftright, parent, false);
        return new AgeViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder( AgeViewHolder holder, final int position) {
        downloadModelContent = ages.get(position);
        Glide.with(context).load(downloadModelContent.getOriginal_img()).into(holder.image_s_h);
        Glide.with(context).load(downloadModelContent.getOriginal_img()).placeholder(R.mipmap.image_shanagp).into(holder.image_s_h);
        Glide.with(context).load(downloadModelContent.getOriginal_img()).error(R.mipmap.image_shanagp).into(holder.image_s_h);
        // A market price of 99 shows as "原价99", and the current price gets the "现价" prefix the
        // same way.
        holder.te_old_pice.setText("原价" + downloadModelContent.getMarket_price());
        holder.te_news_price.setText("现价" + downloadModelContent.getShop_price());
        // The tag is rewritten on every bind, so a recycled view's click resolves to the position
        // it currently shows.
        holder.re_h_view.setTag(position);
        holder.re_h_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                // The tag holds a boxed Integer, so the cast unboxes it to the stored position.
                int clickedPosition = (int) v.getTag();
                Log.e("MEMBER_LEVEL_age", "MEMBER_LEVEL_age" + ages.get(clickedPosition).getOriginal_img());
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // The goods id is passed unchanged, so the extra's type is whatever getGoods_id
                // returns.
                intent.putExtra("id", ages.get(clickedPosition).getGoods_id());
               context.startActivity(intent);
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return ages.size();
    }

    @Override
    public View getItemView() {
        return view;
    }

    @Override
    public void onViewSelected( boolean isSelected, int pos, RecyclerView.ViewHolder holder, int itemWidth ) {

    }

    static class AgeViewHolder extends RecyclerView.ViewHolder {

        ImageView image_s_h;

        TextView  te_old_pice, te_news_price;
        RelativeLayout re_h_view;
        AgeViewHolder(View itemView) {
            super(itemView);
            re_h_view = itemView.findViewById(R.id.re_h_view);
            image_s_h = itemView.findViewById(R.id.image_s_h);
            te_old_pice = itemView.findViewById(R.id.te_old_pice);
            te_news_price = itemView.findViewById(R.id.te_news_price);
        }
    }
}
