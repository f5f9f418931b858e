package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.SearchContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.FeedbackPresenter;

/**
 * Forwards SearchView password calls to a FeedbackPresenter. This class does not check the
 * password strings.
 */
public class PasswordPresenter extends BasePresenter<BaseBean, NetworkException> implements SearchContract.SearchView {

    private SearchContract.SearchPresenter model7 = new FeedbackPresenter(this);
    private SearchContract.SearchListener view8;

    public PasswordPresenter(SearchContract.SearchListener view8) {
        this.view8 = view8;
        // model7 is built by its field initializer before this line, and detach disposes it.
        super.attach(model7, this.view8);
    }

    @Override
    public void load() {
        model7.requestMsgContacts();
    }

    @Override
    public void checkPassword(String password) {
        model7.requestFollowMsgs(password);
    }

    @Override
    public void changePassword(String password) {
        model7.requestLikeMsgs(password);
    }

    @Override
    public void resetPassword(String password) {
        model7.requestCommentMsgs(password);
    }

}
