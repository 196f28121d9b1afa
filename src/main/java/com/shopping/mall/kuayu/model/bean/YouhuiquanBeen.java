/*
 * A two-level reply: code, then a DataBean with two int coupon flags and the balance as text.
 * Unset ints read as 0, and for status_coupon that is the same as unused.
 */
package com.shopping.mall.kuayu.model.bean;

/**
 * The user's coupon (lx_coupon 1 = has one, status_coupon 0 = unused) and balance in yuan.
 */
public class YouhuiquanBeen {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int lx_coupon;
        private int status_coupon;
        private String user_money;

        public int getLx_coupon() {
            return lx_coupon;
        }

        public int getStatus_coupon() {
            return status_coupon;
        }

        public String getUser_money() {
            return user_money;
        }
    }
}
