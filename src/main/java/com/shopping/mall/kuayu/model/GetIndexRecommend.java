/*
 * Extends Common with a list of GetIndexRecommendData. The setter stores the given list reference
 * without copying it, and the getter returns it unchanged.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.GetIndexRecommendData;

import java.util.List;

public class GetIndexRecommend extends Common {

    List<GetIndexRecommendData> data;

    public List<GetIndexRecommendData> getData() {
        return data;
    }

    public void setData(List<GetIndexRecommendData> data) {
        this.data = data;
    }

}
