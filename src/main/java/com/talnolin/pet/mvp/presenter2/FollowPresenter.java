/*
 * Maps PetListContract.PetListView calls one to one onto a PetInfoPresenter, passing each argument
 * through unchanged and in the same order. The PetListListener from the constructor is attached as
 * the data listener, so results and errors of these requests reach it with their page tag, while
 * detach disposes the inner presenter.
 */
package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.PetListContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.PetInfoPresenter;

public class FollowPresenter extends BasePresenter<BaseBean, NetworkException> implements PetListContract.PetListView {

    private PetListContract.PetListPresenter model = new PetInfoPresenter(this);
    private PetListContract.PetListListener view;

    public FollowPresenter(PetListContract.PetListListener view) {
        this.view = view;
        // model is set by its field initializer before this body runs, so attach never gets null
        // for it.
        super.attach(model, this.view);
    }

    @Override
    public void follow(int petId) {
        model.requestFeedDetail(petId);
    }


    @Override
    public void followWithTips(int petId, int count, String showTips, String url) {
        // All four arguments keep their order; showTips and url go through as given, with no null
        // check.
        model.writeGoodsComment(petId, count, showTips, url);
    }

    @Override
    public void unfollow(int petId) {
        model.requestGoodsCommentCount(petId);
    }

    @Override
    public void block(int petId) {
        model.requestBestKennelComments(petId);
    }

    @Override
    public void unfollowWithReason(int petId, String reason) {
        model.requestKennelComments(petId, reason);
    }

    @Override
    public void followWithReason(int petId, String reason) {
        model.requestGoodsComments(petId, reason);
    }

    @Override
    public void loadFollowers(int count, int page, String petId) {
        // The int pet id used by the other methods becomes a String petId here, placed after count
        // and page.
        model.requestComments(count, page, petId);
    }

    @Override
    public void loadFollowing(int count, int page, String petId) {
        model.writeComment(count, page, petId);
    }

}
