/*
 * Gson fills code, msg and result reflectively.
 */
package com.shopping.mall.kuayu.http.retrofit;

/**
 * A reply {"code":…,"msg":…,"result":…}; code 0 is success, result is the payload.
 */
public class HttpResponse {

    private int code;
    private String msg;
    /**
     * Gson turns a JSON object stored here into a map and a number into a double, so callers must
     * convert the value.
     */
    private Object result;

    /**
     * A reply lacking code also counts as success.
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

    public Object getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "HttpResponse{code=" + code + ", msg='" + msg + "', result=" + result + "}";
    }
}
