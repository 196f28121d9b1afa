package com.shopping.mall.kuayu.model.bean;

/**
 * Yes/no answer: code 0 means yes (show the notice, signed in, can sign in).
 */
public class IstankuangBeen {

    private int code;

    public int getCode() {
        return code;
    }
}
