/*
 * Wraps child_list, a list of ChildListDataChildList items that is public and also reachable
 * through plain accessors.
 */
package com.shopping.mall.kuayu.model.data;

import java.util.List;

public class ChildListData {


    public List<ChildListDataChildList> child_list;

    public List<ChildListDataChildList> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<ChildListDataChildList> child_list) {
        this.child_list = child_list;
    }
}
