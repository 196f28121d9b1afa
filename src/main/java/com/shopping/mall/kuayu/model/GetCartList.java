/*
 * Extends Common with one GetCartListData payload, stored and returned as it is by its getter and
 * setter.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.GetCartListData;

public class GetCartList extends Common {

    GetCartListData data;

    public GetCartListData getData() {
        return data;
    }

    public void setData(GetCartListData data) {
        this.data = data;
    }

}
