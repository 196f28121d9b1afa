/*
 * Plugs ServiceBean items into BaseRVAdapter: every view type uses the item_service layout, and
 * each inflated view and its view type go to a new ServiceViewHolder.
 */
package com.shopping.mall.kuayu.adapter;

import android.view.View;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.base.BaseRVAdapter;
import com.shopping.mall.kuayu.base.BaseViewHolder;
import com.shopping.mall.kuayu.model.bean.ServiceBean;
import com.shopping.mall.kuayu.viewholder.ServiceViewHolder;

import java.util.List;

public class ServiceAdapter extends BaseRVAdapter<ServiceBean> {
    public ServiceAdapter(List<ServiceBean> list) {
        super(list);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_service;
    }

    @Override
    public BaseViewHolder getHolder(View v, int viewType) {
        return new ServiceViewHolder(v, viewType);
    }
}
