/*
 * Mirrors a home-page reply in three levels: a list of sections (DataBean), each holding a list of
 * goods (GoodsBean). Fields are private with getters only, so the lists and strings stay null
 * unless they are filled from outside the class.
 */
package com.shopping.mall.kuayu.model.bean;

import java.util.List;

/**
 * The home page's recommended sections, each with its goods.
 */
public class HomeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {

            private String goods_id;
            private String goods_name;
            private String original_img;
            /**
             * Both prices are text, so comparing shop_price with market_price or doing arithmetic
             * on them needs parsing first.
             */
            private String shop_price;
            private String market_price;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getOriginal_img() {
                return original_img;
            }

            public String getShop_price() {
                return shop_price;
            }

            public String getMarket_price() {
                return market_price;
            }
        }
    }
}
