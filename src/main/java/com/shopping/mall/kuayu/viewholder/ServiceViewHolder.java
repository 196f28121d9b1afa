/*
 * Shows one customer-service contact in a list row. The constructor caches three TextViews from
 * the row layout once, and setData fills them with the entry's name, title and phone, each after a
 * fixed Chinese label.
 */
package com.shopping.mall.kuayu.viewholder;

import android.view.View;
import android.widget.TextView;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.base.BaseViewHolder;
import com.shopping.mall.kuayu.model.bean.ServiceBean;

import java.util.List;

/**
 * 客服信息
 */

public class ServiceViewHolder extends BaseViewHolder<ServiceBean> {

    private TextView tv_name;
    private TextView tv_professional;
    private TextView tv_phone;

    public ServiceViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_professional = (TextView) itemView.findViewById(R.id.tv_professional);
        tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
    }

    @Override
    public void setData(List<ServiceBean> data, int position) {
        // position must be a valid index into data, and the same entry is read again for each of
        // the three fields.
        tv_name.setText("姓名："+data.get(position).getName());
        tv_professional.setText("职称："+data.get(position).getProfessional());
        tv_phone.setText("电话："+data.get(position).getPhone());
    }
}
