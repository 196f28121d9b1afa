/*
 * Stand-in for NoHttp 1.x (com.yolanda.nohttp.NoHttp, by Yan Zhenjie), which is not served by Maven Central.
 * Only the members this app calls. Requests really go out through OkHttp (see rest.RequestQueue).
 */
package com.yolanda.nohttp;

import android.content.Context;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.StringRequest;

public class NoHttp {

    private static Context sContext;

    /**
     * Keeps the application context, as NoHttp.initialize(Application) does.
     */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * A request whose reply body is read as a String.
     */
    public static Request<String> createStringRequest(String url, RequestMethod requestMethod) {
        return new StringRequest(url, requestMethod);
    }

    /**
     * A queue that runs up to three requests at a time, as NoHttp's default queue does.
     */
    public static RequestQueue newRequestQueue() {
        return new RequestQueue(3);
    }
}
