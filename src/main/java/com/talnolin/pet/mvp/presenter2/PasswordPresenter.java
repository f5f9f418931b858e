/*
 * Forwards SearchContract.SearchView calls to a FeedbackPresenter: load starts requestMsgContacts,
 * and each password method passes its single string to a different message request. Results and
 * errors reach the SearchListener through BasePresenter.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.SearchContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.FeedbackPresenter;

public class PasswordPresenter extends BasePresenter<BaseBean, NetworkException> implements SearchContract.SearchView {

    private SearchContract.SearchPresenter model = new FeedbackPresenter(this);
    private SearchContract.SearchListener view;

    public PasswordPresenter(SearchContract.SearchListener view) {
        this.view = view;
        // model is built by its field initializer before this line, and detach disposes it.
        super.attach(model, this.view);
    }

    @Override
    public void load() {
        model.requestMsgContacts();
    }

    @Override
    public void checkPassword(String password) {
        // The password string is passed through unchanged; no hashing, trimming or null check
        // happens in this class.
        model.requestFollowMsgs(password);
    }

    @Override
    public void changePassword(String password) {
        model.requestLikeMsgs(password);
    }

    @Override
    public void resetPassword(String password) {
        model.requestCommentMsgs(password);
    }

}
