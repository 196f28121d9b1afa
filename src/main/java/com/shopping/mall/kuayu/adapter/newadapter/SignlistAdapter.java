package com.shopping.mall.kuayu.adapter.newadapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
        return gList == null ? 0 : gList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        int pad = Math.round(12 * c.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(c);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(c);
        label.setTextSize(15);
        label.setTextColor(Color.rgb(51, 51, 51));
        row.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView time = new TextView(c);
        time.setTextSize(13);
        time.setTextColor(Color.rgb(153, 153, 153));
        row.addView(time);
        return new ViewHolder(row, label, time);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SignlistEntity data = gList.get(position);
        holder.tv_label.setText(data.getLabel());
        holder.tv_time.setText(data.getTime());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_label, tv_time;

        ViewHolder(LinearLayout itemView, TextView tv_label, TextView tv_time) {
            super(itemView);
            this.tv_label = tv_label;
            this.tv_time = tv_time;
        }
    }
}
