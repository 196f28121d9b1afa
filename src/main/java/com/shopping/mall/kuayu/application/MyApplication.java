package com.shopping.mall.kuayu.application;

import android.app.Application;

import com.yolanda.nohttp.NoHttp;

/**
 * The app's Application: gives static access to itself and sets up NoHttp.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        NoHttp.initialize(this);
    }
}
