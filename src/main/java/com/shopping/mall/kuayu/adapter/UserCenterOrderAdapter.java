/*
 * Lists a user's orders from OrderDataList in swipe-menu rows built from item_order, showing the
 * image, pending-payment state, time, goods name, item count and amount. A tap on a row goes to
 * the OnItemClickListener, which each bind copies into the holder. The row's btn_go button opens
 * ShoppingOrderActivity with the order's amount, shop name, shop type and order number as extras.
 * The list and context are kept by reference and read on every bind and click.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.activity.usercenter.ShoppingOrderActivity;
import com.shopping.mall.kuayu.model.data.OrderDataList;
import com.shopping.mall.kuayu.utils.OnItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

public class UserCenterOrderAdapter extends SwipeMenuAdapter<UserCenterOrderAdapter.DefaultViewHolder>{
    private List<OrderDataList> titles;
    Context mcontext;
    private OnItemClickListener mOnItemClickListener;

    public UserCenterOrderAdapter(List<OrderDataList> titles, Context context) {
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
        // All three requests load into the same ImageView, and Glide clears an earlier request
        // when a new one targets that view. So the last one, with the error image and no rounding,
        // is the one that completes.
        Glide.with(mcontext).load(titles.get(position).getOriginal_img())
                .into(holder.image_shop_image);
        Glide.with(mcontext).load(titles.get(position).getOriginal_img())
                .placeholder(R.mipmap.image_shanagp)
                .into(holder.image_shop_image);
        Glide.with(mcontext).load(titles.get(position).getOriginal_img())
                .error(R.mipmap.image_shanagp)
                .into(holder.image_shop_image);
        // "1".equals also accepts a null payables. Only "1" shows the state text; any other value
        // clears it, so a reused row does not keep an earlier order's state.
        if("1".equals(titles.get(position).getPayables())){
            holder.te_order_state.setText("待支付");
        }else {
            holder.te_order_state.setText("");
        }
        holder.te_order_state_time.setText(titles.get(position).getAdd_time());
        holder.te_order_state_context.setText(titles.get(position).getGoods_name());
        // Count and amount are joined into text, so a count of 3 shows 3件商品 and an amount of 99.00
        // shows ¥99.00.
        holder.te_order_state_num.setText(titles.get(position).getCount_goods_num()+"件商品");
        holder.te_order_state_money.setText("¥"+titles.get(position).getOrder_amount());
        // A new listener replaces the one from the holder's previous row on every bind. It reads
        // the list at the position captured when this row was bound.
        holder.btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mcontext must be able to start an activity on its own, since no
                // FLAG_ACTIVITY_NEW_TASK is added.
                Intent intent = new Intent(mcontext, ShoppingOrderActivity.class);
                // The extra named Shipping_price carries getOrder_amount(); these four key names
                // must match the ones the activity looks up.
                intent.putExtra("Shipping_price",titles.get(position).getOrder_amount());
                intent.putExtra("Shop_name",titles.get(position).getShop_name());
                intent.putExtra("Shop_type",titles.get(position).getShop_type());
                intent.putExtra("Order_sn",titles.get(position).getOrder_sn());
                mcontext.startActivity(intent);
            }
        });
    }
    /**
     * Looks up the row's seven views once per inflated row and forwards taps on the whole row to
     * the listener set on bind.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView image_shop_image;
        TextView te_order_state;
        TextView te_order_state_time;
        TextView te_order_state_context;
        TextView te_order_state_num;
        TextView te_order_state_money;
        Button btn_go;
        private OnItemClickListener mOnItemClickListener;
        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            image_shop_image = (ImageView) itemView.findViewById(R.id.image_order);
            te_order_state = (TextView) itemView.findViewById(R.id.te_order_state);
            te_order_state_time = (TextView) itemView.findViewById(R.id.te_order_state_time);
            te_order_state_context = (TextView) itemView.findViewById(R.id.te_order_state_context);
            te_order_state_num = (TextView) itemView.findViewById(R.id.te_order_state_num);
            te_order_state_money = (TextView) itemView.findViewById(R.id.te_order_state_money);
            btn_go = (Button) itemView.findViewById(R.id.btn_go);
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
