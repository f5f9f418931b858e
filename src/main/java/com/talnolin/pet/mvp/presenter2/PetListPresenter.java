/*
 * Implements PayContract.PayView by delegating to a ProfilePresenter model held in the field load;
 * load, loadItem and submitItem each pass their arguments unchanged to one request method. The
 * model receives this presenter at field initialization, before the constructor attaches model and
 * listener to the base class.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.PayContract;
import com.talnolin.pet.mvp.network.error.NetworkException;

public class PetListPresenter extends BasePresenter<BaseBean, NetworkException> implements PayContract.PayView {

    private PayContract.PayPresenter load = new com.talnolin.pet.mvp.presenter.ProfilePresenter(this);
    private PayContract.PayListener view;


    public PetListPresenter(PayContract.PayListener view) {
        this.view = view;
        super.attach(load, this.view);
    }

    @Override
    public void load() {
        load.requestTopics();
    }

    @Override
    public void loadItem(int itemName) {
        load.requestTopicDetail(itemName);
    }

    @Override
    public void submitItem(int itemName, String oldItemName, String newItemName) {
        load.requestTopicFeeds(itemName, oldItemName, newItemName);
    }


}
