/*
 * Wraps a goods_list of HomeTypeModelDataGoodsList entries. Its getter and setter pass the same
 * list reference in and out, and the list is null until assigned.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.HomeTypeModelDataGoodsList;

import java.util.List;

public class HomeTypeModelData {
    List<HomeTypeModelDataGoodsList> goods_list;

    public List<HomeTypeModelDataGoodsList> getGoods_list() {
        return goods_list;
    }

    public void setGoods_list(List<HomeTypeModelDataGoodsList> goods_list) {
        this.goods_list = goods_list;
    }
}
