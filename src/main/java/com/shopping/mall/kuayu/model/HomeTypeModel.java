/*
 * Extends Common with one HomeTypeModelData payload, which wraps a goods list.
 */
package com.shopping.mall.kuayu.model;

public class HomeTypeModel extends Common {
    HomeTypeModelData data;

    public HomeTypeModelData getData() {
        return data;
    }

    public void setData(HomeTypeModelData data) {
        this.data = data;
    }


}
