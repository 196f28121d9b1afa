/*
 * Binds goods records (HomeTypeModelDataGoodsList) into a swipe-menu RecyclerView built on the
 * yanzhenjie SwipeMenuAdapter. The library splits view creation in two: onCreateContentView
 * inflates only the item's content layout, and onCompatCreateViewHolder wraps the view the library
 * hands back in a DefaultViewHolder. Binding loads the product image through Glide, applies font
 * assets on API 24 and up, fills in name, price and sales count, and opens ProductDetailsActivity
 * with the goods id on tap. A null list is treated as empty.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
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
import com.shopping.mall.kuayu.model.data.HomeTypeModelDataGoodsList;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class HomeTypeAdapter extends SwipeMenuAdapter<HomeTypeAdapter.DefaultViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private List<HomeTypeModelDataGoodsList> titles;
    Context mcontext;


    public HomeTypeAdapter(List<HomeTypeModelDataGoodsList> titles, Context context) {
        this.titles = titles;
        this.mcontext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Inflates from the parent's context with attachToRoot false; the library attaches the
        // content itself.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_type_product, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
        Glide.with(mcontext)
                .load(titles.get(position).getOriginal_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideRoundTransform(mcontext))
                .into(holder.image_shop_image);
        Glide.with(mcontext)
                .load(titles.get(position).getOriginal_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.newky_defaultimg)
                .transform(new GlideRoundTransform(mcontext, 2))
                .into(holder.image_shop_image);
        // The final request shows newky_defaultimg if loading fails and caches both source and
        // transformed bitmaps on disk.
        Glide.with(mcontext)
                .load(titles.get(position).getOriginal_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.newky_defaultimg)
                .transform(new GlideRoundTransform(mcontext, 2))
                .into(holder.image_shop_image);
        holder.image_shop_name.setText(titles.get(position).getGoods_name());

        // custom fonts only from Android 7 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The asset path must match the font file name exactly, including the parenthesised
            // part, and the file is read again on each bind.
            holder.image_shop_name.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
        }
        // Concatenation turns the price into a String, so setText never receives an int that it
        // would read as a resource id.
        holder.image_shop_price_news.setText(titles.get(position).getShop_price() + "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.image_shop_price_news.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS.TTF"));
        }
        // A sales_sum of 12, for example, is shown as "12人购买".
        holder.te_buy_num.setText(titles.get(position).getSales_sum() + "人购买");
        // The holder is static and keeps no adapter reference, so the current listener is pushed
        // in on every bind.
        holder.setOnItemClickListener(mOnItemClickListener);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyApplication.getApplication(), ProductDetailsActivity.class);
                intent.putExtra("id", titles.get(position).getGoods_id());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context rather than from an activity.
                MyApplication.getApplication().startActivity(intent);
            }
        });
    }


    /**
     * Handles its own clicks, forwarding the adapter position to whatever OnItemClickListener was
     * last set on it.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        OnItemClickListener mOnItemClickListener;
        ImageView image_shop_image;
        TextView image_shop_name, image_shop_price_news, te_buy_num;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            image_shop_image = (ImageView) itemView.findViewById(R.id.image_shop_image);
            image_shop_name = (TextView) itemView.findViewById(R.id.image_shop_name);
            te_buy_num = (TextView) itemView.findViewById(R.id.te_buy_num);
            image_shop_price_news = (TextView) itemView.findViewById(R.id.image_shop_price_news);

        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

            this.mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) while layout updates
                // are pending; the listener receives that value unchanged.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }

    }
}
