/*
 * Holds a response made of an int code, a String msg and a nested DataBean whose two values are
 * read and set directly or through accessors.
 */
package com.shopping.mall.kuayu.model.bean;

public class WuxiaoScore {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        /**
         * Both point values are kept as strings, so callers must parse them before doing any
         * arithmetic.
         */
        public String un_pay_points;
        public String un_amount_points;

        public String getUn_pay_points() {
            return un_pay_points;
        }

        public void setUn_pay_points(String un_pay_points) {
            this.un_pay_points = un_pay_points;
        }

        public String getUn_amount_points() {
            return un_amount_points;
        }

        public void setUn_amount_points(String un_amount_points) {
            this.un_amount_points = un_amount_points;
        }
    }
}
