/*
 * Holds one id and one isselected value, both strings. The fields are public, and the getters and
 * setters read and write them directly.
 */
package com.shopping.mall.kuayu.model;

public class ChexModelList {

    /**
     * id : 633
     * isselected : 2
     */

    public String id;
    public String isselected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsselected() {
        return isselected;
    }

    public void setIsselected(String isselected) {
        this.isselected = isselected;
    }
}
