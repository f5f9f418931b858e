/*
 * Declares one bodyless POST that fetches the topics offered when publishing a post.
 */
package com.talnolin.pet.mvp.api;

import io.reactivex.Observable;
import retrofit2.http.POST;

import com.talnolin.pet.mvp.bean.topic.TopicRecoBean;

/**
 * 发布用话题相关API
 */

public interface TopicPublishApi {

    @POST("topic/forPublish")
   Observable<TopicRecoBean> getPublishTopics();

}
