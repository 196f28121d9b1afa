/*
 * Holds the reply's data array of staff entries, each with id, name, level and phone as strings.
 */
package com.shopping.mall.kuayu.model.bean;

import java.util.List;

/**
 * The service staff list.
 */
public class AboutServiceBeen {

    /**
     * Null if the reply has no data key.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * Job title.
         */
        private String level;
        private String phone;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLevel() {
            return level;
        }

        public String getPhone() {
            return phone;
        }
    }
}
