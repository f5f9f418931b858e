package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.PetDetailContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.AdoptPresenter;

/**
 * Forwards each PetDetailView call to an AdoptPresenter. Results reach the listener given at
 * construction.
 */
public class LoginPresenter extends BasePresenter<BaseBean, NetworkException> implements PetDetailContract.PetDetailView {

    private PetDetailContract.PetDetailPresenter model2 = new AdoptPresenter(this);
    private PetDetailContract.PetDetailListener view2;

    public LoginPresenter(PetDetailContract.PetDetailListener view2) {
        this.view2 = view2;
        // model2 comes from a field initializer, so it is already built here. It is registered as
        // the view, so detach disposes it.
        super.attach(model2, this.view2);
    }

    @Override
    public void showDetailText(String sortValue, String filterId, String textValue) {
        model2.requestAdoptList(sortValue, filterId, textValue);
    }

    @Override
    public void showDetailFields(int tab, String phone, String password, String vCode) {
        model2.requestAdoptDetail(tab, phone, password, vCode);
    }

    @Override
    public void showDetail() {
        model2.requestAdoptCount();
    }

    @Override
    public void hideDetail() {
        model2.requestAdoptSubmit();
    }

    @Override
    public void showDetailById(int id) {
        model2.requestAdoptCancel(id);
    }
}
