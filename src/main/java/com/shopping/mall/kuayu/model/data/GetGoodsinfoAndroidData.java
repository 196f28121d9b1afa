/*
 * Bundles a goods object with two lists: filter_spec entries, each naming a spec with its options,
 * and spec_goods_price entries. Fields are public with plain accessors, and nothing here links the
 * two lists.
 */
package com.shopping.mall.kuayu.model.data;

import java.util.List;

/**
 * 获取商品规格信息
 */
public class GetGoodsinfoAndroidData {
    public List<GetGoodsinfoAndroidDatafilterSpec> filter_spec;
    /**
     * Setters store the passed list itself without copying, so later changes to that list show
     * through the getters.
     */
    public List<GetGoodsinfoAndroidDataSpecGoodsPrice> spec_goods_price;
    public GetGoodsinfoAndroidDataGoods goods;

    public List<GetGoodsinfoAndroidDatafilterSpec> getFilter_spec() {
        return filter_spec;
    }

    public void setFilter_spec(List<GetGoodsinfoAndroidDatafilterSpec> filter_spec) {
        this.filter_spec = filter_spec;
    }

    public List<GetGoodsinfoAndroidDataSpecGoodsPrice> getSpec_goods_price() {
        return spec_goods_price;
    }

    public void setSpec_goods_price(List<GetGoodsinfoAndroidDataSpecGoodsPrice> spec_goods_price) {
        this.spec_goods_price = spec_goods_price;
    }

    public GetGoodsinfoAndroidDataGoods getGoods() {
        return goods;
    }

    public void setGoods(GetGoodsinfoAndroidDataGoods goods) {
        this.goods = goods;
    }
}
