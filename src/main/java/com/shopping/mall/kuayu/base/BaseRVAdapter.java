package com.shopping.mall.kuayu.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses name the row layout and the holder; each row is bound
 * by holder.setData(list, position).
 */
public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> list;

    public BaseRVAdapter(List<T> list) {
        this.list = list;
    }

    /**
     * Shows list (which may be the list already shown, changed in place).
     */
    public void setData(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public abstract int getLayout(int viewType);

    public abstract BaseViewHolder getHolder(View v, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayout(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(list, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
