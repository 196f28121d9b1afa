/*
 * Single-method contract for cancelling something, taking no arguments and returning nothing.
 */
package com.shopping.mall.kuayu.http.retrofit;

public interface HttpRequestListener {
    void cancel();
}
