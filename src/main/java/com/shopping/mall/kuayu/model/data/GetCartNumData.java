/*
 * Holds one cart_num value as a String, so callers parse it before using it as a number.
 */
package com.shopping.mall.kuayu.model.data;

/**
 * 我的购物车商品数量整体类
 */
public class GetCartNumData {

    public String cart_num;

    public String getCart_num() {
        return cart_num;
    }

    public void setCart_num(String cart_num) {
        this.cart_num = cart_num;
    }
}
