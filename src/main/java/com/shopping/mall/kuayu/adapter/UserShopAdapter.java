/*
 * Binds goods items through the shared base adapter, which receives the list. Every view type uses
 * the item_shop layout, and each inflated view is wrapped in a UserShopViewHolder that is also
 * given the view type.
 */
package com.shopping.mall.kuayu.adapter;

import android.view.View;

import com.shopping.mall.kuayu.R;
import com.shopping.mall.kuayu.base.BaseRVAdapter;
import com.shopping.mall.kuayu.base.BaseViewHolder;
import com.shopping.mall.kuayu.model.data.HomeTypeModelDataGoodsList;
import com.shopping.mall.kuayu.viewholder.UserShopViewHolder;

import java.util.List;

public class UserShopAdapter extends BaseRVAdapter<HomeTypeModelDataGoodsList> {


    public UserShopAdapter(List<HomeTypeModelDataGoodsList> dataList) {
        super(dataList);
    }

    @Override
    public int getLayout(int viewType) {
        return R.layout.item_shop;
    }

    @Override
    public BaseViewHolder getHolder(View v, int viewType) {
        return new UserShopViewHolder(v, viewType);
    }
}
