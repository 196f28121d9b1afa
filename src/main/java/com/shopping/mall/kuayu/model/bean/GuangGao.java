package com.shopping.mall.kuayu.model.bean;

import java.util.List;

/**
 * The ads of one slot; code 0 when there are any.
 */
public class GuangGao {

    public int code;
    public List<DataBean> data;

    public static class DataBean {

        private int ad_id;
        private String image;

        public int getAd_id() {
            return ad_id;
        }

        public String getImage() {
            return image;
        }
    }
}
