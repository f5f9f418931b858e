/*
 * Declares topic calls: the topic list takes no parameters, the detail call takes a topic id, and
 * the topic feed flow pages by cursor within one channel of one topic.
 */
package com.talnolin.pet.mvp.api;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.bean.topic.TopicBean;
import com.talnolin.pet.mvp.bean.topic.TopicListBean;

/**
 * 话题相关API
 */

public interface TopicApi {

    @POST("topic/list")
   Observable<TopicListBean> listTopics();

    @FormUrlEncoded
    @POST("topic/detail")
   Observable<TopicBean> getTopicDetail(@Field("topicId") int topicId);

    @FormUrlEncoded
    @POST("topic/feedflow")
   Observable<SubjectBean> listTopicFeeds(@Field("topicId") int topicId, @Field("channel") String channel, @Field("next") String nextPage);

}
