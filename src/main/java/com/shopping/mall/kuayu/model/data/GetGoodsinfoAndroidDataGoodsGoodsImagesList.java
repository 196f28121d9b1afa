package com.shopping.mall.kuayu.model.data;

/**
 * One picture of a goods.
 */
public class GetGoodsinfoAndroidDataGoodsGoodsImagesList {

    private String image_url;

    public String getImage_url() {
        return image_url;
    }
}
