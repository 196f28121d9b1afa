/*
 * Models the bonus account reply in two levels. DataBean holds the balance, the total log count
 * and one page of ListBean rows, each row being a single change with its amount, time and type. No
 * field has a setter, so the values come from outside the class.
 */
package com.shopping.mall.kuayu.model.bean;

import java.util.List;

/**
 * The bonus account: its balance and a page of its log.
 */
public class MybounsBeen {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * This is the account balance as text; ListBean has a field of the same name that holds
         * each row's own amount.
         */
        private String gold_money;
        /**
         * Total number of log rows.
         */
        private int count;
        private List<ListBean> list;

        public String getGold_money() {
            return gold_money;
        }

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }
    }

    public static class ListBean {

        private String log_id;
        private String desc;
        private String gold_money;
        private String change_time;
        private int type;

        public String getLog_id() {
            return log_id;
        }

        public String getDesc() {
            return desc;
        }

        public String getGold_money() {
            return gold_money;
        }

        public String getChange_time() {
            return change_time;
        }

        public int getType() {
            return type;
        }
    }
}
