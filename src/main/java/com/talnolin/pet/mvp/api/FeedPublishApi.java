/*
 * Declares two Retrofit calls that both POST to feed/publish, one with image fields and one with
 * video fields. Both carry content, topic, coordinates, address text and the asPet flag as form
 * fields.
 */
package com.talnolin.pet.mvp.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.talnolin.pet.mvp.bean.BaseBean;

/**
 * Feed发布相关API
 */

public interface FeedPublishApi {

    /**
     * Primitive ints and floats are always sent, so a missing topic or location still reaches the
     * server as a number such as 0; only null Strings are omitted from the body.
     */
    @FormUrlEncoded
    @POST("feed/publish")
    Observable<BaseBean> publishImageFeed(@Field("content") String content,
                                               @Field("imgs") String imgs,
                                               @Field("topicId") int topicId,
                                               @Field("lat") float lat,
                                               @Field("lng") float lng,
                                               @Field("addr") String addr,
                                               @Field("asPet") int asPet);

    /**
     * Adds the video URL, its pixel width and height, a poster image and the logistics value, none
     * of which the image variant sends.
     */
    @FormUrlEncoded
    @POST("feed/publish")
    Observable<BaseBean> publishVideoFeed(@Field("content") String content,
                                               @Field("video") String video,
                                               @Field("videoWidth") int videoWidth,
                                               @Field("videoHeight") int videoHeight,
                                               @Field("topicId") int topicId,
                                               @Field("lat") float lat,
                                               @Field("lng") float lng,
                                               @Field("addr") String addr,
                                               @Field("asPet") int asPet,
                                               @Field("logistics") int logistics,
                                               @Field("videoPoster") String videoPoster);


}
