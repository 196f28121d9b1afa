/*
 * Plain stand-in for the BeeCloud payment SDK (cn.beecloud), a payment gateway this project does not
 * rebuild. It never takes money: every payment request answers unpaid, and the bills it records stay
 * unpaid. Only the members this app calls.
 *
 * BCPay: payment requests. Each one is answered on the main thread with RESULT_FAIL: for WeChat when
 * WeChat (com.tencent.mm) is not installed, errMsg FAIL_PLUGIN_NOT_INSTALLED and no bill; otherwise an
 * unpaid bill is recorded (BCQuery finds it by the answer's id) and errMsg is FAIL_CHANNEL_UNAVAILABLE.
 */
package cn.beecloud;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCBillOrder;
import cn.beecloud.entity.BCPayResult;

public class BCPay {

    public enum PAYPAL_PAY_TYPE {
        SANDBOX, LIVE
    }

    private static Context sContext;
    private static String wechatAppId;

    private BCPay(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static BCPay getInstance(Context context) {
        return new BCPay(context);
    }

    /** Keeps the WeChat app id; returns null (no error). */
    public static String initWechatPay(Context context, String appId) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        wechatAppId = appId;
        return null;
    }

    /** PayPal is not offered by this stand-in: nothing to set up. */
    public static void initPayPal(String clientId, String secret, PAYPAL_PAY_TYPE type, Boolean retrieveShippingAddresses) {
    }

    /** Whether WeChat is set up and installed on this device. */
    public static boolean isWXAppInstalledAndSupported() {
        if (wechatAppId == null || sContext == null) {
            return false;
        }
        try {
            sContext.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWXPaySupported() {
        return isWXAppInstalledAndSupported();
    }

    public void reqWXPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                  Map<String, String> optional, BCCallback callback) {
        if (!isWXAppInstalledAndSupported()) {
            deliver(callback, new BCPayResult(BCPayResult.RESULT_FAIL, -12, BCPayResult.FAIL_PLUGIN_NOT_INSTALLED,
                    "未安装微信，无法使用微信支付", null));
            return;
        }
        unpaid("WX_APP", billTitle, billTotalFee, billNum, optional, callback);
    }

    public void reqAliPaymentAsync(String billTitle, Integer billTotalFee, String billNum,
                                   Map<String, String> optional, BCCallback callback) {
        unpaid("ALI_APP", billTitle, billTotalFee, billNum, optional, callback);
    }

    /** PayPal results are never paid here. */
    public BCPayResult syncPayPalPayment(String syncJson) {
        return new BCPayResult(BCPayResult.RESULT_FAIL, -1, BCPayResult.FAIL_CHANNEL_UNAVAILABLE,
                "支付网关未接入，PayPal 支付未完成", null);
    }

    /** Lets go of the context kept for the payment requests. */
    public static void clear() {
        sContext = null;
    }

    /** Forgets the WeChat set-up (initWechatPay sets it up again). */
    public static void detachWechat() {
        wechatAppId = null;
    }

    /** Baidu pay is never set up by this stand-in: nothing to release. */
    public static void detachBaiduPay() {
    }

    private void unpaid(String channel, String billTitle, Integer billTotalFee, String billNum,
                        Map<String, String> optional, BCCallback callback) {
        String id = UUID.randomUUID().toString();
        String detail = "支付网关未接入，订单未支付：" + billTitle;
        BCCache.bills.put(id, new BCBillOrder(id, billNum, billTotalFee, channel, channel, System.currentTimeMillis(),
                optional == null ? null : new HashMap<>(optional), Boolean.FALSE, detail));
        deliver(callback, new BCPayResult(BCPayResult.RESULT_FAIL, -1, BCPayResult.FAIL_CHANNEL_UNAVAILABLE, detail, id));
    }

    private static void deliver(final BCCallback callback, final BCPayResult result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(result);
            }
        });
    }
}
