/*
 * Holds one record with id, user name, amount, time and an int type, all passed to the single
 * constructor and exposed through getters and setters.
 */
package com.shopping.mall.kuayu.model.entity;

/**
 * 收款流水类
 */
public class ShoukuanEntity {
    private String skId;//流水ID
    private String skusername;//用户名称
    /**
     * skMoney is a String, so summing records means parsing each amount first.
     */
    private String skMoney;//收款金额
    private String time;//收款时间
    /**
     * type is a plain int with no range check, so any value passed to the constructor or setter is
     * stored as is.
     */
    private int type;//收款类别

    public ShoukuanEntity(String skId, String skusername, String skMoney, String time, int type) {
        this.skId = skId;
        this.skusername = skusername;
        this.skMoney = skMoney;
        this.time = time;
        this.type = type;
    }

    public String getSkId() {
        return skId;
    }

    public void setSkId(String skId) {
        this.skId = skId;
    }

    public String getSkusername() {
        return skusername;
    }

    public void setSkusername(String skusername) {
        this.skusername = skusername;
    }

    public String getSkMoney() {
        return skMoney;
    }

    public void setSkMoney(String skMoney) {
        this.skMoney = skMoney;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
