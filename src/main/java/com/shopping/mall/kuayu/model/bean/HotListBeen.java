/*
 * Holds the hot-search reply as a list of DataBean, each carrying only a goods id and a name as
 * text. Because there is no setter, data is null until it is filled from outside.
 */
package com.shopping.mall.kuayu.model.bean;

import java.util.List;

/**
 * The hot-search list: goods ranked by popularity.
 */
public class HotListBeen {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String goods_id;
        private String goods_name;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }
    }
}
