package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_center_bottom, parent, false);
        return new ViewHolder(v);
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

        ViewHolder(View itemView) {
            super(itemView);
            te_desc = (TextView) itemView.findViewById(R.id.te_desc);
            te_time = (TextView) itemView.findViewById(R.id.te_time);
            te_points = (TextView) itemView.findViewById(R.id.te_points);
        }
    }
}
