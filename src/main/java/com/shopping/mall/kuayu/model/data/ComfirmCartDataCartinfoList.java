/*
 * Holds one goods row of the confirm-order view; every value, counts included, is text.
 */
package com.shopping.mall.kuayu.model.data;

/**
 * One goods row of an order being confirmed; prices and fees in yuan.
 */
public class ComfirmCartDataCartinfoList {

    private String supplier_name;
    private String original_img;
    private String goods_name;
    private String spec_key_name;
    private String goods_price;
    /**
     * The quantity is a string, so a value like "2" must be parsed before it is multiplied with
     * goods_price.
     */
    private String goods_num;
    /**
     * postage, goods_fee and goods_total are separate texts; this class does not compute any of
     * them from the others.
     */
    private String postage;
    private String goods_fee;
    private String goods_total;

    public String getSupplier_name() {
        return supplier_name;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getPostage() {
        return postage;
    }

    public String getGoods_fee() {
        return goods_fee;
    }

    public String getGoods_total() {
        return goods_total;
    }
}
