/*
 * Holds one favourite goods row with all fields as text. sales_sum is a string here, unlike the
 * int in the goods-list beans, so it needs parsing before any arithmetic.
 */
package com.shopping.mall.kuayu.model.data;

/**
 * One favourite goods.
 */
public class CollectListDataGoods {

    private String goods_id;
    private String goods_name;
    private String original_img;
    private String shop_price;
    private String sales_sum;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getSales_sum() {
        return sales_sum;
    }
}
