/*
 * Wraps order_list, a public list of OrderDataList entries that stays null until it is set.
 */
package com.shopping.mall.kuayu.model.data;

import java.util.List;

public class OrderData {
    public List<OrderDataList> order_list;

    public List<OrderDataList> getOrder_list() {
        return order_list;
    }

    public void setOrder_list(List<OrderDataList> order_list) {
        this.order_list = order_list;
    }
}
