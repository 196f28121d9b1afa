/*
 * Extends Common with one PayModelData payload, stored and returned through its getter and setter.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.PayModelData;

public class PayModel extends Common {

    PayModelData data;

    public PayModelData getData() {
        return data;
    }

    public void setData(PayModelData data) {
        this.data = data;
    }

}
