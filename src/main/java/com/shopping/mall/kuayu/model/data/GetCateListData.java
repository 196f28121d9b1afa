/*
 * Holds one category name and its list of sub-categories; tmenu is null until set from outside, as
 * there is no setter.
 */
package com.shopping.mall.kuayu.model.data;

import java.util.List;

/**
 * One category with its sub-categories.
 */
public class GetCateListData {

    private String cate_name;
    private List<GetCateListDataMenu> tmenu;

    public String getCate_name() {
        return cate_name;
    }

    public List<GetCateListDataMenu> getTmenu() {
        return tmenu;
    }
}
