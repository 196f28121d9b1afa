/*
 * Contract for keeping RxJava Disposables keyed by a tag of type T, with add, remove and cancel.
 */
package com.shopping.mall.kuayu.http.retrofit;

import io.reactivex.disposables.Disposable;

public interface RxActionManager<T>  {

    void add(T tag, Disposable disposable);

    void remove(T tag);

    void cancel(T tag);
}
