/*
 * Shows orders from OrderDataList in item_order rows, the same layout UserCenterOrderAdapter uses.
 * Each row gets a red status title, shop name, paid amount, order number and asset fonts, and both
 * row buttons are hidden. Holders come from the swipe base's onCreateContentView and
 * onCompatCreateViewHolder, and onBindViewHolder refills every field from the list on each bind.
 * Row taps reach the listener stored by setOnItemClickListener, because each bind copies it into
 * the holder; rows have no button actions.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.home.GlideRoundTransform;
import com.shopping.mall.kuayu.model.data.OrderDataList;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class UserCenterOrderFAdapter extends SwipeMenuAdapter<UserCenterOrderFAdapter.DefaultViewHolder>{
    private List<OrderDataList> titles;
    Context mcontext;
    private OnItemClickListener mOnItemClickListener;

    public UserCenterOrderFAdapter(List<OrderDataList> titles, Context context) {
        this.titles = titles;
        this.mcontext=context;
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
    }

    @Override
    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new DefaultViewHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        holder.setOnItemClickListener(mOnItemClickListener);
        // The three requests share one ImageView, and Glide clears an earlier request when a new
        // one targets that view. So the last one completes: error image, with GlideRoundTransform
        // given 5 rather than the one-argument form used above.
        Glide.with(mcontext)
                .load(titles.get(position).getOriginal_img()) // 图片地址
                .diskCacheStrategy(DiskCacheStrategy.ALL) // 设置缓存
                .transform(new GlideRoundTransform(mcontext))
                .into(holder.image_shop_image);
        Glide.with(mcontext).load(titles.get(position).getOriginal_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.image_shanagp)
                .transform(new GlideRoundTransform(mcontext))
                .into(holder.image_shop_image);
        Glide.with(mcontext).load(titles.get(position).getOriginal_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.image_shanagp)
                .transform(new GlideRoundTransform(mcontext, 5))
                .into(holder.image_shop_image);
        // Joining with "" turns the status into text, so a null status prints as "null".
        holder.te_order_state.setText(""+titles.get(position).getTitle_stus());
        // Every row sets the same red (236,32,32), so a reused row never keeps another colour.
        holder.te_order_state.setTextColor(Color.rgb(236,32,32));
        // Both buttons in the shared item_order layout are hidden on each bind, leaving the row
        // click as the only action.
        holder.btn_go.setVisibility(View.GONE);
        holder.btn_send_message.setVisibility(View.GONE);
        //如果当前Android版本号大于6
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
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
        // isEmpty is called on the shop name directly, so the name must be non-null; an empty name
        // shows the fixed shop label instead.
        if(!titles.get(position).getShop_name().isEmpty()){
            //如果不为空
            holder.tv_dianpu.setText(titles.get(position).getShop_name());
        }else {
            //为空
            holder.tv_dianpu.setText("示例百货店铺");
        }
        // tv_shiMoney and te_order_state_money both show getOrder_amount, one with 元 after it and
        // one with ¥ before it; 59.9 gives 59.9元 and ¥59.9.
        holder.tv_shiMoney.setText(titles.get(position).getOrder_amount()+"元");
        holder.te_order_state_time.setText("时间："+titles.get(position).getAdd_time()+"");
        holder.te_order_state_context.setText(titles.get(position).getGoods_name());
        // A count of 2 reads x2 here, where the other order adapter writes 2件商品.
        holder.te_order_state_num.setText("x"+titles.get(position).getCount_goods_num());
        holder.te_order_state_money.setText("¥"+titles.get(position).getOrder_amount());
        holder.te_order_sn.setText("订单号:"+titles.get(position).getOrder_sn()+"");
    }
    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. It looks up all
     * twelve views once per inflated row and forwards row taps.
     */
    class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView image_shop_image;
        TextView te_order_state;
        TextView te_order_state_time;
        TextView te_order_state_context;
        TextView te_order_state_num;
        TextView te_order_state_money;
        Button btn_go;
        Button btn_send_message;
        TextView tv_dianpu;
        TextView tv_shifdu;
        TextView tv_shiMoney;
        TextView te_order_sn;
        private OnItemClickListener mOnItemClickListener;
        public DefaultViewHolder(View itemView) {
            super(itemView);
            // The holder listens for taps on the whole row; the target listener is set later on
            // bind.
            itemView.setOnClickListener(this);
            image_shop_image = (ImageView) itemView.findViewById(R.id.image_order);
            te_order_state = (TextView) itemView.findViewById(R.id.te_order_state);
            te_order_state_time = (TextView) itemView.findViewById(R.id.te_order_state_time);
            te_order_state_context = (TextView) itemView.findViewById(R.id.te_order_state_context);
            te_order_state_num = (TextView) itemView.findViewById(R.id.te_order_state_num);
            te_order_state_money = (TextView) itemView.findViewById(R.id.te_order_state_money);
            btn_go = (Button) itemView.findViewById(R.id.btn_go);
            btn_send_message = (Button) itemView.findViewById(R.id.btn_send_message);
            tv_dianpu = (TextView) itemView.findViewById(R.id.tv_dianpu);
            tv_shifdu = (TextView) itemView.findViewById(R.id.tv_shifdu);
            tv_shiMoney = (TextView) itemView.findViewById(R.id.tv_shiMoney);
            te_order_sn = (TextView) itemView.findViewById(R.id.te_order_sn);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            mOnItemClickListener = onItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The reported position can be RecyclerView.NO_POSITION (-1) while the item is
                // being removed.
                mOnItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}
