/*
 * Extends Common with one EarrinShouyiData payload. The class itself declares only the data field,
 * so the sample keys in its comment are not fields here.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.EarrinShouyiData;

public class EarrinShouyi extends Common {

    /**
     * keyong : 0.90
     * wan : 392.00
     * money : 10494.10
     * total : 10393.10
     * tixian : 101.00
     * zidingyi : 1
     */

    EarrinShouyiData data;

    public EarrinShouyiData getData() {
        return data;
    }

    public void setData(EarrinShouyiData data) {
        this.data = data;
    }

}
