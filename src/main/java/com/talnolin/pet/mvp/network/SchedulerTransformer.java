/*
 * Use via compose(): it subscribes on the io scheduler and delivers results on the Android main
 * thread, so network calls run off the UI thread while subscribers can update views.
 */
package com.talnolin.pet.mvp.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 对io线程调度处理
 */
public class SchedulerTransformer {
    public static <T> ObservableTransformer<T, T> create() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
