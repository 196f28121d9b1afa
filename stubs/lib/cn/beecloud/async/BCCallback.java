/*
 * Plain stand-in for the BeeCloud payment SDK (cn.beecloud), a payment gateway this project does not
 * rebuild. It never takes money: every payment request answers unpaid, and the bills it records stay
 * unpaid. Only the members this app calls.
 *
 * BCCallback: receives the answer of an asynchronous request, on the main thread.
 */
package cn.beecloud.async;

public interface BCCallback {

    void done(BCResult result);
}
