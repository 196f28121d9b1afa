/*
 * Binds hot-list entries to a RecyclerView as a ranked list of goods names, and colours the rank
 * labels of the first three rows differently. Data is read by position from the list given to the
 * constructor or setData. A click on any row passes the row's current position and its entity to
 * the listener set through setOnItemListener.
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
import com.shopping.mall.kuayu.model.entity.HotlistEntity;

import java.util.List;

public class HotlistAdapter extends RecyclerView.Adapter<HotlistAdapter.ViewHolder> {

    Gson gson = new Gson();
    Context context;
    List<HotlistEntity> gList;
    private OnItemListener onItemListener;

    public HotlistAdapter(List<HotlistEntity> goodslist, Context context) {
        gList = goodslist;
        this.context = context;
    }

    public void setData(List<HotlistEntity> gList) {
        this.gList = gList;
    }

    @Override
    public HotlistAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hot_item_productname, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(HotlistAdapter.ViewHolder holder, int position) {
        HotlistEntity data = gList.get(position);
        holder.tv_hot1.setText(data.getGoods_name());
        // The rank label comes from the entity's gid, not from the position, so a gid of 3 shows
        // "3. ".
        holder.tv_xu.setText(data.getGid() + ". ");
        // Every branch sets both colours, so a recycled row never keeps the highlight of the item
        // it showed before. Rows 0, 1 and 2 get red, orange and yellow numbers, the rest get grey,
        // and the name is grey in all rows.
        if (position == 0) {
            holder.tv_xu.setTextColor(Color.rgb(239, 6, 6));
            holder.tv_hot1.setTextColor(Color.rgb(153, 153, 153));

        } else if (position == 1) {
            holder.tv_xu.setTextColor(Color.rgb(236, 90, 33));
            holder.tv_hot1.setTextColor(Color.rgb(153, 153, 153));

        } else if (position == 2) {
            holder.tv_xu.setTextColor(Color.rgb(228, 239, 25));
            holder.tv_hot1.setTextColor(Color.rgb(153, 153, 153));

        } else {
            holder.tv_xu.setTextColor(Color.rgb(153, 153, 153));
            holder.tv_hot1.setTextColor(Color.rgb(153, 153, 153));

        }

    }

    @Override
    public int getItemCount() {
        return gList.size();

    }

    /**
     * 第一步：定义接口
     */
    public interface OnItemListener {
        void onClick(int position,HotlistEntity entity);
    }

    /**
     * 第二步： 写一个公共的方法
     */
    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        View goodsview;
        TextView tv_hot1;
        TextView tv_xu;


        public ViewHolder(View v) {
            super(v);
            goodsview = v;
            tv_hot1 = (TextView) itemView.findViewById(R.id.tv_hot1);
            tv_xu = (TextView) itemView.findViewById(R.id.tv_xu);

            // The listener field is read at click time, so setOnItemListener still works after
            // holders exist, and a null listener makes the click do nothing. getLayoutPosition
            // gives the row's position as it is currently laid out.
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
