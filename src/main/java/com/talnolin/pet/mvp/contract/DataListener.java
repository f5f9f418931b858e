/*
 * Success and error callbacks keyed by an int code, with no completion.
 */
package com.talnolin.pet.mvp.contract;

public interface DataListener<T, E> {

        void onSuccess(int code, T result);

        void onError(int code, E error);

}
