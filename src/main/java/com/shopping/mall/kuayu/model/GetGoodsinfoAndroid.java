/*
 * Extends Common with one GetGoodsinfoAndroidData payload. The field is package-private, so
 * outside code goes through the getter and setter.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.GetGoodsinfoAndroidData;

public class GetGoodsinfoAndroid extends Common {

    GetGoodsinfoAndroidData data;

    public GetGoodsinfoAndroidData getData() {
        return data;
    }

    public void setData(GetGoodsinfoAndroidData data) {
        this.data = data;
    }

}
