package com.talnolin.pet.mvp.presenter2;

import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.PetListContract;
import com.talnolin.pet.mvp.network.error.NetworkException;
import com.talnolin.pet.mvp.presenter.PetInfoPresenter;

/**
 * Each PetListView call goes unchanged to a PetInfoPresenter. Results and errors go to the
 * listener passed in.
 */
public class FollowPresenter extends BasePresenter<BaseBean, NetworkException> implements PetListContract.PetListView {

    private PetListContract.PetListPresenter model4 = new PetInfoPresenter(this);
    private PetListContract.PetListListener view4;

    public FollowPresenter(PetListContract.PetListListener view4) {
        this.view4 = view4;
        // model4 is set by its field initializer before this body runs, so attach never gets null
        // for it.
        super.attach(model4, this.view4);
    }

    @Override
    public void follow(int petId) {
        model4.requestFeedDetail(petId);
    }


    @Override
    public void followWithTips(int petId, int count, String showTips, String url) {
        model4.writeGoodsComment(petId, count, showTips, url);
    }

    @Override
    public void unfollow(int petId) {
        model4.requestGoodsCommentCount(petId);
    }

    @Override
    public void block(int petId) {
        model4.requestBestKennelComments(petId);
    }

    @Override
    public void unfollowWithReason(int petId, String reason) {
        model4.requestKennelComments(petId, reason);
    }

    @Override
    public void followWithReason(int petId, String reason) {
        model4.requestGoodsComments(petId, reason);
    }

    /**
     * petId is a String here, while follow and unfollow take an int.
     */
    @Override
    public void loadFollowers(int count, int page, String petId) {
        model4.requestComments(count, page, petId);
    }

    @Override
    public void loadFollowing(int count, int page, String petId) {
        model4.writeComment(count, page, petId);
    }

}
