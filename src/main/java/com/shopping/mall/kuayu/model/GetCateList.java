/*
 * Extends Common with a list of GetCateListData. The getter hands out the same list, so changes to
 * it alter this model.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.GetCateListData;

import java.util.List;

public class GetCateList extends Common {

    List<GetCateListData> data;

    public List<GetCateListData> getData() {
        return data;
    }

    public void setData(List<GetCateListData> data) {
        this.data = data;
    }

}
