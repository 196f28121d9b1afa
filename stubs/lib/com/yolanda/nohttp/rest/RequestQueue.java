/*
 * Stand-in for NoHttp 1.x com.yolanda.nohttp.rest.RequestQueue: runs each added request on a worker
 * thread with OkHttp and delivers its callbacks on the main thread, as NoHttp does on a phone.
 * Any HTTP reply (whatever its status code) goes to onSucceed; a request that gets no reply goes to
 * onFailed with TimeoutError, UnKnownHostError, URLError or NetworkError (ParseError when the body
 * cannot be read). Cancelled requests deliver nothing more.
 */
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yolanda.nohttp.Headers;
import com.yolanda.nohttp.error.NetworkError;
import com.yolanda.nohttp.error.ParseError;
import com.yolanda.nohttp.error.TimeoutError;
import com.yolanda.nohttp.error.URLError;
import com.yolanda.nohttp.error.UnKnownHostError;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class RequestQueue {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final ThreadPoolExecutor executor;
    /** Requests added and not yet finished (their last callback not yet run). */
    private final Set<Request<?>> unfinished = new HashSet<>();

    public RequestQueue(int threadPoolSize) {
        executor = new ThreadPoolExecutor(threadPoolSize, threadPoolSize, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "NoHttp-RequestQueue");
                thread.setDaemon(true);
                return thread;
            }
        });
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Queues the request. what is handed back to every callback of listener.
     */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        synchronized (unfinished) {
            unfinished.add(request);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) {
                    finished(request);
                    return;
                }
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        if (!request.isCanceled()) {
                            listener.onStart(what);
                        }
                    }
                });
                Response<T> reply;
                try {
                    reply = perform(request);
                } catch (RuntimeException e) {
                    reply = new Response<>(null, new Headers(0), e);
                }
                final Response<T> response = reply;
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        finished(request);
                        if (request.isCanceled()) {
                            return;
                        }
                        if (response.isSucceed()) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    /** Cancels every queued or running request whose cancel sign is sign. */
    public void cancelBySign(Object sign) {
        synchronized (unfinished) {
            for (Request<?> request : unfinished) {
                if (sign != null && sign == request.getCancelSign()) {
                    request.cancel();
                }
            }
        }
    }

    /** Cancels every queued or running request. */
    public void cancelAll() {
        synchronized (unfinished) {
            for (Request<?> request : unfinished) {
                request.cancel();
            }
        }
    }

    /** How many added requests have not had their last callback yet. */
    public int unFinishSize() {
        synchronized (unfinished) {
            return unfinished.size();
        }
    }

    private void finished(Request<?> request) {
        synchronized (unfinished) {
            unfinished.remove(request);
        }
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Every request goes straight to the network: no cache is read or written, whereas NoHttp 1.x
     * handles each request according to its cache mode.
     */
    private static <T> Response<T> perform(Request<T> request) {
        HttpUrl url;
        try {
            url = request.buildUrl();
        } catch (RuntimeException e) {
            return new Response<>(null, new Headers(0), new URLError("The url is wrong: " + request.url(), e));
        }
        okhttp3.Request httpRequest = new okhttp3.Request.Builder()
                .url(url)
                .method(request.getRequestMethod().name(), request.buildBody())
                .build();
        OkHttpClient client = CLIENT.newBuilder()
                .connectTimeout(request.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(request.getReadTimeout(), TimeUnit.MILLISECONDS)
                .build();
        Call call = client.newCall(httpRequest);
        request.setCall(call);
        try (okhttp3.Response httpResponse = call.execute()) {
            // Only the status code is kept from the reply; its header fields are dropped, whereas
            // NoHttp's Headers gives access to them.
            Headers headers = new Headers(httpResponse.code());
            byte[] body = httpResponse.body() == null ? new byte[0] : httpResponse.body().bytes();
            try {
                return new Response<>(request.parseResponse(
                        httpResponse.body() == null ? null : httpResponse.body().contentType(), body), headers, null);
            } catch (Exception e) {
                return new Response<>(null, headers, new ParseError("The reply could not be parsed: " + e, e));
            }
        } catch (SocketTimeoutException e) {
            return new Response<>(null, new Headers(0), new TimeoutError("Timed out: " + request.url(), e));
        } catch (UnknownHostException e) {
            return new Response<>(null, new Headers(0), new UnKnownHostError("Unknown host: " + request.url(), e));
        } catch (IOException e) {
            return new Response<>(null, new Headers(0), new NetworkError("Network error: " + e, e));
        }
    }
}
