/*
 * Extends Common with a single package-private BottomModelData payload, read and written through
 * its getter and setter.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.BottomModelData;

public class BottomModel extends Common {

    BottomModelData data;

    public BottomModelData getData() {
        return data;
    }

    public void setData(BottomModelData data) {
        this.data = data;
    }

}
