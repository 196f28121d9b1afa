/*
 * Holds one goods entry of a list, filled once through the constructor and never changed
 * afterwards. Five of the ten fields have getters: id, name, shop price, sales count and image;
 * the others are kept with no way to read them.
 */
package com.shopping.mall.kuayu.model.data;

/**
 * One goods of a goods list; prices in yuan.
 */
public class HomeTypeModelDataGoodsList {

    private String goods_id;
    private String goods_name;
    private String market_price;
    private String shop_price;
    private String sales_sum;
    private String original_img;
    private String exchange_integral;
    private String exchange_price;
    private String max_exchange_integral;
    private String discount;

    /**
     * All ten parameters are Strings, so the compiler cannot catch two swapped arguments; pass
     * them exactly in field order, e.g. shop_price fourth and discount last.
     */
    public HomeTypeModelDataGoodsList(String goods_id, String goods_name, String market_price, String shop_price,
                                      String sales_sum, String original_img, String exchange_integral,
                                      String exchange_price, String max_exchange_integral, String discount) {
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.market_price = market_price;
        this.shop_price = shop_price;
        this.sales_sum = sales_sum;
        this.original_img = original_img;
        this.exchange_integral = exchange_integral;
        this.exchange_price = exchange_price;
        this.max_exchange_integral = max_exchange_integral;
        this.discount = discount;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getSales_sum() {
        return sales_sum;
    }

    public String getOriginal_img() {
        return original_img;
    }
}
