package com.shopping.mall.kuayu.http.APIUtils;

import android.os.Handler;
import android.os.Looper;

import com.shopping.mall.kuayu.app.NetWorkAddress;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one MyAPI proxy: form POSTs to NetWorkAddress.HOST, bodies read by Gson, callbacks run on the
 * main thread (set explicitly, so it holds off a device too).
 */
public class RetrofitFactory {

    private static MyAPI api;

    public static synchronized MyAPI getInstance() {
        if (api == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(NetWorkAddress.HOST)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
            api = retrofit.create(MyAPI.class);
        }
        return api;
    }
}
