/*
 * Holds one page of the rebate log as nested objects. The outer object carries the total row count
 * and a DataBean, whose list holds one ListBean per row. No setter or constructor assigns any
 * field, so every field keeps its Java default (0 or null) unless it is set from outside the
 * class.
 */
package com.shopping.mall.kuayu.model.bean;

import java.util.List;

/**
 * A page of the rebate log; count is the total number of rows.
 */
public class DistributeMoneyBeen {

    /**
     * Counts rows over all pages rather than the size of data.list; for example, 25 rows at 10 per
     * page means three pages.
     */
    private int count;
    private DataBean data;

    public int getCount() {
        return count;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {

        private String id;
        private String goods_name;
        private String order_sn;
        private String change_time;
        private String desc;
        /**
         * The amount is kept as text like every other value in ListBean, so it must be parsed
         * before any sum.
         */
        private String money;
        /**
         * 0 not yet collected, 1 collected, 3 goods returned.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public String getChange_time() {
            return change_time;
        }

        public String getDesc() {
            return desc;
        }

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }
    }
}
