/*
 * Extends Common with one ComfirmCartData payload. The getter returns the stored reference as it
 * is.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.ComfirmCartData;

public class ComfirmCart extends Common {

    ComfirmCartData data;

    public ComfirmCartData getData() {
        return data;
    }

    public void setData(ComfirmCartData data) {
        this.data = data;
    }

}
