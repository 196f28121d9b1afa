package com.shopping.mall.kuayu.model.bean;

/**
 * Plain answer of an action: code 0 means done, msg says what happened.
 */
public class SuccessBeen {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
