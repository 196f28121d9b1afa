package com.shopping.mall.kuayu.model.data;

/**
 * One notice of the home page.
 */
public class NoticData {

    private String title;

    public String getTitle() {
        return title;
    }
}
