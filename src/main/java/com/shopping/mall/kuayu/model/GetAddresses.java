/*
 * Extends Common with a list of GetAddressesData. The field is public, so it can be assigned
 * without the setter.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.GetAddressesData;

import java.util.List;

public class GetAddresses extends Common {

    public List<GetAddressesData> data;

    public List<GetAddressesData> getData() {
        return data;
    }

    public void setData(List<GetAddressesData> data) {
        this.data = data;
    }

}
