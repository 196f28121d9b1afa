/*
 * Empty class with no members, so it holds no state or behavior.
 */
package com.shopping.mall.kuayu.http.observer;

public class HttpRxObservable {
}
