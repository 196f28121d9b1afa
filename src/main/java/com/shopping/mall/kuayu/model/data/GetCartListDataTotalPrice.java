package com.shopping.mall.kuayu.model.data;

/**
 * Totals of the selected cart rows, in yuan: what to pay and the discount.
 */
public class GetCartListDataTotalPrice {

    private String total_fee;
    private String cut_fee;

    public String getTotal_fee() {
        return total_fee;
    }

    public String getCut_fee() {
        return cut_fee;
    }
}
