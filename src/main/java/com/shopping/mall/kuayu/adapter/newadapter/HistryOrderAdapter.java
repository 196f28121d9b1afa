/*
 * Binds completed-order records to the rows of a RecyclerView. Each row shows the product image,
 * the shop name or a fixed fallback, the order amount twice, the add time, the goods name, the
 * goods count, the order number and a status text that is the same for every row. getItemCount and
 * onBindViewHolder read the list from the constructor or setData by position. Each ViewHolder
 * looks up its views once, so binding only sets values. On devices whose major Android release is
 * above 6, the text views also get typefaces loaded from assets.
 */
package com.shopping.mall.kuayu.adapter.newadapter;

import android.content.Context;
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
import com.google.gson.Gson;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.GlideRoundTransform;
import com.shopping.mall.kuayu.model.entity.HistryorderEntity;
import com.shopping.mall.kuayu.utils.OnItemClickListener;

import java.util.List;

public class HistryOrderAdapter extends RecyclerView.Adapter<HistryOrderAdapter.ViewHolder> {

    Gson gson = new Gson();
    Context mcontext;
    List<HistryorderEntity> gList;
    private OnItemListener onItemListener;

    public HistryOrderAdapter(List<HistryorderEntity> goodslist, Context mcontext) {
        gList = goodslist;
        this.mcontext = mcontext;
    }

    /**
     * This only swaps the list reference, so the RecyclerView does not redraw until the caller
     * invokes a notify method such as notifyDataSetChanged. The list must not be null, because
     * getItemCount reads its size.
     */
    public void setData(List<HistryorderEntity> gList) {
        this.gList = gList;
    }

    @Override
    public HistryOrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false so that the RecyclerView adds the row to
        // the parent itself later, while the parent's layout params still apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_histry_orderitem, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(HistryOrderAdapter.ViewHolder holder, int position) {
        HistryorderEntity data = gList.get(position);
        Glide.with(mcontext).load(gList.get(position).getOriginal_img()).diskCacheStrategy(DiskCacheStrategy.ALL).transform(new GlideRoundTransform(mcontext)).into(holder.image_shop_image);
        Glide.with(mcontext).load(gList.get(position).getOriginal_img()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.image_shanagp).transform(new GlideRoundTransform(mcontext)).into(holder.image_shop_image);
        Glide.with(mcontext).load(gList.get(position).getOriginal_img()).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.image_shanagp).transform(new GlideRoundTransform(mcontext, 5)).into(holder.image_shop_image);

        holder.te_order_state.setText("已完成订单");
        //设置改变字体
        int majorVersion = Integer.parseInt(Build.VERSION.RELEASE.split("\\.")[0]);
        // The major version is the text before the first dot of Build.VERSION.RELEASE: "7.1.1"
        // gives 7 and turns on the asset typefaces, while "6.0" gives 6 and keeps the layout's
        // fonts. The result is the same on every bind, so recycled rows never mix fonts.
        if (majorVersion > 6) {
            // Each bind loads the typefaces from the asset files again. The bold file goes to the
            // status, the shifdu view and the goods count, and the regular file goes to the other
            // views.
            holder.te_order_state.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
            holder.tv_dianpu.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS.TTF"));
            holder.tv_shifdu.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
            holder.tv_shiMoney.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS.TTF"));
            holder.te_order_state_time.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS.TTF"));
            holder.te_order_state_context.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS.TTF"));
            holder.te_order_state_num.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS_BOLD(1).TTF"));
            holder.te_order_state_money.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS.TTF"));
            holder.te_order_sn.setTypeface(Typeface.createFromAsset(mcontext.getAssets(), "font/CAVIARDREAMS.TTF"));
        }


        // getShop_name must return a non-null string here, because isEmpty is called on it. An
        // empty name falls back to a fixed shop label.
        if (!gList.get(position).getShop_name().isEmpty()) {
            holder.tv_dianpu.setText(gList.get(position).getShop_name());

        } else {
            holder.tv_dianpu.setText("跨宇商城店铺");
        }
        // The order amount appears twice, here with a 元 suffix and below with a ¥ prefix, so an
        // amount of 99.00 shows as "99.00元" and "¥99.00".
        holder.tv_shiMoney.setText(gList.get(position).getOrder_amount() + "元");
        holder.te_order_state_time.setText("时间：" + gList.get(position).getAdd_time());
        holder.te_order_state_context.setText(gList.get(position).getGoods_name());
        // The count gets an x prefix, so 3 goods show as "x3".
        holder.te_order_state_num.setText("x" + gList.get(position).getCount_goods_num());
        holder.te_order_state_money.setText("¥" + gList.get(position).getOrder_amount());
        holder.te_order_sn.setText("订单号:" + gList.get(position).getOrder_sn());
    }

    @Override
    public int getItemCount() {
        return gList.size();

    }

    public interface OnItemListener {
        void onClick(TextView textView, int position, HistryorderEntity user);
    }

    /**
     * Holds the row's views, found once in the constructor, so onBindViewHolder only writes to
     * them. goodsview is the same view as itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View goodsview;
        ImageView image_shop_image;
        TextView te_order_state;
        TextView te_order_state_time;
        TextView te_order_state_context;
        TextView te_order_state_num;
        TextView te_order_state_money;
        TextView tv_dianpu;
        TextView tv_shifdu;
        TextView tv_shiMoney;
        TextView te_order_sn;

        OnItemClickListener mOnItemClickListener;


        public ViewHolder(View v) {
            super(v);
            goodsview = v;
            image_shop_image = (ImageView) itemView.findViewById(R.id.image_order);
            te_order_state = (TextView) itemView.findViewById(R.id.te_order_state);
            te_order_state_time = (TextView) itemView.findViewById(R.id.te_order_state_time);
            te_order_state_context = (TextView) itemView.findViewById(R.id.te_order_state_context);
            te_order_state_num = (TextView) itemView.findViewById(R.id.te_order_state_num);
            te_order_state_money = (TextView) itemView.findViewById(R.id.te_order_state_money);
            tv_dianpu = (TextView) itemView.findViewById(R.id.tv_dianpu);
            tv_shifdu = (TextView) itemView.findViewById(R.id.tv_shifdu);
            tv_shiMoney = (TextView) itemView.findViewById(R.id.tv_shiMoney);
            te_order_sn = (TextView) itemView.findViewById(R.id.te_order_sn);


        }


    }
}
