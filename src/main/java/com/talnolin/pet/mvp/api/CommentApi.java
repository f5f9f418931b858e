package com.talnolin.pet.mvp.api;

import c.a.ab;
import h.c.c_2;
import h.c.e_2;
import h.c.o;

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
    @e_2
    @o(a = "feed/detail")
    ab<SubjectBean.DataBean> getFeedDetail(@c_2(a = "feedId") int feedId);


    /**
     * 获取评论列表
     *
     * @param subjectId   话题id
     * @param subjectType 话题类型
     */
    @e_2
    @o(a = "comment/list")
    ab<CommentListBean> listComments(@c_2(a = "subjectId") int subjectId,
                                                   @c_2(a = "subjectType") int subjectType, @c_2(a = "next") String nextPage);

    /**
     * 发表评论
     *
     * @param subjectId   话题id
     * @param subjectType 话题类型
     */
    @e_2
    @o(a = "comment/write")
    ab<CommentBean> writeComment(@c_2(a = "subjectId") int subjectId, @c_2(a = "subjectType") int subjectType, @c_2(a = "content") String content);


    /**
     * Annotation order has no effect in Java; these match the methods that list them the other way
     * round.
     */
    @o(a = "comment/countOfGoods")
    @e_2
    ab<CommentCountBean> getGoodsCommentCount(@c_2(a = "goodsId") int goodsId);

    @o(a = "comment/bestOfKennel")
    @e_2
    ab<EvaluationBean> getBestKennelComments(@c_2(a = "kennelId") int kennelId);

    /**
     * next is the paging value from the previous response, sent as a string.
     */
    @o(a = "comment/listOfKennel")
    @e_2
    ab<EvaluationBean> listKennelComments(@c_2(a = "kennelId") int kennelId, @c_2(a = "next") String nextPage);


    /**
     * Kennel and goods comment lists both return EvaluationBean.
     */
    @o(a = "comment/listOfGoods")
    @e_2
    ab<EvaluationBean> listGoodsComments(@c_2(a = "goodsId") int goodsId, @c_2(a = "next") String nextPage);

    /**
     * imgs is a single string field, not a list; orderId ties the comment to an order.
     */
    @o(a = "comment/writeForGoods")
    @e_2
    ab<EvaluationCommentBean> writeGoodsComment(@c_2(a = "goodsId") int goodsId, @c_2(a = "orderId") int orderId, @c_2(a = "content") String content, @c_2(a = "imgs") String imgs);


}
