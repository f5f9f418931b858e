/*
 * Turns an api Observable into view callbacks. subscribe runs the Observable through
 * ResponseTransformer and SchedulerTransformer, then hands each emitted value to view.onSuccess
 * and each NetworkException to view.onError, both tagged with the caller's request code. Every
 * subscription is kept in one CompositeDisposable so dispose() can cancel them together. A
 * login-expired or invalid-token error also logs the current user out before the view hears of it.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.account.AppState;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.DataCallback;
import com.talnolin.pet.mvp.network.ResponseTransformer;
import com.talnolin.pet.mvp.network.SchedulerTransformer;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.util.AppRouter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public class BasePresenter<T extends BaseBean, E> {
    private static final int CODE_LOGIN_EXPIRED = -1;
    private static final int CODE_TOKEN_INVALID = -2;
    protected DataCallback<T, E> view;
    /**
     * Collects every subscription made by subscribe so that dispose() can cancel them all at once.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter(DataCallback<T, E> view) {
        this.view = view;
    }

    /**
     * Applies ResponseTransformer first and SchedulerTransformer second. Every request of every
     * subclass goes through this one pipeline.
     */
    private Observable<T> applySchedulers(Observable<T> upstream) {
        return upstream.compose(ResponseTransformer.create())
                .compose(SchedulerTransformer.create());
    }

    /**
     * The Observable parameter is raw, so its element type is not checked against T at compile
     * time.
     */
    public void subscribe(final int code, Observable observable) {
        disposables.add(applySchedulers(observable).subscribe(new Consumer<T>() {
            @Override
            public void accept(T data) throws Exception {
                onSuccess(data);
            }

            public void onSuccess(T data) {
                view.onSuccess(code, data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                onError(throwable);
            }

            public void onError(Throwable e) {
                // Only NetworkException reaches the view. Any other Throwable is consumed here
                // with no callback, so the view sees neither success nor error for that request.
                if (e instanceof NetworkException) {
                    NetworkException ne = (NetworkException) e;
                    // Code -1 logs the user out and opens the login screen, while -2 only logs
                    // out. Both then fall through to view.onError below.
                    if (ne.getCode() == CODE_LOGIN_EXPIRED) {
                        // 用户处于未登陆
                        AppState.currentUser.logout();
                        AppRouter.openLogin();
                    } else if (ne.getCode() == CODE_TOKEN_INVALID) {
                        //非法token，
                        AppState.currentUser.logout();
                    }
                    // The cast to E is unchecked. It runs for every NetworkException, including
                    // after the logout steps, so the view still learns of expired sessions.
                    view.onError(code, (E) e);
                }
            }
        }));
    }

    /**
     * A disposed CompositeDisposable stays disposed, and RxJava disposes anything added to it
     * later straight away, so a presenter cannot issue working requests after this call.
     */
    public void dispose() {
        disposables.dispose();
    }
}
