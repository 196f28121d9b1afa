package com.shopping.mall.kuayu.model.bean;

import java.util.List;

/**
 * The shop behind an ad, with a page of its goods.
 */
public class ShoppingProduct {

    /** Total number of the ad's goods over all pages. */
    public int count;
    public DataBean data;

    public static class DataBean {

        public String shop_name;
        public List<GoodsListBean> goods_list;
    }

    public static class GoodsListBean {

        public String goods_id;
        private String goods_name;
        private String original_img;
        private int sales_sum;
        private String shop_price;

        public String getGoods_name() {
            return goods_name;
        }

        public String getOriginal_img() {
            return original_img;
        }

        public int getSales_sum() {
            return sales_sum;
        }

        public String getShop_price() {
            return shop_price;
        }
    }
}
