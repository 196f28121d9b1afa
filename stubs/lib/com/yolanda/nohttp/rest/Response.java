/*
 * Stand-in for NoHttp 1.x com.yolanda.nohttp.rest.Response: the parsed reply of a request, or the
 * exception that kept it from arriving.
 */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Headers;

public class Response<T> {

    private final T result;
    private final Headers headers;
    private final Exception exception;

    Response(T result, Headers headers, Exception exception) {
        this.result = result;
        this.headers = headers;
        this.exception = exception;
    }

    /** The reply body (null when the request failed). */
    public T get() {
        return result;
    }

    public Headers getHeaders() {
        return headers;
    }

    /** Null when a reply arrived; otherwise one of the com.yolanda.nohttp.error classes. */
    public Exception getException() {
        return exception;
    }

    public boolean isSucceed() {
        return exception == null;
    }
}
