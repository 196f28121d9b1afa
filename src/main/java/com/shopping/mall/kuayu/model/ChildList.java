/*
 * Extends Common with one ChildListData payload. The getter returns null until the payload is set
 * or parsed.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.ChildListData;

public class ChildList extends Common {

    ChildListData data;

    public ChildListData getData() {
        return data;
    }

    public void setData(ChildListData data) {
        this.data = data;
    }

}
