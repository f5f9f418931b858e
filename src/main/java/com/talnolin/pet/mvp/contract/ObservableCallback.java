package com.talnolin.pet.mvp.contract;

import c.a.ab;

/**
 * Every contract presenter implements this with T fixed to BaseBean.
 */
public interface ObservableCallback<T> {

    void onResult(int flag, ab<T> networkObservable);

    void dispose();
}
