/*
 * Fills a ListView with earning records, each row showing a description, a change time and the
 * points as an amount. Row views are reused: a new view gets a ViewHolder stored in its tag, and a
 * recycled view gets its holder back from that tag.
 */
package com.shopping.mall.kuayu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.model.EarrinShouyiDataList;

import java.util.List;

public class EarringAdapter extends BaseAdapter {
    private Context mContext;
    private List<EarrinShouyiDataList> mDataList;
    public EarringAdapter(Context context, List<EarrinShouyiDataList> datas) {
        this.mDataList = datas;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The list must not be null, because size() is called on it directly.
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the record at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_earning_record, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            // The tag was set by the ViewHolder constructor when this view was first inflated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        EarrinShouyiDataList fundBean = mDataList.get(position);
        viewHolder.te_bottom_nume.setText(fundBean.getDesc());
        viewHolder.te_bottom_time.setText(fundBean.getChange_time());
        // Points of 5 show as " +￥5".
        viewHolder.te_money.setText(" +￥" + fundBean.getPoints());
        return convertView;
    }
    
    static class ViewHolder {
        TextView te_bottom_nume, te_bottom_time, te_money;

        public ViewHolder(View itemView) {
            te_bottom_nume = itemView.findViewById(R.id.te_bottom_nume);
            te_bottom_time = itemView.findViewById(R.id.te_bottom_time);
            te_money = itemView.findViewById(R.id.te_money);
            // Storing the holder in the tag is what lets getView's reuse branch find it.
            itemView.setTag(this);
        }

    }
}
