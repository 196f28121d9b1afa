/*
 * Carries six string values about exchange points and prices: a total pair plus two numbered
 * price-and-points pairs. Every field is public and each has a matching getter and setter that
 * only read or replace it.
 */
package com.shopping.mall.kuayu.model.data;

public class ComfirmCartDataCartinfoExchangePoints {
    public String total_exchange_points;
    /**
     * The field and its accessors are spelled taotal_exchage_price; renaming either changes the
     * name that every caller uses.
     */
    public String taotal_exchage_price;
    /**
     * The numbered fields come in price and points pairs, each stored as an unparsed string, so
     * numeric use needs parsing and a non-numeric value fails only at that point.
     */
    public String total_price2;
    public String exchange_points2;
    public String total_price3;
    public String exchange_points3;

    public String getTotal_exchange_points() {
        return total_exchange_points;
    }

    public void setTotal_exchange_points(String total_exchange_points) {
        this.total_exchange_points = total_exchange_points;
    }

    public String getTaotal_exchage_price() {
        return taotal_exchage_price;
    }

    public void setTaotal_exchage_price(String taotal_exchage_price) {
        this.taotal_exchage_price = taotal_exchage_price;
    }

    public String getTotal_price2() {
        return total_price2;
    }

    public void setTotal_price2(String total_price2) {
        this.total_price2 = total_price2;
    }

    public String getExchange_points2() {
        return exchange_points2;
    }

    public void setExchange_points2(String exchange_points2) {
        this.exchange_points2 = exchange_points2;
    }

    public String getTotal_price3() {
        return total_price3;
    }

    public void setTotal_price3(String total_price3) {
        this.total_price3 = total_price3;
    }

    public String getExchange_points3() {
        return exchange_points3;
    }

    public void setExchange_points3(String exchange_points3) {
        this.exchange_points3 = exchange_points3;
    }
}
