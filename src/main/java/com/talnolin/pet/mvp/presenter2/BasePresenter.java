/*
 * Stores a callback and a data listener, forwards success and error results with their page tag to
 * the listener, and on detach disposes the callback.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.DataListener;
import com.talnolin.pet.mvp.contract.ObservableCallback;

/**
 * Description:mvp结构通用的基础Presenter
 */

public class BasePresenter<T extends BaseBean, E> {

    /**
     * Read only by detach; each subclass here passes its inner request presenter into this slot.
     */
    private ObservableCallback<T> view;

    private DataListener<T, E> model;

    /**
     * Call this before onSuccess, onError or detach, or those calls throw
     * NullPointerException.
     */
    protected void attach(ObservableCallback<T> view, DataListener<T, E> model) {
        this.view = view;
        this.model = model;
    }

    public void onSuccess(int pageTag, T data) {
        model.onSuccess(pageTag, data);
    }

    public void onError(int pageTag, E error) {
        model.onError(pageTag, error);
    }

    /**
     * Has no body, so calling it has no effect unless a subclass overrides it.
     */
    public void complete() {
    }

    public void detach() {
        view.dispose();
    }

}
