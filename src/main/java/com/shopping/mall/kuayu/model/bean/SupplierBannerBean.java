/*
 * Holds the banner reply as data.list, where each ListBean gives one image URL as text. Both
 * levels are null until set from outside, as there are no setters.
 */
package com.shopping.mall.kuayu.model.bean;

import java.util.List;

/**
 * The banner images of a supplier's shop.
 */
public class SupplierBannerBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {

        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }
}
