package com.shopping.mall.kuayu.model.bean;

/**
 * An answer whose data is one value shown as text (an amount in yuan).
 */
public class DataCodeBeen2 {

    private int code;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
