/*
 * Gson fills the private fields directly; there are no setters.
 */
package com.shopping.mall.kuayu.http.APIUtils;

/**
 * The common reply envelope {"code":…,"msg":…}; code 0 is success.
 */
public class BaseModel {

    private int code;
    private String msg;

    /**
     * A reply without code leaves it at 0, so it counts as success.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "BaseModel{code=" + code + ", msg='" + msg + "'}";
    }
}
