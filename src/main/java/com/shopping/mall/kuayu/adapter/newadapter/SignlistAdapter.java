/*
 * Binds each SignlistEntity to one item_sign_list row. onCreateViewHolder inflates the row, and
 * its holder looks up the two TextViews once. onBindViewHolder then copies the entry's label and
 * time into them.
 */
package com.shopping.mall.kuayu.adapter.newadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.model.entity.SignlistEntity;

import java.util.List;

/**
 * Sign-in records, one row each: the record's label on the left, its time on the right. The list
 * is kept by reference; the screen adds to it and calls notifyDataSetChanged.
 */
public class SignlistAdapter extends RecyclerView.Adapter<SignlistAdapter.ViewHolder> {

    List<SignlistEntity> gList;
    Context context;

    public SignlistAdapter(List<SignlistEntity> list, Context context) {
        this.gList = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return gList == null ? 0 : gList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sign_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The RecyclerView binds only positions below getItemCount, so gList is non-null here and
        // position is in range.
        SignlistEntity data = gList.get(position);
        holder.tv_label.setText(data.getLabel());
        holder.tv_time.setText(data.getTime());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_label, tv_time;

        ViewHolder(View itemView) {
            super(itemView);
            // The lookups happen once per holder, so binding a recycled row only sets its text.
            tv_label = (TextView) itemView.findViewById(R.id.tv_label);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
