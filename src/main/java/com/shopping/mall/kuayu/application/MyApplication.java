package com.shopping.mall.kuayu.application;

import android.app.Application;

import com.shopping.mall.kuayu.app.NetWorkAddress;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.yolanda.nohttp.NoHttp;

/**
 * The app's Application: gives static access to itself, sets up NoHttp and starts Bugly's
 * upgrade module (Beta) for the home screen's upgrade check.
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
        initBugly();
    }

    /**
     * Bugly serves only the upgrade check here. Beta gets ready at once, because the home screen
     * checks 100 ms after it opens, and Bugly sends its requests to the app's own server. Its crash
     * reporting stays off (a crash report also goes to Tencent's trace server): the native and ANR
     * monitors are not started, and the handler for uncaught exceptions that Bugly installs in any
     * case is replaced by the one that was there before.
     */
    private void initBugly() {
        Beta.initDelay = 0;
        CrashReport.setServerUrl(NetWorkAddress.HOST + "bugly");
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setEnableNativeCrashMonitor(false);
        strategy.setEnableANRCrashMonitor(false);
        Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Bugly.init(this, "kuayu", false, strategy);
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }
}
