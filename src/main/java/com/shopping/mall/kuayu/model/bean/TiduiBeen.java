package com.shopping.mall.kuayu.model.bean;

/**
 * The user's team level; eche is "无" when there is none.
 */
public class TiduiBeen {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String eche;

        public String getEche() {
            return eche;
        }
    }
}
