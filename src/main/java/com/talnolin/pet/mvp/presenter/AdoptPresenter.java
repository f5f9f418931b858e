/*
 * Sends address requests (add, edit, list, fetch default, delete) through AddressApi and reports
 * each result to the view under its own 1100xx code via BasePresenter.subscribe. Each method only
 * builds one Observable and hands it off. The api is created once in the constructor and reused by
 * every call.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.AddressApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.PetDetailContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter2.LoginPresenter;

public class AdoptPresenter extends BasePresenter<BaseBean, NetworkException> implements
        PetDetailContract.PetDetailPresenter {
    private AddressApi api;

    public AdoptPresenter(LoginPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(AddressApi.class);
    }

    @Override
    public void requestAdoptList(String name, String addr, String phone) {
        // Adds an address built from name, addr and phone. The view gets the result under 110001.
        subscribe(ApiCodes.CODE_110001, api.addAddress(name, addr, phone));
    }


    @Override
    public void requestAdoptDetail(int id, String name, String addr, String phone) {
        subscribe(ApiCodes.CODE_110002, api.editAddress(id, name, addr, phone));
    }


    @Override
    public void requestAdoptCount() {
        subscribe(ApiCodes.CODE_110004, api.listAddresses());
    }


    @Override
    public void requestAdoptSubmit() {
        // Fetches the default address and reports it as 110005.
        subscribe(ApiCodes.CODE_110005, api.getDefaultAddress());
    }


    @Override
    public void requestAdoptCancel(int id) {
        // Deletes the address with this id. The result is reported as 110003, which sits between
        // the edit and list codes rather than after them.
        subscribe(ApiCodes.CODE_110003, api.deleteAddress(id));
    }
}
