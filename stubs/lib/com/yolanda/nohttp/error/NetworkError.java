/*
 * Stand-in for NoHttp 1.x com.yolanda.nohttp.error.NetworkError: no network, or the connection to the server failed.
 */
package com.yolanda.nohttp.error;

public class NetworkError extends Exception {

    public NetworkError(String message) {
        super(message);
    }

    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
