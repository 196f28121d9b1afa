package com.shopping.mall.kuayu.model.data;

/**
 * One row of a points or earnings log.
 */
public class BottomModelDataList {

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
