/*
 * Holds one read-only rebate-log row whose six fields are Strings exposed by getters only, so
 * status is compared as text, e.g. "1".equals(getStatus()), and money needs parsing before any
 * arithmetic.
 */
package com.shopping.mall.kuayu.model.data;

/**
 * One row of the rebate log. status: "0" not yet collected, "1" collected, "2" cancelled.
 */
public class RebateList {

    private String goods_name;
    private String order_sn;
    private String money;
    private String change_time;
    private String desc;
    private String status;

    public String getGoods_name() {
        return goods_name;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getMoney() {
        return money;
    }

    public String getChange_time() {
        return change_time;
    }

    public String getDesc() {
        return desc;
    }

    public String getStatus() {
        return status;
    }
}
