/*
 * Three callbacks keyed by an int flag: success, error and completion.
 */
package com.talnolin.pet.mvp.contract;

public interface DataCallback<T, E> {

    void onSuccess(int flag, T apiResult);

    void onError(int flag, E networkException);

    void complete();
}
