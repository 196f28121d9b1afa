/*
 * Stand-in for NoHttp 1.x com.yolanda.nohttp.error.TimeoutError: connect or read timed out.
 */
package com.yolanda.nohttp.error;

public class TimeoutError extends Exception {

    public TimeoutError(String message) {
        super(message);
    }

    public TimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
