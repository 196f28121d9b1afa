/*
 * Models one page of VIP-zone goods: a code, then a DataBean holding the total count and the
 * page's goods_list. Each row repeats the fields of NewProductBeen.GoodsListBean, but the two are
 * separate types, so a list of one cannot be passed where the other is expected.
 */
package com.shopping.mall.kuayu.model.bean;

import java.util.List;

/**
 * A page of the VIP zone's goods; data.count is the total number of goods.
 */
public class VipProductBeen {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The total sits one level deeper than in NewProductBeen; for example, 23 goods at 10 per
         * page means three pages.
         */
        private int count;
        private List<GoodsListBean> goods_list;

        public int getCount() {
            return count;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }
    }

    public static class GoodsListBean {

        private String goods_id;
        private String goods_name;
        private String market_price;
        private String shop_price;
        /**
         * Only sales_sum is numeric; an unset value reads as 0.
         */
        private int sales_sum;
        private String original_img;
        /**
         * The exchange values and discount are raw text and must be parsed before use.
         */
        private String exchange_integral;
        private String exchange_price;
        private String max_exchange_integral;
        private String discount;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getShop_price() {
            return shop_price;
        }

        public int getSales_sum() {
            return sales_sum;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public String getExchange_integral() {
            return exchange_integral;
        }

        public String getExchange_price() {
            return exchange_price;
        }

        public String getMax_exchange_integral() {
            return max_exchange_integral;
        }

        public String getDiscount() {
            return discount;
        }
    }
}
