/*
 * Holds a goods list of CollectListDataGoods items; it stays null until set, and the accessors
 * neither copy nor check it.
 */
package com.shopping.mall.kuayu.model.data;

import java.util.List;

/**
 * 我的收藏商品列表
 */
public class CollectListData {
    public List<CollectListDataGoods> goods;

    public List<CollectListDataGoods> getGoods() {
        return goods;
    }

    public void setGoods(List<CollectListDataGoods> goods) {
        this.goods = goods;
    }
}
