/*
 * Stand-in for NoHttp 1.x com.yolanda.nohttp.RequestMethod (the HTTP method of a request).
 */
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST;

    /** Whether the parameters travel in the body (POST) rather than in the query string (GET). */
    public boolean allowRequestBody() {
        return this == POST;
    }
}
