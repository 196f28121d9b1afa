package com.shopping.mall.kuayu.model.bean;

/**
 * A newer app version: its number and its change log.
 */
public class UpdataBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String benban;
        private String rizhi;

        public String getBenban() {
            return benban;
        }

        public String getRizhi() {
            return rizhi;
        }
    }
}
