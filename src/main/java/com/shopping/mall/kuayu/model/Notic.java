/*
 * Extends Common with a list of NoticData, which the getter and setter pass through by reference.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.NoticData;

import java.util.List;

public class Notic extends Common {

    List<NoticData> data;

    public List<NoticData> getData() {
        return data;
    }

    public void setData(List<NoticData> data) {
        this.data = data;
    }
}
