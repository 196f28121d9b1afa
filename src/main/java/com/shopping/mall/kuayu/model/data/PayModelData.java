package com.shopping.mall.kuayu.model.data;

/**
 * The order just placed: payables in fen, its number, shop and type.
 */
public class PayModelData {

    private String payables;
    private String order_sn;
    private String shop_name;
    private String shop_type;

    public String getPayables() {
        return payables;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_type() {
        return shop_type;
    }
}
