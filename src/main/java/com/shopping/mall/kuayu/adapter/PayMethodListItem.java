/*
 * Adapts two parallel arrays, icon resource ids and names, to a ListView, and reuses rows through
 * a ViewHolder kept in each row's tag.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;

/**
 * ListView rows of the payment methods: each row shows icons[i] and names[i], in the order given,
 * so row i is the method the caller puts at index i.
 */
public class PayMethodListItem extends BaseAdapter {

    private Context context;
    private Integer[] icons;
    private String[] names;

    public PayMethodListItem(Context context, Integer[] icons, String[] names) {
        this.context = context;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public int getCount() {
        // The row count comes from names alone, so icons needs at least as many entries (e.g. 3
        // names need icons[0..2]). None of those entries may be null, because each is unboxed for
        // setImageResource.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the arrays are unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are inflated and looked up only for a new row. A recycled row gets its
        // holder back from the tag, so only the image and the text are reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_method, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_pay_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_pay_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.icon.setImageResource(icons[position]);
        holder.name.setText(names[position]);
        return convertView;
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
