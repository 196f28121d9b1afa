package com.shopping.mall.kuayu.model.data;

/**
 * One of the four ads under the home banner.
 */
public class MainFourImg {

    private String image;
    private String ad_link;

    public String getImage() {
        return image;
    }

    public String getAd_link() {
        return ad_link;
    }
}
