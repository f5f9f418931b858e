/*
 * Implements PetDetailContract.PetDetailView by forwarding each call to an AdoptPresenter built
 * with this object, one inner request per method and arguments unchanged. The PetDetailListener
 * given to the constructor receives results and errors through BasePresenter.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.PetDetailContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.AdoptPresenter;

public class LoginPresenter extends BasePresenter<BaseBean, NetworkException> implements PetDetailContract.PetDetailView {

    private PetDetailContract.PetDetailPresenter model = new AdoptPresenter(this);
    private PetDetailContract.PetDetailListener view;

    public LoginPresenter(PetDetailContract.PetDetailListener view) {
        this.view = view;
        // model comes from a field initializer, so it is already built here. It is registered as
        // the view, so detach disposes it.
        super.attach(model, this.view);
    }

    @Override
    public void showDetailText(String sortValue, String filterId, String textValue) {
        model.requestAdoptList(sortValue, filterId, textValue);
    }

    @Override
    public void showDetailFields(int tab, String phone, String password, String vCode) {
        // Four values pass through in order, tab, phone, password and vCode; none is checked or
        // trimmed here.
        model.requestAdoptDetail(tab, phone, password, vCode);
    }

    @Override
    public void showDetail() {
        // Neither showDetail nor hideDetail changes any state here; each only starts one request.
        model.requestAdoptCount();
    }

    @Override
    public void hideDetail() {
        model.requestAdoptSubmit();
    }

    @Override
    public void showDetailById(int id) {
        model.requestAdoptCancel(id);
    }
}
