/*
 * Extends Common with one OrderData payload, returned as it is by the getter.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.OrderData;

public class Order extends Common {

    OrderData data;

    public OrderData getData() {
        return data;
    }

    public void setData(OrderData data) {
        this.data = data;
    }

}
