/*
 * Holds one goods item of an ad shop, set once through the constructor and read through getters;
 * every value, including the buyer count and the price, is a String.
 */
package com.shopping.mall.kuayu.model.entity;

/**
 * 广告店铺商品类
 */
public class ProductGgEntity {
    private String goodsId;//商品ID
    private String goodsName;//商品名称
    private String goodsImage;//商品图片
    private String goodsBuyNum;//购买人数
    private String goodsPrice;//商品价格

    /**
     * Five String parameters in field order; the compiler cannot catch swapped arguments, e.g.
     * price passed before buyer count.
     */
    public ProductGgEntity(String goodsId, String goodsName, String goodsImage, String goodsBuyNum, String goodsPrice) {
        this.goodsId = goodsId;
        this.goodsName = goodsName;
        this.goodsImage = goodsImage;
        this.goodsBuyNum = goodsBuyNum;
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsBuyNum() {
        return goodsBuyNum;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }
}
