/*
 * A page of group-buy slots. Each slot points at a goods id, has a date range, and nests an
 * InfoBean with that goods' display data.
 */
package com.shopping.mall.kuayu.model.bean;

import java.util.List;

/**
 * A page of group-buy slots; count is the total number of slots.
 */
public class AssembleBeen {

    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String goods_id;
        /**
         * Dates as yyyy-MM-dd.
         */
        private String start_time;
        /**
         * Uses the same format as start_time.
         */
        private String end_time;
        /**
         * The goods details nested in the slot; null if the reply omits info.
         */
        private InfoBean info;

        public String getId() {
            return id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public InfoBean getInfo() {
            return info;
        }
    }

    public static class InfoBean {

        private String goods_name;
        private String original_img;
        /**
         * Stock and sales are ints, while prices stay strings and keep the server's formatting,
         * such as "9.90", without being parsed.
         */
        private int store_count;
        private int sales_sum;
        private String shop_price;
        private String market_price;

        public String getGoods_name() {
            return goods_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public int getStore_count() {
            return store_count;
        }

        public int getSales_sum() {
            return sales_sum;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMarket_price() {
            return market_price;
        }
    }
}
