package com.shopping.mall.kuayu.model.bean;

/**
 * Yes/no answer: code 0 means yes.
 */
public class DataCodeBeen {

    private int code;

    public int getCode() {
        return code;
    }
}
