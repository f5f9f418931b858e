/*
 * Sends pet data to a PetRegisterPresenter as publish requests. The ComposeListener view11 is
 * attached for results and errors, and model10 is attached as the callback that detach disposes.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.ComposeContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.PetRegisterPresenter;

public class PetInfoPresenter extends BasePresenter<BaseBean, NetworkException> implements ComposeContract.ComposeView {

    private ComposeContract.ComposePresenter model10 = new PetRegisterPresenter(this);
    private ComposeContract.ComposeListener view11;

    public PetInfoPresenter(ComposeContract.ComposeListener view11) {
        this.view11 = view11;
        super.attach(model10, this.view11);
    }

    @Override
    public void savePetInfo(String from, String petId, int tag, float petAge, float number, String category, int page) {
        // Seven arguments pass straight through; petAge and number stay floats, with no rounding
        // here.
        model10.requestPublishImageFeed(from, petId, tag, petAge, number, category, page);
    }

    @Override
    public void savePetDetail(String from, String petId, int tag, int sex, int status, float petAge, float number, String category, int page, int count, String imgUrl) {
        // Takes the savePetInfo arguments plus sex, status, count and imgUrl, keeping the
        // interface's parameter order.
        model10.requestPublishVideoFeed(from, petId, tag, sex, status, petAge, number, category, page, count, imgUrl);
    }

}
