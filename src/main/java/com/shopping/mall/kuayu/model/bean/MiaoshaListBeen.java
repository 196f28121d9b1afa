/*
 * Models a page of flash-sale slots. Each DataBean is one slot with its number, start and end
 * time, and an InfoBean for the goods sold in it. Every field is private and read only through
 * getters, so its values must be set from outside the class.
 */
package com.shopping.mall.kuayu.model.bean;

import java.util.List;

/**
 * A page of flash-sale slots; count is the total number of slots.
 */
public class MiaoshaListBeen {

    private int count;
    private List<DataBean> data;

    public int getCount() {
        return count;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The hour the slot starts, shown as "N:00场".
         */
        private String number;
        /**
         * Times as yyyy-MM-dd HH:mm:ss.
         */
        private String start_time;
        /**
         * Uses the same format as start_time; both are plain text, so comparing them needs
         * parsing.
         */
        private String end_time;
        private InfoBean info;

        public String getNumber() {
            return number;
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

        /**
         * The id is an int here, while most other beans in this package keep goods_id as text.
         */
        private int goods_id;
        private String goods_name;
        private String original_img;
        /**
         * Stock is an int while the prices beside it are text; 0 is also the default of an unset
         * int, so a 0 cannot tell sold out from absent.
         */
        private int store_count;
        private String market_price;
        private String shop_price;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public int getStore_count() {
            return store_count;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getShop_price() {
            return shop_price;
        }
    }
}
