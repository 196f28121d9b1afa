package com.shopping.mall.kuayu.model.data;

/**
 * One sub-category: its id (the typi_id of the goods list), name and picture.
 */
public class GetCateListDataMenu {

    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
