/*
 * Subscription side: accepts an RxJava Observable with an int flag, and disposal.
 */
package com.talnolin.pet.mvp.contract;

import io.reactivex.Observable;

public interface ObservableCallback<T> {

    void subscribe(int flag, Observable<T> networkObservable);

    void dispose();
}
