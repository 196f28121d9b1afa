/*
 * Stand-in for NoHttp 1.x com.yolanda.nohttp.rest.Request: a URL, a method, form parameters (a
 * BitmapBinary makes the form multipart), timeouts and a cancel sign. RequestQueue sends it.
 */
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.BitmapBinary;
import com.yolanda.nohttp.RequestMethod;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class Request<T> {

    private final String url;
    private final RequestMethod requestMethod;
    /** In the order added; a key may repeat, as in NoHttp. Values are String or BitmapBinary. */
    private final List<Map.Entry<String, Object>> params = new ArrayList<>();
    private int connectTimeout = 10 * 1000;
    private int readTimeout = 10 * 1000;
    private Object cancelSign;
    private volatile boolean canceled;
    private volatile Call call;

    public Request(String url, RequestMethod requestMethod) {
        this.url = url;
        this.requestMethod = requestMethod;
    }

    public String url() {
        return url;
    }

    RequestMethod getRequestMethod() {
        return requestMethod;
    }

    /** A null value is left out, as NoHttp does. */
    public void add(String key, String value) {
        if (value != null) {
            params.add(new AbstractMap.SimpleEntry<String, Object>(key, value));
        }
    }

    public void add(String key, int value) {
        add(key, Integer.toString(value));
    }

    public void add(String key, double value) {
        add(key, Double.toString(value));
    }

    public void add(String key, BitmapBinary binary) {
        if (binary != null) {
            params.add(new AbstractMap.SimpleEntry<String, Object>(key, binary));
        }
    }

    /** Milliseconds. */
    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /** Milliseconds. */
    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    int getConnectTimeout() {
        return connectTimeout;
    }

    int getReadTimeout() {
        return readTimeout;
    }

    /** RequestQueue.cancelBySign(sign) cancels the requests given this sign. */
    public void setCancelSign(Object sign) {
        this.cancelSign = sign;
    }

    Object getCancelSign() {
        return cancelSign;
    }

    /** Stops the request: it delivers nothing more, and a call in progress is aborted. */
    public void cancel() {
        canceled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    void setCall(Call call) {
        this.call = call;
        if (canceled) {
            call.cancel();
        }
    }

    /** The URL to call: for GET the parameters go into the query string. Throws IllegalArgumentException for a bad URL. */
    HttpUrl buildUrl() {
        HttpUrl httpUrl = HttpUrl.get(url);
        if (requestMethod.allowRequestBody()) {
            return httpUrl;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, Object> param : params) {
            if (param.getValue() instanceof String) {
                builder.addQueryParameter(param.getKey(), (String) param.getValue());
            }
        }
        return builder.build();
    }

    /** The form body: url-encoded, or multipart when a BitmapBinary was added; null for GET. */
    RequestBody buildBody() {
        if (!requestMethod.allowRequestBody()) {
            return null;
        }
        boolean multipart = false;
        for (Map.Entry<String, Object> param : params) {
            multipart |= param.getValue() instanceof BitmapBinary;
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : params) {
                form.add(param.getKey(), (String) param.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : params) {
            if (param.getValue() instanceof BitmapBinary) {
                BitmapBinary binary = (BitmapBinary) param.getValue();
                form.addFormDataPart(param.getKey(), binary.getFileName(),
                        RequestBody.create(MediaType.parse(binary.getMimeType()), binary.getBytes()));
            } else {
                form.addFormDataPart(param.getKey(), (String) param.getValue());
            }
        }
        return form.build();
    }

    /** Turns the reply body into the result type; an exception here is reported as a ParseError. */
    protected abstract T parseResponse(MediaType contentType, byte[] body) throws Exception;
}
