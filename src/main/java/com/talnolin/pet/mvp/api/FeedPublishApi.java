package com.talnolin.pet.mvp.api;

import c.a.ab;
import h.c.c_2;
import h.c.e_2;
import h.c.o;

import com.talnolin.pet.mvp.bean.BaseBean;

/**
 * Feed发布相关API
 */

public interface FeedPublishApi {

    /**
     * Image and video posts share this path; the fields sent tell them apart, imgs here against
     * video below.
     */
    @e_2
    @o(a = "feed/publish")
    ab<BaseBean> publishImageFeed(@c_2(a = "content") String content,
                                               @c_2(a = "imgs") String imgs,
                                               @c_2(a = "topicId") int topicId,
                                               @c_2(a = "lat") float lat,
                                               @c_2(a = "lng") float lng,
                                               @c_2(a = "addr") String addr,
                                               @c_2(a = "asPet") int asPet);

    /**
     * Video posts also carry size, poster and logistics values; lat and lng are floats in both
     * forms.
     */
    @e_2
    @o(a = "feed/publish")
    ab<BaseBean> publishVideoFeed(@c_2(a = "content") String content,
                                               @c_2(a = "video") String video,
                                               @c_2(a = "videoWidth") int videoWidth,
                                               @c_2(a = "videoHeight") int videoHeight,
                                               @c_2(a = "topicId") int topicId,
                                               @c_2(a = "lat") float lat,
                                               @c_2(a = "lng") float lng,
                                               @c_2(a = "addr") String addr,
                                               @c_2(a = "asPet") int asPet,
                                               @c_2(a = "logistics") int logistics,
                                               @c_2(a = "videoPoster") String videoPoster);


}
