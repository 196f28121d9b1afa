/*
 * Models the reply to placing a top-up order: code and msg at the top, and a DataBean with the
 * amount, order number and time, all as text.
 */
package com.shopping.mall.kuayu.model.bean;

/**
 * The top-up order just placed: amount, order number and time.
 */
public class XiaorderBeen {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The amount is text, so it must be parsed before any sum.
         */
        private String payables;
        private String order_sn;
        private String time;

        public String getPayables() {
            return payables;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getTime() {
            return time;
        }
    }
}
