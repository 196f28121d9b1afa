/*
 * Pairs a spec name with a list of GetGoodsinfoAndroidDatafilterSpecList options.
 */
package com.shopping.mall.kuayu.model.data;

import java.util.List;

/**
 * 获取规格类目名称
 */
public class GetGoodsinfoAndroidDatafilterSpec {

    public String spec;
    /**
     * list stays null until set, so callers should check it before iterating.
     */
    public List<GetGoodsinfoAndroidDatafilterSpecList> list;

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public List<GetGoodsinfoAndroidDatafilterSpecList> getList() {
        return list;
    }

    public void setList(List<GetGoodsinfoAndroidDatafilterSpecList> list) {
        this.list = list;
    }
}
