/*
 * Binds ShoukuanEntity records to RecyclerView rows that show a user name, a time and an amount in
 * orange. Rows read the list from the constructor or setData by position. A click on a row hands
 * its current position and entity to the listener set through setOnItemListener.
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
import com.shopping.mall.kuayu.model.entity.ShoukuanEntity;

import java.util.List;

public class ShoukuanAdapter extends RecyclerView.Adapter<ShoukuanAdapter.ViewHolder> {

    Gson gson = new Gson();
    Context context;
    List<ShoukuanEntity> gList;
    private OnItemListener onItemListener;

    public ShoukuanAdapter(List<ShoukuanEntity> goodslist, Context context) {
        gList = goodslist;
        this.context = context;
    }

    public void setData(List<ShoukuanEntity> gList) {
        this.gList = gList;
    }

    @Override
    public ShoukuanAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shoukuan_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ShoukuanAdapter.ViewHolder holder, int position) {
        ShoukuanEntity data = gList.get(position);
        holder.tv_skusername.setText(data.getSkusername());
        holder.tv_time.setText(data.getTime());
        // Prefixing an empty string turns whatever getSkMoney returns into text, so 12.5 shows as
        // "12.5". Passing a bare int to setText would instead be read as a resource id.
        holder.tv_money.setText(""+data.getSkMoney());
        // The colour is set on every bind, so all rows show the same colour whatever the layout
        // defines.
        holder.tv_money.setTextColor(Color.rgb(242, 118, 29));
    }

    @Override
    public int getItemCount() {
        return gList.size();

    }

    /**
     * 第一步：定义接口
     */
    public interface OnItemListener {
        void onClick(int position,ShoukuanEntity entity);
    }

    /**
     * 第二步： 写一个公共的方法
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        View goodsview;
        TextView tv_time;
        TextView tv_money;
        TextView tv_skusername;

        public ViewHolder(View v) {
            super(v);
            goodsview = v;
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_skusername = (TextView) itemView.findViewById(R.id.tv_skusername);
            // The listener field is read at click time, so it may be set after the rows exist, and
            // a null listener makes the click do nothing.
            itemView.setOnClickListener(  new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        onItemListener.onClick(getLayoutPosition(),gList.get(getLayoutPosition()));
                    }
                }
            });

        }


    }
}
