/*
 * Plain stand-in for the BeeCloud payment SDK (cn.beecloud), a payment gateway this project does not
 * rebuild. It never takes money: every payment request answers unpaid, and the bills it records stay
 * unpaid. Only the members this app calls.
 *
 * BCCache: the SDK's shared state; here its worker threads and the bills made so far.
 */
package cn.beecloud;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import cn.beecloud.entity.BCBillOrder;

public class BCCache {

    public static final ExecutorService executorService = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "BCCache");
            thread.setDaemon(true);
            return thread;
        }
    });

    /** Bills by id. */
    static final Map<String, BCBillOrder> bills = new ConcurrentHashMap<>();
}
