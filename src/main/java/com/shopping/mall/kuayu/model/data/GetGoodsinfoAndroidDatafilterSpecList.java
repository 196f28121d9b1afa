/*
 * Holds one spec option: the group id, the option's item id and its text. The item ids are the
 * parts that GetGoodsinfoAndroidDataSpecGoodsPrice.key joins with "_".
 */
package com.shopping.mall.kuayu.model.data;

/**
 * One option of a spec group.
 */
public class GetGoodsinfoAndroidDatafilterSpecList {

    private String spec_id;
    private String item_id;
    private String item;

    public String getSpec_id() {
        return spec_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public String getItem() {
        return item;
    }
}
