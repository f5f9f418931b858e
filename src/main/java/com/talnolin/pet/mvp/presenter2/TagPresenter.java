/*
 * Starts requestImLogin on a SettingsPresenter when load is called, with the CartListener attached
 * for the result or error.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.CartContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.SettingsPresenter;

public class TagPresenter extends BasePresenter<BaseBean, NetworkException> implements CartContract.CartView {
    private static final String TAG = "e";

    private CartContract.CartPresenter model = new SettingsPresenter(this);
    private CartContract.CartListener view;

    public TagPresenter(CartContract.CartListener view) {
        this.view = view;
        // Passes the constructor parameter view, the same object just stored in the field.
        super.attach(model, view);
    }

    @Override
    public void load() {
        model.requestImLogin();
    }

}
