/*
 * Declares Retrofit endpoints for feed details and comments: reading a feed, paging and writing
 * comments on a subject, and counting, listing and writing comments for goods and kennels. Every
 * method is form-encoded, so its parameters travel as form fields in the POST body. Each returns
 * an Observable that issues the request on subscription.
 */
package com.talnolin.pet.mvp.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.talnolin.pet.mvp.bean.EvaluationBean;
import com.talnolin.pet.mvp.bean.EvaluationCommentBean;
import com.talnolin.pet.mvp.bean.comment.CommentBean;
import com.talnolin.pet.mvp.bean.comment.CommentCountBean;
import com.talnolin.pet.mvp.bean.comment.CommentListBean;
import com.talnolin.pet.mvp.bean.subject.SubjectBean;

/**
 * 评论API
 */

public interface CommentApi {
    /**
     * 获取话题信息
     *
     * @param feedId 话题id
     */
    @FormUrlEncoded
    @POST("feed/detail")
    Observable<SubjectBean.DataBean> getFeedDetail(@Field("feedId") int feedId);


    /**
     * 获取评论列表
     *
     * @param subjectId   话题id
     * @param subjectType 话题类型
     */
    @FormUrlEncoded
    @POST("comment/list")
    Observable<CommentListBean> listComments(@Field("subjectId") int subjectId,
                                                   @Field("subjectType") int subjectType, @Field("next") String nextPage);

    /**
     * 发表评论
     *
     * @param subjectId   话题id
     * @param subjectType 话题类型
     */
    @FormUrlEncoded
    @POST("comment/write")
    Observable<CommentBean> writeComment(@Field("subjectId") int subjectId, @Field("subjectType") int subjectType, @Field("content") String content);


    @POST("comment/countOfGoods")
    @FormUrlEncoded
    Observable<CommentCountBean> getGoodsCommentCount(@Field("goodsId") int goodsId);

    @POST("comment/bestOfKennel")
    @FormUrlEncoded
    Observable<EvaluationBean> getBestKennelComments(@Field("kennelId") int kennelId);

    /**
     * nextPage is the paging cursor, and a null value leaves the next field out of the body
     * entirely, whereas int ids are always sent.
     */
    @POST("comment/listOfKennel")
    @FormUrlEncoded
    Observable<EvaluationBean> listKennelComments(@Field("kennelId") int kennelId, @Field("next") String nextPage);


    @POST("comment/listOfGoods")
    @FormUrlEncoded
    Observable<EvaluationBean> listGoodsComments(@Field("goodsId") int goodsId, @Field("next") String nextPage);

    /**
     * imgs travels as a single string field, so any set of images has to be packed into that one
     * string before the call.
     */
    @POST("comment/writeForGoods")
    @FormUrlEncoded
    Observable<EvaluationCommentBean> writeGoodsComment(@Field("goodsId") int goodsId, @Field("orderId") int orderId, @Field("content") String content, @Field("imgs") String imgs);


}
