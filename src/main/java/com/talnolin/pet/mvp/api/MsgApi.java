/*
 * Declares Retrofit calls for notification lists. Follow, like and comment messages are paged by a
 * next cursor, while contacts take no parameters and send no form body.
 */
package com.talnolin.pet.mvp.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.talnolin.pet.mvp.bean.msg.MsgContactsList;
import com.talnolin.pet.mvp.bean.msg.MsgListBean;

/**
 * 通知API
 */

public interface MsgApi {

    @POST("msg/follow")
    @FormUrlEncoded
    Observable<MsgListBean> listFollowMsgs(@Field("next") String nextPage);

    @POST("msg/contacts")
    Observable<MsgContactsList> getMsgContacts();


    @POST("msg/like")
    @FormUrlEncoded
    Observable<MsgListBean> listLikeMsgs(@Field("next") String nextPage);

    @POST("msg/comment")
    @FormUrlEncoded
    Observable<MsgListBean> listCommentMsgs(@Field("next") String nextPage);

}
