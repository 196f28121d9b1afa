/*
 * Extends Common with one CollectListData payload, reached through a plain getter and setter.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.CollectListData;

public class CollectList extends Common {

    CollectListData data;

    public CollectListData getData() {
        return data;
    }

    public void setData(CollectListData data) {
        this.data = data;
    }

}
