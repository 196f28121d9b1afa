/*
 * Extends Common with a list of GetIndexCateData. The getter returns the stored list itself, which
 * is null until it is set or parsed.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.GetIndexCateData;

import java.util.List;

public class GetIndexCate extends Common {

    List<GetIndexCateData> data;

    public List<GetIndexCateData> getData() {
        return data;
    }

    public void setData(List<GetIndexCateData> data) {
        this.data = data;
    }
}
