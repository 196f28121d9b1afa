/*
 * Lists distribution money records. Each row shows an optional product name, order number, amount,
 * time, content text and a coloured status. The holder handles row taps itself: it reads the
 * adapter's list and listener directly and passes the tapped position and its record to the
 * listener installed by setOnItemListener.
 */
package com.shopping.mall.kuayu.adapter.newadapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.model.entity.DistributeMoneyEntity;

import java.util.List;

public class DistributeMoneyAdapter extends RecyclerView.Adapter<DistributeMoneyAdapter.ViewHolder>
{


    List<DistributeMoneyEntity> gList;

    Gson gson = new Gson();

    Context context;

    public DistributeMoneyAdapter(List<DistributeMoneyEntity> goodslist, Context context)
    {
        this.gList = goodslist;
        this.context = context;

    }

    /**
     * Only swaps the list reference; a notify call must follow before the rows reflect it.
     */
    public void setData(List<DistributeMoneyEntity> gList)
    {
        this.gList = gList;
    }




    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_distriubte_money_item, parent, false);
        ViewHolder viewholder = new ViewHolder(view);
        return viewholder;
    }


    /**
     * Non-static, so its click handler reads gList and onItemListener of the owning adapter at
     * click time; a listener set after the rows exist still receives clicks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        View goodsview;

        TextView tv_productName,tv_order,tv_money;
        TextView tv_time,tv_content,tv_staus;

        public ViewHolder(View view)
        {
            super(view);
            goodsview = view;
            tv_productName = itemView.findViewById(R.id.tv_productName);
            tv_order = itemView.findViewById(R.id.tv_order);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_staus = itemView.findViewById(R.id.tv_staus);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemListener!=null)
                    {
                        // The position is read at click time, so the record passed is whatever
                        // gList holds at that index now, including after setData.
                        onItemListener.onClick(getLayoutPosition(),gList.get(getLayoutPosition()));
                    }
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position)
    {
        final DistributeMoneyEntity data = gList.get(position);
        // Visibility and colour are reset on every bind, because a recycled holder may still carry
        // GONE or another status colour from its previous record.
        holder.tv_productName.setVisibility(View.VISIBLE);
        holder.tv_staus.setTextColor(Color.RED);


        // The literal string "null" counts as a missing name too, so a null that was serialized as
        // text still hides the line.
        if(data.getProductName()!=null&&!data.getProductName().isEmpty()&&!data.getProductName().equals("null")){
            holder.tv_productName.setVisibility(View.VISIBLE);
            holder.tv_productName.setText("分销商品:" + data.getProductName());
        }else{
            holder.tv_productName.setVisibility(View.GONE);
        }
        holder.tv_order.setText("订单号:" + data.getOrderId());
        holder.tv_money.setText("￥" + data.getMoney());
        holder.tv_time.setText("时间:" + data.getOrderTime());
        // Prefixing an empty string makes null content show as the text "null" instead of an empty
        // view.
        holder.tv_content.setText(""+data.getBounContent());

        // Status codes: 0 is pending in red, 1 is received in blue, 3 is returned in grey. Code 2
        // and any other value fall through to unknown in white.
        if(data.getStaus()==0)
        {
            holder.tv_staus.setText("待领取");
            holder.tv_staus.setTextColor(Color.RED);

        }else if(data.getStaus()==1){
            holder.tv_staus.setText("已领取");
            holder.tv_staus.setTextColor(Color.rgb(13,101,236));
        }else if(data.getStaus()==3){
            holder.tv_staus.setText("已退货");
            holder.tv_staus.setTextColor(Color.rgb(153,153,153));
        }else{
            holder.tv_staus.setText("未知");
            holder.tv_staus.setTextColor(Color.WHITE);
        }



    }


    @Override
    public int getItemCount() {
        // Throws if the list is null, so the list passed to the constructor or setData must be
        // non-null before layout.
        return gList.size();
    }

    private OnItemListener onItemListener;


    public interface OnItemListener{
        void onClick(int position,DistributeMoneyEntity data);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }


}
