/*
 * Forwards each ProfileContract.ProfileView call to a PetHealthPresenter, one request method per
 * call with arguments unchanged. The field names are swapped compared with the other presenters in
 * this package: view holds the inner request presenter and model holds the ProfileListener. attach
 * still receives them in the same roles, so results and errors reach the listener and detach
 * disposes the inner presenter.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.ProfileContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.PetHealthPresenter;

public class PetPresenter extends BasePresenter<BaseBean, NetworkException> implements ProfileContract.ProfileView {

    /**
     * Built with this during field initialization, before the constructor body assigns model.
     */
    private ProfileContract.ProfilePresenter view = new PetHealthPresenter(this);
    private ProfileContract.ProfileListener model;

    public PetPresenter(ProfileContract.ProfileListener model) {
        this.model = model;
        super.attach(view, this.model);
    }

    @Override
    public void loadByName(int petId, String name) {
        view.requestSpecialTopicGoods(petId, name);
    }

    @Override
    public void loadPet(int tab) {
        view.requestGoodsDetail(tab);
    }

    @Override
    public void loadPetPage(int page, int pageCount) {
        view.requestAddToCart(page, pageCount);
    }

    @Override
    public void setPetPage(int page, int tab) {
        view.requestUpdateCartNumber(page, tab);
    }

    @Override
    public void addPet(String petId) {
        view.requestDeleteCartItems(petId);
    }

    @Override
    public void removePet(String petId) {
        view.requestSkuStorage(petId);
    }

    @Override
    public void updatePet(String imgUrl, String relPath) {
        view.requestPayOrder(imgUrl, relPath);
    }

    @Override
    public void likePet(String petId) {
        view.requestCart(petId);
    }

    @Override
    public void unlikePet(String petId) {
        view.requestCartPrice(petId);
    }

    @Override
    public void submitPet(String intro, String petId, String petType, String number) {
        // number is a String here and is passed on without parsing.
        view.requestCreateOrder(intro, petId, petType, number);
    }

    @Override
    public void loadAll() {
        view.requestCartCount();
    }

    @Override
    public void deletePetWithReason(int petId, String reason) {
        // The only int petId call that carries a reason; deletePet sends petId alone to
        // requestLogistics.
        view.requestOrders(petId, reason);
    }

    @Override
    public void deletePet(int petId) {
        view.requestLogistics(petId);
    }

    @Override
    public void favouritePet(int petId) {
        view.requestRefundOrder(petId);
    }

    @Override
    public void unfavouritePet(int petId) {
        view.requestCancelOrder(petId);
    }

    @Override
    public void sharePet(int petId) {
        view.requestConfirmOrder(petId);
    }

    @Override
    public void loadPetByIdWithTab(String petId, int tab) {
        // The only call that takes a String petId together with an int tab; both are passed in
        // that order.
        view.requestCheckCartItems(petId, tab);
    }

}
