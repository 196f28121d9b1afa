/*
 * Stand-in for NoHttp 1.x com.yolanda.nohttp.rest.OnResponseListener: the callbacks of a queued request,
 * all called on the main thread: onStart, then onSucceed (any HTTP reply) or onFailed (no reply), then
 * onFinish. A request cancelled by its sign gets no further call.
 */
package com.yolanda.nohttp.rest;

public interface OnResponseListener<T> {

    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
