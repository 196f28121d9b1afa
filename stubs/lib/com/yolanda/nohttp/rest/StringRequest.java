/*
 * Stand-in for NoHttp 1.x com.yolanda.nohttp.rest.StringRequest: a request whose reply body is decoded as
 * text, in the charset the reply names (UTF-8 when it names none).
 */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

import java.nio.charset.Charset;

import okhttp3.MediaType;

public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    protected String parseResponse(MediaType contentType, byte[] body) {
        Charset charset = contentType == null ? null : contentType.charset();
        return new String(body, charset == null ? Charset.forName("UTF-8") : charset);
    }
}
