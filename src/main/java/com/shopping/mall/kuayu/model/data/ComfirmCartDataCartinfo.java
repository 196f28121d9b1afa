package com.shopping.mall.kuayu.model.data;

import java.util.List;

/**
 * The goods of an order being confirmed, their total in yuan and the points that can pay part of it.
 */
public class ComfirmCartDataCartinfo {

    private String total_price;
    private ComfirmCartDataCartinfoExchangePoints exchange_points;
    private List<ComfirmCartDataCartinfoList> cartList;

    public String getTotal_price() {
        return total_price;
    }

    public ComfirmCartDataCartinfoExchangePoints getExchange_points() {
        return exchange_points;
    }

    public List<ComfirmCartDataCartinfoList> getCartList() {
        return cartList;
    }
}
