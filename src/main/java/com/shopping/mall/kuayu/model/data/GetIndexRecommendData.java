package com.shopping.mall.kuayu.model.data;

import java.util.List;

/**
 * One recommended section of the home page: its picture and goods.
 */
public class GetIndexRecommendData {

    private String image;
    private List<GetIndexRecommendDataGoods> goods;

    public String getImage() {
        return image;
    }

    public List<GetIndexRecommendDataGoods> getGoods() {
        return goods;
    }
}
