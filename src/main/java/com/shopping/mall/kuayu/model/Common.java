package com.shopping.mall.kuayu.model;

/**
 * Fields every NoHttp reply carries. code is text: "0" means success, anything else failure, and
 * msg is the server's message for the user.
 */
public class Common {

    String code;
    String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
