/*
 * Extends Common with a list of InderxPicData. The getter returns the stored list directly,
 * without copying it.
 */
package com.shopping.mall.kuayu.model;

import com.shopping.mall.kuayu.model.data.InderxPicData;

import java.util.List;

public class InderxPic extends Common {

    List<InderxPicData> data;

    public List<InderxPicData> getData() {
        return data;
    }

    public void setData(List<InderxPicData> data) {
        this.data = data;
    }

}
