/*
 * Wraps a list of BottomModelDataList items; the field is package-private, so callers in other
 * packages use the accessors.
 */
package com.shopping.mall.kuayu.model.data;

import java.util.List;

public class BottomModelData {

    List<BottomModelDataList> list;

    public List<BottomModelDataList> getList() {
        return list;
    }

    public void setList(List<BottomModelDataList> list) {
        this.list = list;
    }
}
