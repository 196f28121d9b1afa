package com.shopping.mall.kuayu.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Holder of BaseRVAdapter: binds row position of the adapter's list in setData.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    protected Context context;
    protected int viewType;

    public BaseViewHolder(View itemView, int viewType) {
        super(itemView);
        this.context = itemView.getContext();
        this.viewType = viewType;
    }

    public abstract void setData(List<T> data, int position);
}
