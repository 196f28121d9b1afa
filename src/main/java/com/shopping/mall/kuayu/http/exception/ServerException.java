package com.shopping.mall.kuayu.http.exception;

/**
 * A reply whose code says failure: carries the server's code and message.
 */
public class ServerException extends RuntimeException {

    private final int code;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
