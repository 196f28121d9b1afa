/*
 * Plain stand-in for the BeeCloud payment SDK (cn.beecloud), a payment gateway this project does not
 * rebuild. It never takes money: every payment request answers unpaid, and the bills it records stay
 * unpaid. Only the members this app calls.
 *
 * BCQuery: looks bills up among those the payment requests made.
 */
package cn.beecloud;

import android.os.Handler;
import android.os.Looper;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCBillOrder;
import cn.beecloud.entity.BCQueryBillResult;

public class BCQuery {

    private static final BCQuery INSTANCE = new BCQuery();

    public static BCQuery getInstance() {
        return INSTANCE;
    }

    /** Answers on the main thread: resultCode 0 and the bill, or resultCode 1 when no bill has this id. */
    public void queryBillByIDAsync(final String id, final BCCallback callback) {
        final BCBillOrder bill = id == null ? null : BCCache.bills.get(id);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(bill != null
                        ? new BCQueryBillResult(0, "OK", "", bill)
                        : new BCQueryBillResult(1, "BILL_NOT_FOUND", "没有 id 为 " + id + " 的订单", null));
            }
        });
    }
}
