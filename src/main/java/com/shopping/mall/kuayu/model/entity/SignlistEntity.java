/*
 * Holds one sign-in record, set once by the constructor and read through getters, with no setters;
 * all three values are Strings, time included.
 */
package com.shopping.mall.kuayu.model.entity;

/**
 * 签到记录类
 */
public class SignlistEntity {
    private String id;//签到ID
    private String label;//显示的文字
    private String time;//签到时间

    public SignlistEntity(String id, String label, String time) {
        this.id = id;
        this.label = label;
        this.time = time;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getTime() {
        return time;
    }
}
