package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shopping.mall.kuayu.model.data.BottomModelDataList;

import java.util.List;

/**
 * Rows of a points or earnings log: what happened and when on the left, the amount on the right
 * ("+" added when it has no sign, so "5" shows as "+5" and "-5" stays "-5"). The list is kept by
 * reference; the screen refills it and calls notifyDataSetChanged.
 */
public class UserCenterBottomAdapter extends RecyclerView.Adapter<UserCenterBottomAdapter.ViewHolder> {

    private List<BottomModelDataList> list;
    private Context mcontext;

    public UserCenterBottomAdapter(List<BottomModelDataList> list, Context context) {
        this.list = list;
        this.mcontext = context;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout left = new LinearLayout(context);
        left.setOrientation(LinearLayout.VERTICAL);
        row.addView(left, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView desc = new TextView(context);
        desc.setTextSize(15);
        desc.setTextColor(Color.rgb(51, 51, 51));
        left.addView(desc);
        TextView time = new TextView(context);
        time.setTextSize(12);
        time.setTextColor(Color.rgb(153, 153, 153));
        left.addView(time);
        TextView points = new TextView(context);
        points.setTextSize(16);
        points.setTextColor(Color.rgb(242, 118, 29));
        row.addView(points);
        return new ViewHolder(row, desc, time, points);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BottomModelDataList data = list.get(position);
        holder.te_desc.setText(data.getDesc());
        holder.te_time.setText(data.getChange_time());
        String points = data.getPoints() == null ? "0" : data.getPoints();
        holder.te_points.setText(points.startsWith("-") || points.startsWith("+") ? points : "+" + points);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView te_desc, te_time, te_points;

        ViewHolder(LinearLayout itemView, TextView te_desc, TextView te_time, TextView te_points) {
            super(itemView);
            this.te_desc = te_desc;
            this.te_time = te_time;
            this.te_points = te_points;
        }
    }
}
