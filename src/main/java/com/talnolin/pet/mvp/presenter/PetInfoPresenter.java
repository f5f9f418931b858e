package com.talnolin.pet.mvp.presenter;

import com.talnolin.pet.mvp.api.CommentApi;
import com.talnolin.pet.mvp.bean.BaseBean;
import com.talnolin.pet.mvp.contract.PetListContract;
import com.talnolin.pet.mvp.network.RetrofitClient;
import com.talnolin.pet.mvp.network.error.NetworkException;

/**
 * Comment requests for a FollowPresenter view. Replies come back under 1010xx codes.
 */
public class PetInfoPresenter extends BasePresenter<BaseBean, NetworkException> implements
        PetListContract.PetListPresenter {
    private CommentApi api;

    public PetInfoPresenter(com.talnolin.pet.mvp.presenter2.FollowPresenter view) {
        super(view);
        this.api = RetrofitClient.getInstance().createService(CommentApi.class);
    }

    @Override
    public void requestFeedDetail(int comment) {
        subscribe(ApiCodes.CODE_101003, api.getFeedDetail(comment));
    }


    @Override
    public void requestComments(int feed, int page, String sort) {
        subscribe(ApiCodes.CODE_101001, api.listComments(feed, page, sort));
    }


    @Override
    public void writeComment(int feed, int text, String sort) {
        subscribe(ApiCodes.CODE_101002, api.writeComment(feed, text, sort));
    }


    @Override
    public void requestGoodsCommentCount(int goods) {
        subscribe(ApiCodes.CODE_101005, api.getGoodsCommentCount(goods));
    }


    @Override
    public void requestGoodsComments(int page, String size1) {
        // This shares 101003 with requestFeedDetail, so the view receives both replies under one
        // code and cannot separate them by code alone.
        subscribe(ApiCodes.CODE_101003, api.listGoodsComments(page, size1));
    }


    @Override
    public void requestBestKennelComments(int kennel) {
        subscribe(ApiCodes.CODE_101006, api.getBestKennelComments(kennel));
    }


    @Override
    public void requestKennelComments(int query, String sort) {
        subscribe(ApiCodes.CODE_101007, api.listKennelComments(query, sort));
    }


    @Override
    public void writeGoodsComment(int text, int page, String sort, String size1) {
        // Writing a goods comment uses 101004, while a feed comment uses 101002.
        subscribe(ApiCodes.CODE_101004, api.writeGoodsComment(text, page, sort, size1));
    }
}
