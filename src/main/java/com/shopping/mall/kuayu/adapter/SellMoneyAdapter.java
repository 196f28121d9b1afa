/*
 * ListView adapter for rebate records (RebateList). Each row shows an optional product name, the
 * order number, the amount, the change time, a description and a status label. Because rows are
 * recycled, getView first resets the product name's visibility and the status colour, then applies
 * this record's own values, so settings from the previous record do not carry over. Status "0",
 * "1" and "2" map to three labels, and an empty status clears the label.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.model.data.RebateList;
import com.shopping.mall.kuayu.utils.DateUtils;

import java.util.List;

public class SellMoneyAdapter extends BaseAdapter {

    private List<RebateList> mDataList;
    private Context mContext;

    public SellMoneyAdapter(Context context, List<RebateList> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public int getCount() {
        // Throws if the list given to the constructor is null.
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_sell_money, null);
            // The constructor stores the holder as the view's tag, so getTag below works for both
            // new and recycled views.
            new ViewHolder(convertView);
        }

        final ViewHolder holder = (ViewHolder) convertView.getTag();
        RebateList bean = mDataList.get(position);
        holder.item_sell_productName.setVisibility(View.VISIBLE);//设置回原始值，不然一直是那个看不见的值
        // Red also stays in effect for status "2", which sets its text but no colour of its own.
        holder.tvStauts.setTextColor(Color.RED);
        // A null or empty goods name hides the line with GONE, which also gives up its space in
        // the layout.
        if (bean.getGoods_name() != null && !bean.getGoods_name().isEmpty()) {
            holder.item_sell_productName.setVisibility(View.VISIBLE);
            holder.item_sell_productName.setText("分销商品:" + bean.getGoods_name());
        } else {
            holder.item_sell_productName.setVisibility(View.GONE);
        }
        Log.e("staus", "" + bean.getStatus());
        holder.tvSellNumber.setText("订单号：" + bean.getOrder_sn());
        // An amount of 5.00, for example, is shown as "+5.00".
        holder.tvMoney.setText("+" + bean.getMoney());
        // An empty time clears the date; otherwise DateUtils reformats it to the YYYY_MM_DD_HH_MM
        // style.
        if (TextUtils.isEmpty(bean.getChange_time())) {
            holder.tvSellDate.setText(null);
        } else {
            holder.tvSellDate.setText(DateUtils.StringToString(bean.getChange_time(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
        }
        holder.tvType.setText(bean.getDesc());
        // Status is compared as text, so "0" means pending (red), "1" means claimed (blue from rgb
        // 13, 101, 236), and "2" means cancelled.
        if (!TextUtils.isEmpty(bean.getStatus())) {
            if (bean.getStatus().equals("0")) {
                holder.tvStauts.setText("待领取");
                holder.tvStauts.setTextColor(Color.RED);
            } else if (bean.getStatus().equals("1")) {
                holder.tvStauts.setText("已领取");
                holder.tvStauts.setTextColor(Color.rgb(13, 101, 236));
            } else if (bean.getStatus().equals("2")) {
                holder.tvStauts.setText("已取消");

            }
        } else {
            holder.tvStauts.setText("");
        }

        return convertView;
    }

    static class ViewHolder {
        public TextView item_sell_productName;
        public TextView tvSellNumber;
        public TextView tvSellDate;
        public TextView tvMoney;
        public TextView tvType;
        public TextView tvStauts;

        /**
         * Views are looked up once per inflated row and the holder is attached as the tag for
         * reuse.
         */
        public ViewHolder(View view) {
            tvSellNumber = (TextView) view.findViewById(R.id.item_sell_number);
            tvSellDate = (TextView) view.findViewById(R.id.item_sell_date);
            tvMoney = (TextView) view.findViewById(R.id.item_sell_money);
            tvType = (TextView) view.findViewById(R.id.item_sell_type);
            tvStauts = (TextView) view.findViewById(R.id.item_sell_status);
            item_sell_productName = (TextView) view.findViewById(R.id.item_sell_productName);
            view.setTag(this);
        }
    }
}
