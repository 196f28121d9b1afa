/*
 * Plain stand-in for the BeeCloud payment SDK (cn.beecloud), a payment gateway this project does not
 * rebuild. It never takes money: every payment request answers unpaid, and the bills it records stay
 * unpaid. Only the members this app calls.
 *
 * BCResult: what a BCCallback receives (a BCPayResult or a BCQueryBillResult).
 */
package cn.beecloud.async;

public interface BCResult {
}
