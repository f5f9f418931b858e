/*
 * Sends a report's three strings to a CommentPresenter in one request, with the AddressListener
 * view14 receiving the result or error.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.AddressContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.CommentPresenter;

public class ReportPresenter extends BasePresenter<BaseBean, NetworkException> implements AddressContract.AddressView {

    private AddressContract.AddressPresenter model13 = new CommentPresenter(this);
    private AddressContract.AddressListener view14;

    public ReportPresenter(AddressContract.AddressListener view14) {
        this.view14 = view14;
        super.attach(model13, this.view14);
    }

    @Override
    public void submitReport(String reason, String contact, String detail) {
        // reason, contact and detail keep their order; none is validated here.
        model13.requestSearchFeeds(reason, contact, detail);
    }

}
