package com.talnolin.pet.mvp.api;

import c.a.ab;
import h.c.o;

import com.talnolin.pet.mvp.bean.topic.TopicRecoBean;

/**
 * 发布用话题相关API
 */

public interface TopicPublishApi {

    /**
     * Separate from topic/list; returns TopicRecoBean for the publish screen.
     */
    @o(a = "topic/forPublish")
   ab<TopicRecoBean> getPublishTopics();

}
