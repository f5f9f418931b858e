package com.talnolin.pet.mvp.api;

import c.a.ab;
import h.c.c_2;
import h.c.e_2;
import h.c.o;

import com.talnolin.pet.mvp.bean.subject.SubjectBean;
import com.talnolin.pet.mvp.bean.topic.TopicBean;
import com.talnolin.pet.mvp.bean.topic.TopicListBean;

/**
 * 话题相关API
 */

public interface TopicApi {

    @o(a = "topic/list")
   ab<TopicListBean> listTopics();

    @e_2
    @o(a = "topic/detail")
   ab<TopicBean> getTopicDetail(@c_2(a = "topicId") int topicId);

    /**
     * Topic feeds are split by channel and paged with next, like search results.
     */
    @e_2
    @o(a = "topic/feedflow")
   ab<SubjectBean> listTopicFeeds(@c_2(a = "topicId") int topicId, @c_2(a = "channel") String channel, @c_2(a = "next") String nextPage);

}
