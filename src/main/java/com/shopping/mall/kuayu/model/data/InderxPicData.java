package com.shopping.mall.kuayu.model.data;

/**
 * One banner ad: its picture and the page it links to.
 */
public class InderxPicData {

    private String image;
    private String ad_link;

    public String getImage() {
        return image;
    }

    public String getAd_link() {
        return ad_link;
    }
}
