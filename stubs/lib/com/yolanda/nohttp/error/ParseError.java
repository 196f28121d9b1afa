/*
 * Stand-in for NoHttp 1.x com.yolanda.nohttp.error.ParseError: the reply could not be parsed.
 */
package com.yolanda.nohttp.error;

public class ParseError extends Exception {

    public ParseError(String message) {
        super(message);
    }

    public ParseError(String message, Throwable cause) {
        super(message, cause);
    }
}
