/*
 * Holds one cart row, with prices, count and selection all kept as text.
 */
package com.shopping.mall.kuayu.model.data;

/**
 * One row of the cart. goods_num and selected ("1"/"0") are text.
 */
public class GetCartListDataCartList {

    private String id;
    private String goods_id;
    private String goods_name;
    /**
     * goods_num is public as well as exposed by a getter, so code outside the class can change the
     * count directly.
     */
    public String goods_num;
    private String goods_price;
    private String original_img;
    private String spec_key_name;
    /**
     * Compare it with "1" as a string; a null value is neither "1" nor "0".
     */
    private String selected;

    public String getId() {
        return id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getOriginal_img() {
        return original_img;
    }

    public String getSpec_key_name() {
        return spec_key_name;
    }

    public String getSelected() {
        return selected;
    }
}
