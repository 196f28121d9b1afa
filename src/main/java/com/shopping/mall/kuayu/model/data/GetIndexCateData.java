package com.shopping.mall.kuayu.model.data;

/**
 * One category entry of the home page: its name and its icon (a drawable resource id).
 */
public class GetIndexCateData {

    private String name;
    private int drawable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
