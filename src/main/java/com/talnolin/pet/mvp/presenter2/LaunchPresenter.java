/*
 * Forwards launch requests to the presenter package's LaunchPresenter, which shares this class's
 * simple name and so is written fully qualified; launch results and errors go to the
 * LaunchListener.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.bean.LaunchBean;
import com.talnolin.pet.mvp.contract.LaunchContract;
import com.talnolin.pet.mvp.network.error.NetworkException;

public class LaunchPresenter extends BasePresenter<BaseBean, NetworkException> implements LaunchContract.LaunchView {

    private LaunchContract.LaunchPresenter model = new com.talnolin.pet.mvp.presenter.LaunchPresenter(this);
    private LaunchContract.LaunchListener view;

    public LaunchPresenter(LaunchContract.LaunchListener view) {
        this.view = view;
        // model exists from its field initializer, and detach disposes it.
        super.attach(model, this.view);
    }

    @Override
    public void load() {
        model.requestLaunchInfo();
    }

    @Override
    public void showLaunch(LaunchBean data) {
        // Displays nothing itself; it only hands the bean to cacheLaunchImage.
        model.cacheLaunchImage(data);
    }

}
