package com.shopping.mall.kuayu.model.data;

/**
 * Price and stock of one spec combination; key is the item ids joined by "_".
 */
public class GetGoodsinfoAndroidDataSpecGoodsPrice {

    private String key;
    private String price;
    private String store_count;

    public String getKey() {
        return key;
    }

    public String getPrice() {
        return price;
    }

    public String getStore_count() {
        return store_count;
    }
}
