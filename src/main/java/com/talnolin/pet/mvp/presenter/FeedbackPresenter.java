/*
 * Requests message data through MsgApi (follow, like and comment messages by page, plus the
 * message contacts) and reports each reply as 114001 to 114004 via BasePresenter.subscribe. The
 * class extends the raw BasePresenter, so the success and error types the view receives are not
 * checked at compile time.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.MsgApi;
import com.talnolin.pet.mvp.contract.SearchContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.presenter2.PasswordPresenter;

public class FeedbackPresenter extends BasePresenter implements
        SearchContract.SearchPresenter {
    private MsgApi api;

    public FeedbackPresenter(PasswordPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(MsgApi.class);
    }

    @Override
    public void requestFollowMsgs(String nextPage) {
        subscribe(ApiCodes.CODE_114001, api.listFollowMsgs(nextPage));
    }


    @Override
    public void requestLikeMsgs(String nextPage) {
        subscribe(ApiCodes.CODE_114002, api.listLikeMsgs(nextPage));
    }


    @Override
    public void requestCommentMsgs(String nextPage) {
        subscribe(ApiCodes.CODE_114003, api.listCommentMsgs(nextPage));
    }


    @Override
    public void requestMsgContacts() {
        subscribe(ApiCodes.CODE_114004, api.getMsgContacts());
    }
}
