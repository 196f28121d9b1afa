/*
 * Stand-in for NoHttp 1.x com.yolanda.nohttp.Headers: the status code of a reply.
 */
package com.yolanda.nohttp;

public class Headers {

    private final int responseCode;

    public Headers(int responseCode) {
        this.responseCode = responseCode;
    }

    /** The HTTP status code; 0 when no reply arrived. */
    public int getResponseCode() {
        return responseCode;
    }
}
