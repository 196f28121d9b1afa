/*
 * Extends Common with one GetUserinfoData payload, exposed through a plain getter and setter.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.GetUserinfoData;

public class GetUserinfo extends Common {

    GetUserinfoData data;

    public GetUserinfoData getData() {
        return data;
    }

    public void setData(GetUserinfoData data) {
        this.data = data;
    }

}
