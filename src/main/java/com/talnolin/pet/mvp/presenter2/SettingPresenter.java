/*
 * Exposes one load call, which asks a PetListPresenter for requestPublishTopics, with the
 * FavoriteListener view12 attached to receive the result or error.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.FavoriteContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.PetListPresenter;

public class SettingPresenter extends BasePresenter<BaseBean, NetworkException> implements FavoriteContract.FavoriteView {

    /**
     * Named model11 but attached as the callback, so detach disposes it.
     */
    private FavoriteContract.FavoritePresenter model11 = new PetListPresenter(this);
    private FavoriteContract.FavoriteListener view12;

    public SettingPresenter(FavoriteContract.FavoriteListener view12) {
        this.view12 = view12;
        super.attach(model11, this.view12);
    }

    @Override
    public void load() {
        model11.requestPublishTopics();
    }

}
