package com.shopping.mall.kuayu.model.bean;

import java.util.List;

/**
 * A page of the user's sign-ins; total is the number of all of them.
 */
public class SignlistBeen {

    private int code;
    private int total;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public int getTotal() {
        return total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String time;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }
    }
}
