/*
 * Holds one goods of a home-page section by id, picture and two prices as text; unlike
 * HomeBean.GoodsBean, it has no name field.
 */
package com.shopping.mall.kuayu.model.data;

/**
 * One goods of a recommended section.
 */
public class GetIndexRecommendDataGoods {

    private String goods_id;
    private String original_img;
    private String shop_price;
    private String market_price;

    public String getGoods_id() {
        return goods_id;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getMarket_price() {
        return market_price;
    }
}
