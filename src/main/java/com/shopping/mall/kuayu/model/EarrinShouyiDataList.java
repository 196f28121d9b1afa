package com.shopping.mall.kuayu.model;

/**
 * One row of the income log: what it was for, when, and the amount earned.
 */
public class EarrinShouyiDataList {

    private String desc;
    private String change_time;
    private String points;

    public String getDesc() {
        return desc;
    }

    public String getChange_time() {
        return change_time;
    }

    public String getPoints() {
        return points;
    }
}
