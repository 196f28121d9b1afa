package com.shopping.mall.kuayu.utils;

/**
 * Row tap callback of the lists; position is the tapped row's index in the adapter's data.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
