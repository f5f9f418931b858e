/*
 * Handles comments through CommentApi: feed detail, listing and writing comments on a subject, and
 * listing, counting and writing goods and kennel comments. Each method sends one request and
 * reports it under a 101xxx code via BasePresenter.subscribe.
 */
package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.CommentApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.PetListContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;

public class PetInfoPresenter extends BasePresenter<BaseBean, NetworkException> implements
        PetListContract.PetListPresenter {
    private CommentApi api;

    public PetInfoPresenter(com.talnolin.pet.mvp.presenter2.FollowPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(CommentApi.class);
    }

    @Override
    public void requestFeedDetail(int feedId) {
        // Reported as 101003, the same code requestGoodsComments uses, so a view switching on the
        // code handles both results in one branch.
        subscribe(ApiCodes.CODE_101003, api.getFeedDetail(feedId));
    }


    @Override
    public void requestComments(int subjectId, int subjectType, String nextPage) {
        subscribe(ApiCodes.CODE_101001, api.listComments(subjectId, subjectType, nextPage));
    }


    @Override
    public void writeComment(int subjectId, int subjectType, String content) {
        // Writes a comment on the subject identified by the same subjectId and subjectType pair
        // that requestComments lists by.
        subscribe(ApiCodes.CODE_101002, api.writeComment(subjectId, subjectType, content));
    }


    @Override
    public void requestGoodsCommentCount(int goodsId) {
        // Returns the count only. The comment list itself comes from requestGoodsComments.
        subscribe(ApiCodes.CODE_101005, api.getGoodsCommentCount(goodsId));
    }


    @Override
    public void requestGoodsComments(int goodsId, String nextPage) {
        subscribe(ApiCodes.CODE_101003, api.listGoodsComments(goodsId, nextPage));
    }


    @Override
    public void requestBestKennelComments(int kennelId) {
        subscribe(ApiCodes.CODE_101006, api.getBestKennelComments(kennelId));
    }


    @Override
    public void requestKennelComments(int kennelId, String nextPage) {
        subscribe(ApiCodes.CODE_101007, api.listKennelComments(kennelId, nextPage));
    }


    @Override
    public void writeGoodsComment(int goodsId, int orderId, String content, String imgs) {
        // Also takes orderId and an imgs String, which are forwarded as given.
        subscribe(ApiCodes.CODE_101004, api.writeGoodsComment(goodsId, orderId, content, imgs));
    }
}
