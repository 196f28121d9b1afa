/*
 * Shows category entries (GetIndexCateData) in a RecyclerView, each row an item_gild layout with a
 * title and an image taken from an app resource. Click handling is set up once in the ViewHolder
 * constructor, which reports the row's current layout position and its data element to an optional
 * OnItemListener. When no listener is set, taps do nothing. As in HomeAdapter, setData only swaps
 * the list reference and does not refresh the view.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.model.data.GetIndexCateData;

import java.util.List;

public class HomeClassAdapter extends RecyclerView.Adapter<HomeClassAdapter.ViewHolder> {
    List<GetIndexCateData> shoppingTrolleyBeanList;
    Context context;
    private int picType =1;
    public HomeClassAdapter(Context context, List<GetIndexCateData> shoppingTrolleyBeanList) {
        this.shoppingTrolleyBeanList = shoppingTrolleyBeanList;
        this.context = context;
    }

    /**
     * Does not notify the RecyclerView; a refresh call is needed afterwards for the new entries to
     * appear.
     */
    public void setData(List<GetIndexCateData> shoppingTrolleyBeanList) {
        this.shoppingTrolleyBeanList = shoppingTrolleyBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gild, parent,
                false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.tvTitle.setText(shoppingTrolleyBeanList.get(position).getName());
        // getDrawable is passed straight to setImageResource, so it must hold a drawable resource
        // id rather than a URL; no image-loading library is involved here.
        holder.iv_item.setImageResource(shoppingTrolleyBeanList.get(position).getDrawable());

    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, so the constructor and setData need a non-null list.
        return shoppingTrolleyBeanList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        ImageView iv_item;

        public ViewHolder(View itemView) {

            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            iv_item = (ImageView) itemView.findViewById(R.id.iv_item);
            // Registered once per holder rather than on every bind; the position is read at click
            // time, so it follows the row even after items move.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check lets the adapter run without any listener attached.
                    if (null != onItemListener) {
                        onItemListener.onClick(v, getLayoutPosition(), shoppingTrolleyBeanList.get(getLayoutPosition()));
                    }
                }
            });

        }
    }


    private OnItemListener onItemListener;

    public interface OnItemListener {
        public void onClick(View v, int position, GetIndexCateData getIndexCateData);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setDefSelect(int position) {
        this.defItem = position;
        this.notifyDataSetChanged();
    }

    private int defItem = -1;
}
