/*
 * Normalises Service-layer Observables: transport and parse failures are mapped by ErrorConverter,
 * and a parsed bean passes on only when its code equals SUCCESS_CODE; any other code ends the
 * stream with a NetworkException.
 */
package com.talnolin.pet.mvp.network;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.network.error.ErrorConverter;
import com.talnolin.pet.mvp.network.error.NetworkException;

/**
 * 对Service层返回的数据处理
 */
public class ResponseTransformer {

    private static final int SUCCESS_CODE = 1; // 返回码不为1的都是逻辑错误

    /**
     * 对返回数据进行统一处理
     *
     * @return 转换后的结果Result
     */
    public static <T extends BaseBean> ObservableTransformer<T, T> create() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Order matters: onErrorResumeNext comes before flatMap, so only upstream errors
                // go through ErrorConverter, and the NetworkException from ResultMapper reaches
                // subscribers unconverted.
                return upstream.onErrorResumeNext(new ErrorMapper<T>())
                        .flatMap(new ResultMapper<T>());
            }
        };
    }

    private static class ErrorMapper<T extends BaseBean> implements Function<Throwable, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(Throwable throwable) throws Exception {
            // 对Service层抛出的异常统一处理  产生错误    -- 上游
            return Observable.error(ErrorConverter.fromThrowable(throwable));
        }
    }

    private static class ResultMapper<T extends BaseBean> implements Function<T, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(T result) {
            // 对Service层返回的bean做统一处理   产生结果  ，下游
            return toResult(result);
        }

        public ObservableSource<T> toResult(T result) {
            // Example: code 1 re-emits the bean unchanged; code 0 or -1 ends the stream with
            // NetworkException(code, toast, msg), the toast serving as the message and msg as the
            // trace id.
            int code = result.getCode();
            String msg = result.getToast();
            String traceId = result.getMsg();
            if (code == SUCCESS_CODE) {
                // TODO: 登录过期怎么来判断 是否app重新登录或跳转登录界面??
                return Observable.just(result);
            } else {
                // 产生错误  -- 下游
                return Observable.error(new NetworkException(code, msg, traceId));
            }
        }
    }
}
